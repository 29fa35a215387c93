/*
 * Each method is a single call into blankj PhoneUtils, exposed to Java as a static.
 */
package com.lorderen.trackbase.util

import com.blankj.utilcode.util.PhoneUtils

/**
 * The phone's telephony side: SIM state, the dialer and the SMS app.
 */
object SessionUtils {

    /** True when a SIM card is inserted and ready. */
    @JvmStatic
    fun isSimCardReady(): Boolean = PhoneUtils.isSimCardReady()

    /** Opens the dialer with the number filled in. */
    @JvmStatic
    fun callPhone(phoneNumber: String) {
        PhoneUtils.dial(phoneNumber)
    }

    /**
     * Makes the same PhoneUtils.dial call as callPhone, so both only open the dialer.
     */
    @JvmStatic
    fun dialPhone(phoneNumber: String) {
        PhoneUtils.dial(phoneNumber)
    }

    /** Opens the SMS app with the number and the message filled in. */
    @JvmStatic
    fun sendSms(phoneNumber: String, message: String) {
        PhoneUtils.sendSms(phoneNumber, message)
    }
}
