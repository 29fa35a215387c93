/*
 * Masks characters 4 to 7 of a string that is exactly 11 characters long, and hands dialing to
 * PhoneUtils.
 */
package com.lorderen.trackbase.helper

import com.blankj.utilcode.util.PhoneUtils

/**
 * Phone numbers as the screens show them, and the dialer.
 */
object PhoneHelper {

    /** 13812345678 -> 138****5678; anything that is not 11 characters comes back as it is ("" for null). */
    @JvmStatic
    fun encryptPhone(mobile: String?): String {
        // Unlike MobileFormatter, this does not trim, so a padded number is not 11 long and is
        // returned unmasked.
        if (mobile == null || mobile.length != 11) return mobile ?: ""
        return mobile.substring(0, 3) + "****" + mobile.substring(7)
    }

    /** Opens the dialer with the number filled in. */
    @JvmStatic
    fun call(phoneNumber: String) {
        PhoneUtils.dial(phoneNumber)
    }
}
