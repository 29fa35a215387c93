/*
 * LoadService inflates each Callback's layout once and matches Callbacks by exact class, so one
 * instance per class is registered.
 */
package com.lorderen.lib.mvvmhelper.loadsir.callback

import android.content.Context
import android.view.View

/**
 * 一种页面状态（加载中、空、错误）：onCreateView 给出它的布局，布局创建后回调 onViewCreate。
 * 点击状态页时先问 onReloadEvent，返回 true 表示已处理，否则交给页面重新加载。
 */
abstract class Callback {

    abstract fun onCreateView(): Int

    open fun onViewCreate(context: Context?, view: View) {
    }

    open fun onReloadEvent(context: Context?, view: View?): Boolean = false
}
