package com.lorderen.trackbase.util

import java.net.URLEncoder

object EncodeUtil {
    /** The text as a URL query value (UTF-8). */
    @JvmStatic
    fun encode(text: String?): String = URLEncoder.encode(text ?: "", "UTF-8")
}
