/*
 * Every setter and getter goes through getTitleBar, so setters do nothing and getters return null
 * when the screen has no bar. obtainTitleBar is the search an implementation can use to supply
 * that bar.
 */
package com.lorderen.trackbase.host

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/**
 * A screen with a TitleBar: the bar is found in its views, and its texts and icons are set through
 * the screen. Taps on the bar come back as OnTitleBarListener calls.
 */
interface TitleBarHost : OnTitleBarListener {

    /** The screen's title bar, or null when it has none. */
    fun getTitleBar(): TitleBar?

    /** The first TitleBar in the view tree under rootView (depth first), or null. */
    fun obtainTitleBar(rootView: ViewGroup?): TitleBar? {
        rootView ?: return null
        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            if (child is TitleBar) return child
            // Each child's subtree is searched fully before the next sibling. A bar nested inside
            // an earlier child therefore wins over a later direct child.
            if (child is ViewGroup) obtainTitleBar(child)?.let { return it }
        }
        return null
    }

    /**
     * The id overloads take string resources; the CharSequence overloads pass null on to TitleBar
     * unchanged.
     */
    fun setLeftTitle(@StringRes id: Int) {
        getTitleBar()?.setLeftTitle(id)
    }

    fun setLeftTitle(text: CharSequence?) {
        getTitleBar()?.setLeftTitle(text)
    }

    /**
     * The center text is the TitleBar's main title, hence setTitle.
     */
    fun setCenterTitle(@StringRes id: Int) {
        getTitleBar()?.setTitle(id)
    }

    fun setCenterTitle(text: CharSequence?) {
        getTitleBar()?.setTitle(text)
    }

    fun setRightTitle(@StringRes id: Int) {
        getTitleBar()?.setRightTitle(id)
    }

    fun setRightTitle(text: CharSequence?) {
        getTitleBar()?.setRightTitle(text)
    }

    fun setLeftIcon(id: Int) {
        getTitleBar()?.setLeftIcon(id)
    }

    fun setLeftIcon(drawable: Drawable?) {
        getTitleBar()?.setLeftIcon(drawable)
    }

    fun setRightIcon(id: Int) {
        getTitleBar()?.setRightIcon(id)
    }

    fun setRightIcon(drawable: Drawable?) {
        getTitleBar()?.setRightIcon(drawable)
    }

    /**
     * Getters read the bar's current state, so they also reflect text or icons set on the TitleBar
     * directly.
     */
    fun getLeftIcon(): Drawable? = getTitleBar()?.leftIcon

    fun getLeftTitle(): CharSequence? = getTitleBar()?.leftTitle

    fun getRightIcon(): Drawable? = getTitleBar()?.rightIcon

    fun getRightTitle(): CharSequence? = getTitleBar()?.rightTitle
}
