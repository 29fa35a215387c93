/*
 * Reports the picked list row's index and its possibly null text.
 */
package com.lorderen.app.xzjk.callback

/**
 * 自定义布局 点击回调
 */
interface BottomListDialogCallback {

    fun onItemSelected(position: Int, item: String?)
}
