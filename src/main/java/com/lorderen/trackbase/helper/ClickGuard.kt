/*
 * Keeps a shared two-slot click history: each check records the current time and compares it with
 * the previous click.
 */
package com.lorderen.trackbase.helper

import android.os.SystemClock

object ClickGuard {
    private val clickTimestamps = LongArray(2)

    fun isRapidClick(): Boolean {
        return checkClickInterval(1500)
    }

    fun checkClickInterval(milliseconds: Int): Boolean {
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.size - 1)

        clickTimestamps[clickTimestamps.size - 1] = SystemClock.uptimeMillis()

        // E.g. previous 1000, now 2200, interval 1500: 1000 >= 700, so rapid.
        return clickTimestamps[0] >= SystemClock.uptimeMillis() - milliseconds
    }
}
