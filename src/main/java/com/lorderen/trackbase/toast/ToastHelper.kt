/*
 * Every overload ends in show(CharSequence), which drops null or empty text, then shows the toast
 * at once on the main thread or posts it there from any other.
 */
package com.lorderen.trackbase.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

/**
 * Short toasts from any thread; empty text shows nothing. The warn/success/fail forms show the text
 * the same way.
 */
object ToastHelper {
    /**
     * One handler on the main looper, made with the object, carries toasts from other threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * The id is resolved on the caller's thread before any hop; an unknown id throws
     * Resources.NotFoundException.
     */
    @JvmStatic
    fun show(@StringRes id: Int) = show(Utils.getApp().getString(id))

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun showToast(@StringRes id: Int) = show(id)

    @JvmStatic
    fun showWarn(text: CharSequence?) = show(text)

    @JvmStatic
    fun showSuccess(text: CharSequence?) = show(text)

    @JvmStatic
    fun showFail(text: CharSequence?) = show(text)
}
