/*
 * The number is trimmed first, so " 13812345678 " becomes "138 1234 5678"; other lengths come back
 * trimmed.
 */
package com.lorderen.trackbase.helper

/**
 * Mobile numbers for display, grouped 3-4-4: "138****1234" -> "138 **** 1234". Other lengths are
 * returned as they are; null gives "".
 */
object MobileFormatter {
    @JvmStatic
    fun format(mobile: String?): String {
        val m = mobile?.trim() ?: return ""
        return if (m.length == 11) "${m.substring(0, 3)} ${m.substring(3, 7)} ${m.substring(7)}" else m
    }
}
