/*
 * Keeps the consent flag for the process and forwards each change to the map SDK.
 */
package com.lorderen.trackbase.privacy

import com.lorderen.lib.amap.util.MapContextUtils
import com.lorderen.lib.amap.util.MapPrivacyUtils

/**
 * Whether the user has agreed to the privacy policy in this process; the SDKs that collect data
 * start only after it is set. The map SDK is told too, once the application is known.
 */
object PrivacyState {
    @JvmStatic
    var isAgreed: Boolean = false
        private set

    @JvmStatic
    fun setAgreed(agreed: Boolean) {
        isAgreed = agreed
        // MapContextUtils gets the application in StartupHelper.attach; a call before that changes
        // only the flag.
        if (MapContextUtils.getApplication() != null) {
            MapPrivacyUtils.setPrivacyAgreed(agreed)
        }
    }
}
