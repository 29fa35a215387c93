/*
 * Most forms read the system display metrics; dp2px with a context and getScreenWidthDp read that
 * context's.
 */
package com.lorderen.trackbase.util

import android.content.Context
import android.content.res.Resources

/** dp and sp conversions at the device's display density. */
object DensityUtils2 {
    private val metrics get() = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dp(dp: Float): Float = dp * metrics.density

    /**
     * Adding 0.5 before truncating rounds positive values to nearest: 10 dp at density 2.75 is
     * 27.5 px, giving 28.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp(dp) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    /**
     * scaledDensity includes the user's font scale, so the result follows that setting.
     */
    @JvmStatic
    fun px2sp(px: Float): Int = (px / metrics.scaledDensity + 0.5f).toInt()

    @JvmStatic
    fun px2sp(px: Int): Int = px2sp(px.toFloat())

    /**
     * Truncates: 1080 px at density 2.75 is 392.7, giving 392.
     */
    @JvmStatic
    fun getScreenWidthDp(context: Context): Int =
        (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
}
