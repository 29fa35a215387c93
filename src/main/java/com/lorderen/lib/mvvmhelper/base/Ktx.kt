package com.lorderen.lib.mvvmhelper.base

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * 全局 Application
 */
val appContext: Application
    get() = Utils.getApp()
