package com.lorderen.trackbase.util

/**
 * Page paths carried in `bdxuzhou://startapp?pages=...` links.
 */
object PagePathUtils {
    /**
     * The path without surrounding blanks and leading slashes ("/tabBarPage?index=1" ->
     * "tabBarPage?index=1"), so it can follow the app scheme; null stays null.
     */
    @JvmStatic
    fun normalize(path: String?): String? = path?.trim()?.trimStart('/')
}
