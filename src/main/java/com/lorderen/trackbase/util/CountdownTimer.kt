/*
 * The timer field is the running flag: start replaces it, onFinish and stop clear it, and every
 * callback reads the listener when it fires, so a new listener counts at once.
 */
package com.lorderen.trackbase.util

import android.os.CountDownTimer

/** Hears a [CountdownTimer]: each tick, the end, and a stop before the end. */
interface CountdownListener {
    fun onTick(millisUntilFinished: Long)

    fun onFinish()

    fun onCancel()
}

/**
 * A countdown of millisInFuture that ticks every interval on the main thread (android.os
 * CountDownTimer underneath) and tells its listener; it can be asked whether it is still running.
 */
class CountdownTimer(private val millisInFuture: Long, private val interval: Long) {
    private var listener: CountdownListener? = null
    private var timer: CountDownTimer? = null

    fun setListener(listener: CountdownListener?) {
        this.listener = listener
    }

    fun isRunning(): Boolean = timer != null

    /** Starts again from the full time when it is already running. */
    fun start() {
        // The old timer is cancelled first so it fires nothing more; a restart sends no onCancel.
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, interval) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                // Cleared before the listener runs, so a start made from within onFinish keeps its
                // new timer.
                timer = null
                listener?.onFinish()
            }
        }.start()
    }

    /** Stops a running countdown, which then tells onCancel instead of onFinish. */
    fun stop() {
        val running = timer ?: return
        // Cleared before cancel so isRunning is already false inside onCancel; stop when idle does
        // nothing.
        timer = null
        running.cancel()
        listener?.onCancel()
    }
}
