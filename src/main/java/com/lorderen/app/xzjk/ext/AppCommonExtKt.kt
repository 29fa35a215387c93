package com.lorderen.app.xzjk.ext

import com.lorderen.app.xzjk.R
import com.hjq.bar.TitleBar

/**
 * Returns the same bar so calls can chain. The listener goes on leftView only.
 */
fun TitleBar.initBack(titleStr: String = "", icon: Int = R.mipmap.ic_title_bar_back
                      ,onBack :(v: TitleBar) -> Unit): TitleBar{
    setTitle(titleStr)
    setLeftIcon(icon)
    leftView.setOnClickListener{
        onBack.invoke(this)
    }
    return this
}

/**
 * Also calls setTitle, so using it after initBack overwrites that title with titleStr, which is
 * empty by default.
 */
fun TitleBar.initRightClick(titleStr: String = "", icon: Int = R.mipmap.ic_arrow_right
                  , onRightClick:(v: TitleBar) -> Unit): TitleBar{
    setTitle(titleStr)
    setRightIcon(icon)
    rightView.setOnClickListener{
        onRightClick.invoke(this)
    }
    return this
}
