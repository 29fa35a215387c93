/*
 * Helpers on the app's string resources and on plain text, with empty and equality checks that
 * accept null.
 */
package com.lorderen.trackbase.util

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

object StringResUtils {
    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String =
        if (formatArgs.isEmpty()) Utils.getApp().getString(id) else Utils.getApp().getString(id, *formatArgs)

    @JvmStatic
    fun get(@StringRes id: Int): String = getString(id)

    @JvmStatic
    fun format(format: String?, vararg args: Any?): String =
        if (format == null) "" else if (args.isEmpty()) format else String.format(format, *args)

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()
}
