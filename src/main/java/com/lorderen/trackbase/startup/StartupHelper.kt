/*
 * attach stores the application and hands it to MapContextUtils, which PrivacyState checks before
 * telling the map SDK; init fills application only when attach never ran, then sets the flag.
 */
package com.lorderen.trackbase.startup

import android.app.Application
import android.content.Context
import com.lorderen.lib.amap.util.MapContextUtils

/**
 * Holds the application from attachBaseContext on (and hands it to the map library), and marks the
 * framework started once init has run in onCreate's startup tasks.
 */
object StartupHelper {
    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    var isInitialized: Boolean = false
        private set

    @JvmStatic
    fun attach(app: Application) {
        application = app
        MapContextUtils.setApplication(app)
    }

    @JvmStatic
    fun init(context: Context) {
        if (application == null) {
            // A context whose applicationContext is no Application leaves it null, yet init still
            // sets the flag.
            application = context.applicationContext as? Application
        }
        isInitialized = true
    }
}
