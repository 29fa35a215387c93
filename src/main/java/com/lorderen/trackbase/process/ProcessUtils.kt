/*
 * Finds the current process name from the API 28 Application call when it gives a non-empty name,
 * otherwise by matching this pid among the running app processes.
 */
package com.lorderen.trackbase.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.blankj.utilcode.util.Utils

object ProcessUtils {
    /**
     * The name of the process this code runs in, or null when it can't be told.
     */
    @JvmStatic
    fun getCurrentProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.let { if (it.isNotEmpty()) return it }
        }
        val am = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val pid = Process.myPid()
        // Null when the service, the process list or a matching entry is missing.
        return am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
