/*
 * All hosts share one main-looper Handler. Every post goes through postAtTime, which stamps this
 * host as the token, so teardown can clear them together.
 */
package com.lorderen.trackbase.host

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Posts to the main thread with this host as the token, so removeCallbacks() drops only what this
 * host posted.
 */
interface HandlerHost {
    val handler: Handler
        get() = MAIN_HANDLER

    fun post(r: Runnable): Boolean = postDelayed(r, 0)

    /**
     * A negative delay is clamped, so -500 posts at the current uptime, the same as post.
     */
    fun postDelayed(r: Runnable, delayMillis: Long): Boolean =
        postAtTime(r, SystemClock.uptimeMillis() + delayMillis.coerceAtLeast(0))

    fun postAtTime(r: Runnable, uptimeMillis: Long): Boolean = handler.postAtTime(r, this, uptimeMillis)

    /**
     * No token is passed, so r is removed from the shared handler whoever posted it.
     */
    fun removeCallbacks(r: Runnable) {
        handler.removeCallbacks(r)
    }

    fun removeCallbacks() {
        handler.removeCallbacksAndMessages(this)
    }

    companion object {
        val MAIN_HANDLER = Handler(Looper.getMainLooper())
    }
}
