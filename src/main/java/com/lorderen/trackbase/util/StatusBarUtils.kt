/*
 * Every call delegates to blankj BarUtils or to plain View methods; nothing is kept between calls.
 */
package com.lorderen.trackbase.util

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.BarUtils

/**
 * Status-bar helpers over blankj BarUtils: its height, padding a view below it, icon mode, and the
 * colour of a view standing in for it.
 */
object StatusBarUtils {
    @JvmStatic
    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()

    @JvmStatic
    fun addStatusBarPadding(view: View) {
        // Adds to the padding already there, so a second call adds the height again: a top of 8
        // with a 24 px bar gives 32, then 56.
        view.setPadding(view.paddingLeft, view.paddingTop + getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) = BarUtils.setStatusBarLightMode(activity, light)

    @JvmStatic
    fun setViewBackgroundColor(view: View, @ColorInt color: Int) = view.setBackgroundColor(color)
}
