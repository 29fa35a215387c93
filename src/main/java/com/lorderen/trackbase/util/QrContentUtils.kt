/*
 * Decodes Base64 text to raw bytes; malformed input throws IllegalArgumentException.
 */
package com.lorderen.trackbase.util

import android.util.Base64

/** A ride code arrives as Base64 text; its QR carries the decoded bytes. */
object QrContentUtils {
    @JvmStatic
    fun convert(content: String): ByteArray = Base64.decode(content, Base64.DEFAULT)
}
