/*
 * Counts down in seconds on a TextView by reposting one Runnable every second, keeping the view
 * disabled while counting until stop() restores it.
 */
package com.lorderen.lib.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 验证码倒计时：start() 后按秒显示剩余时间且不可点击，结束后恢复原文字
 */
open class CountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** 倒计时总秒数 */
    var totalSecond = 60
    private var remaining = 0
    private var originalText: CharSequence? = null

    private val tick = object : Runnable {
        override fun run() {
            if (remaining <= 0) {
                stop()
                return
            }
            text = "${remaining}s"
            remaining--
            postDelayed(this, 1000)
        }
    }

    fun start() {
        // The text is captured only when no countdown is running, so restarting mid-count keeps
        // the real label instead of a seconds value.
        if (remaining == 0 && isEnabled) {
            originalText = text
        }
        removeCallbacks(tick)
        remaining = totalSecond
        isEnabled = false
        // The first tick runs immediately: with totalSecond 3 the view shows 3s, 2s and 1s, and
        // stop() restores the text about 3 seconds after start.
        tick.run()
    }

    fun stop() {
        removeCallbacks(tick)
        remaining = 0
        text = originalText
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
