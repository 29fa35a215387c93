/*
 * A static holder read by later setup. application is null and isDebug is false until init runs;
 * only init can change them, and a second call overwrites both.
 */
package com.lorderen.trackbase.launch

import android.app.Application

/**
 * The step that runs in every process before the process check: it keeps the application and the
 * debug flag for the libraries that read them later.
 */
object PreInitializer {
    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    var isDebug: Boolean = false
        private set

    @JvmStatic
    fun init(app: Application, debug: Boolean) {
        application = app
        isDebug = debug
    }
}
