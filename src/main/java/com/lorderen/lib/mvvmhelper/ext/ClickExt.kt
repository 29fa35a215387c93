/*
 * Attaches one throttled click listener shared by several views.
 */
package com.lorderen.lib.mvvmhelper.ext

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：给多个控件设置同一个点击回调，两次点击（任一控件）间隔小于 interval 毫秒时后一次被忽略。
 * 回调参数是被点击的控件，可用 when (it) 区分。
 */
fun setOnClickNoRepeat(vararg viewList: View?, interval: Long = 500, onClick: (View) -> Unit) {
    // Shared by all the views, so a click on any of them blocks the others. With interval 500,
    // clicks at 1000, 1300 and 1600 ms run, skip and run, because a skipped click does not move
    // lastClickTime.
    var lastClickTime = 0L
    val listener = View.OnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return@OnClickListener
        }
        lastClickTime = now
        onClick(view)
    }
    viewList.forEach { it?.setOnClickListener(listener) }
}
