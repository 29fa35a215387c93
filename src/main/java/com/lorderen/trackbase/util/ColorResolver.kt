/*
 * Resolves colour resources against the application context under three names for one lookup, and
 * parses colour text.
 */
package com.lorderen.trackbase.util

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

object ColorResolver {
    @JvmStatic
    @ColorInt
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(Utils.getApp(), resId)

    @JvmStatic
    @ColorInt
    fun resolve(@ColorRes resId: Int): Int = getColor(resId)

    @JvmStatic
    @ColorInt
    fun resolveColor(@ColorRes resId: Int): Int = getColor(resId)

    /** "#RRGGBB" or "#AARRGGBB" to a colour int. */
    @JvmStatic
    @ColorInt
    fun parseColor(color: String): Int = Color.parseColor(color)
}
