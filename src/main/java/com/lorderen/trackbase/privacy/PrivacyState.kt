package com.lorderen.trackbase.privacy

/**
 * Whether the user has agreed to the privacy policy in this process; the SDKs that collect data
 * start only after it is set.
 */
object PrivacyState {
    @JvmStatic
    var isAgreed: Boolean = false
        private set

    @JvmStatic
    fun setAgreed(agreed: Boolean) {
        isAgreed = agreed
    }
}
