/*
 * Adds TitleBar extensions that set a title or text and an icon on one side and send that side's
 * clicks to a callback; each returns the bar so calls can chain.
 */
package com.lorderen.app.xzjk.ext

import com.lorderen.app.xzjk.R
import com.hjq.bar.TitleBar

fun TitleBar.initBack(titleStr: String = "", icon: Int = R.mipmap.ic_title_bar_back
                      ,onBack :(v: TitleBar) -> Unit): TitleBar{
    setTitle(titleStr)
    setLeftIcon(icon)
    // Replaces any earlier left-view listener, and the callback gets the TitleBar rather than the
    // clicked view.
    leftView.setOnClickListener{
        onBack.invoke(this)
    }
    return this
}

/**
 * Sets the right-hand text, so a title that initBack set stays.
 */
fun TitleBar.initRightClick(titleStr: String = "", icon: Int = R.mipmap.ic_arrow_right
                  , onRightClick:(v: TitleBar) -> Unit): TitleBar{
    setRightTitle(titleStr)
    setRightIcon(icon)
    rightView.setOnClickListener{
        onRightClick.invoke(this)
    }
    return this
}
