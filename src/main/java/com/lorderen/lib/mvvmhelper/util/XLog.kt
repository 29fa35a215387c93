/*
 * Sends debug, info and error messages to android.util.Log under one fixed tag.
 */
package com.lorderen.lib.mvvmhelper.util

import android.util.Log

/**
 * 日志输出，统一 TAG
 */
class XLog {
    companion object {
        private const val TAG = "XLog"

        fun debug(msg: String) {
            Log.d(TAG, msg)
        }

        fun i(msg: String) {
            Log.i(TAG, msg)
        }

        fun e(msg: String) {
            Log.e(TAG, msg)
        }
    }
}
