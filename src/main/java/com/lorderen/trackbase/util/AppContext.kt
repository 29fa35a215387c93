/*
 * Static front over utilcode's Utils and ScreenUtils: the application, the screen size in pixels
 * and orientation locks.
 */
package com.lorderen.trackbase.util

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils

/** The application and its screen. */
object AppContext {
    @JvmStatic
    fun getApp(): Application = Utils.getApp()

    @JvmStatic
    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()

    /**
     * screenWidth and screenHeight return the same values as the get forms.
     */
    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    @JvmStatic
    fun setPortrait(activity: Activity?) {
        // A null activity is ignored.
        activity?.let { ScreenUtils.setPortrait(it) }
    }

    @JvmStatic
    fun setLandscape(activity: Activity?) {
        activity?.let { ScreenUtils.setLandscape(it) }
    }
}
