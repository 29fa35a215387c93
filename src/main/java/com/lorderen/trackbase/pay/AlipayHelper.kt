/*
 * Starts an Alipay payment on a newly created background thread, wraps the map returned by PayTask
 * in PayResult, and hands its status and result strings to the caller's callback on the main
 * thread. Installation checks look the package up through PackageManager.
 */
package com.lorderen.trackbase.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.lorderen.app.payment.pay.alipay.PayResult

class AlipayHelper {

    interface AlipayResultCallback {
        fun onAlipayResult(resultStatus: String?, result: String)
    }

    companion object AlipayCore {

        const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

        /**
         * Created once, when the companion is loaded, and bound to the main looper, so
         * runOnMainThread can post to it from any worker thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun isAlipayInstalled(context: Context?): Boolean {
            return isPackageInstalled(context, ALIPAY_PACKAGE)
        }

        @JvmStatic
        fun pay(
            activity: Activity,
            orderInfo: String,
            callback: AlipayResultCallback
        ) {
            // Each call starts its own raw thread with no pooling or queueing, so overlapping pay
            // calls run concurrently.
            val task = Runnable {
                payInternal(activity, orderInfo, callback)
            }
            Thread(task).start()
        }

        @JvmStatic
        fun openUrl(activity: Activity, url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        }

        private fun payInternal(
            activity: Activity,
            orderInfo: String,
            callback: AlipayResultCallback
        ) {
            val payTask = PayTask(activity)
            val result = payTask.payV2(orderInfo, true)
            result.toString()
            // The raw map from payV2 is passed unchanged to PayResult, which supplies the status
            // and result strings read in dispatchResult.
            val payResult = PayResult(result)

            // The callback is invoked on the main thread, so implementations may touch views
            // directly.
            runOnMainThread { dispatchResult(payResult, callback) }
        }

        private fun dispatchResult(payResult: PayResult, callback: AlipayResultCallback) {
            val resultStatus = payResult.resultStatus
            val resultInfo = payResult.result
            callback.onAlipayResult(resultStatus, resultInfo)
        }

        /**
         * Returns false for a null or empty name and true for a null context; otherwise a
         * NameNotFoundException from getApplicationInfo means not installed.
         */
        fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
            if (packageName == null || "" == packageName) {
                return false
            }

            if (context == null) {
                return true
            }
            try {
                context.packageManager?.getApplicationInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return false
            }

            return true
        }

        fun runOnMainThread(task: Runnable) {
            // Runs the task synchronously when already on the main thread; otherwise it is queued
            // and runs later, after this method returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run()
            } else {
                mainHandler.post(task)
            }
        }
    }
}
