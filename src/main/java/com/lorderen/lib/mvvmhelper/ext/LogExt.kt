/*
 * Logs any value, null included, at debug level through XLog using toString.
 */
package com.lorderen.lib.mvvmhelper.ext

import com.lorderen.lib.mvvmhelper.util.XLog

/**
 * 打印任意对象
 */
fun printLog(any: Any?) {
    XLog.debug(any.toString())
}
