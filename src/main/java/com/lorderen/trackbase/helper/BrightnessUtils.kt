/*
 * Overrides brightness for one Activity's window only. Each method reads the window's
 * LayoutParams, changes screenBrightness and assigns them back, because the change takes effect
 * only when the attributes are set again.
 */
package com.lorderen.trackbase.helper

import android.app.Activity
import android.view.WindowManager

object BrightnessUtils {
    @JvmStatic
    fun setMaxBrightness(activity: Activity) {
        // 调高亮度
        val lpa: WindowManager.LayoutParams = activity.window.attributes
        lpa.screenBrightness = 1.0f
        activity.window.attributes = lpa
    }

    @JvmStatic
    fun resetBrightness(activity: Activity) {
        // 设置回原来亮度
        val lpa: WindowManager.LayoutParams = activity.window.attributes
        // BRIGHTNESS_OVERRIDE_NONE removes the override, so the window follows the system
        // brightness again.
        lpa.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        activity.window.attributes = lpa
    }

    @JvmStatic
    fun setBrightness(activity: Activity, screenBrightness: Float) {
        // 设置指定亮度
        val lpa: WindowManager.LayoutParams = activity.window.attributes
        lpa.screenBrightness = screenBrightness
        activity.window.attributes = lpa
    }
}
