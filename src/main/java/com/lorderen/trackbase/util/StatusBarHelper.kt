/*
 * Writes straight to the activity's window: the colour through statusBarColor, and the icon mode
 * through the decor view's system UI flags.
 */
package com.lorderen.trackbase.util

import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt

/**
 * Status bar colour and icon mode of an activity's window. Light mode gives dark icons, for a light
 * bar behind them.
 */
object StatusBarHelper {
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
    }

    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        // Only the light-status-bar bit changes: or sets it, and and with its inverse clears it,
        // leaving the other flags as they were.
        decor.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
