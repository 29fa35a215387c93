/*
 * Extension helpers for TitleBar. Each one sets the title and icon on one side of the bar and
 * routes clicks on that side's view to a lambda that runs with the bar as its receiver. Both
 * return the bar so calls can be chained.
 */
package com.lorderen.trackbase.ui

import com.lorderen.app.xzjk.R
import com.hjq.bar.TitleBar

fun TitleBar.initBack(titleStr: String = "", icon: Int = R.mipmap.ic_title_bar_back, onBack: TitleBar.() -> Unit): TitleBar = apply {
    this.title = titleStr
    setLeftIcon(icon)
    leftView.setOnClickListener {
        onBack()
    }
}

fun TitleBar.initRightClick(titleStr: String = "", icon: Int = R.mipmap.ic_arrow_right, onRightClick: TitleBar.() -> Unit): TitleBar = apply {
    this.rightTitle = titleStr
    setRightIcon(icon)
    rightView.setOnClickListener {
        onRightClick()
    }
}
