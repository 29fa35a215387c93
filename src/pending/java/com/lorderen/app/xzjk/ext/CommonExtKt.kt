/*
 * Adds a String extension that passes IntentUtils.h's result to ActivityUtils.startActivity.
 */
package com.lorderen.app.xzjk.ext

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils

/**
 * 由字符串构建 Intent 并启动
 */
fun String.startActivityForUri(){
    ActivityUtils.startActivity(IntentUtils.h(this))
}
