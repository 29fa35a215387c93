/*
 * View helpers for visibility, inflating a layout with no parent, screen width, and padding a view
 * under the status bar or by the system bar insets.
 */
package com.lorderen.trackbase.util

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils

object ViewUtils {
    /** VISIBLE when true, else GONE. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun layoutId2View(@LayoutRes layoutId: Int): View = LayoutInflater.from(Utils.getApp()).inflate(layoutId, null)

    @JvmStatic
    fun screenWidth(): Int = AppContext.getScreenWidth()

    /** Moves the view down by the status bar's height. */
    @JvmStatic
    fun setStatusBarPadding(view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + BarUtils.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }

    /** Pads the view by the system bars' insets as they are dispatched to it. */
    @JvmStatic
    fun applyInsets(view: View) {
        // The starting padding is captured once, so each insets pass replaces the added amount
        // instead of stacking it.
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(left + insets.systemWindowInsetLeft, top + insets.systemWindowInsetTop,
                right + insets.systemWindowInsetRight, bottom + insets.systemWindowInsetBottom)
            insets
        }
        // Asks for a new insets pass, so the listener runs even if insets were already dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(view)
    }
}
