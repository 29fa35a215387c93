/*
 * Tells whether a click follows the previous one within 1500 ms. It keeps the two latest click
 * times in one shared array, and each call records a new click before it compares.
 */
package com.lorderen.app.xzjk.utils

import android.os.SystemClock

object DoubleClickHelper {

    //双击间隔阈值
    private const val FAST_CLICK_DELAY_TIME = 1500
    private val clickTimes = LongArray(2)

    fun isFastClick() = isRapidClick(FAST_CLICK_DELAY_TIME)

    /**
     * 是否快速点击(双击),阈值小于0即为一般性单次点击
     * @param clickDelayTime 单位毫秒
     */
    private fun isRapidClick(clickDelayTime: Int): Boolean {
        // Shifts the last click into slot 0 and stores now in slot 1. Example: clicks at 10000 and
        // 11000 give 10000 >= 11000 - 1500 = 9500, so true.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
        clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
        return clickTimes[0] >= (SystemClock.uptimeMillis() - clickDelayTime)
    }
}
