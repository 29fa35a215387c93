/*
 * Hosts a web page in a fragment. launch writes the bridge choice into a shared companion field
 * and puts the URL and title-bar flag into the intent. initView then reads both values and adds
 * either H5Fragment or MPH5Fragment into fl_webview. Because useDsBridge is static, each screen
 * uses whatever the most recent launch call set. Share results and cleanup are forwarded to
 * ShareHelper2, and onResume records a charge event for matching URLs.
 */
package com.lorderen.app.xzjk.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseActivity.ActivityResultCallback
import com.lorderen.app.xzjk.databinding.ActivityH5Binding
import com.lorderen.trackbase.pay.ShareHelper2
import com.blankj.utilcode.util.NetworkUtils

/**
 * H5主容器
 */
class H5Activity : BaseActivity<H5ViewModel, ActivityH5Binding>() {

    companion object {
        const val INTENT_KEY_SHOW_TITLE_BAR = "showTitleBar"
        const val INTENT_KEY_URL = "url"

        /**
         * Shared by every instance; a later launch overwrites it before an earlier screen's
         * initView may run.
         */
        var useDsBridge = false

        /**
         * 使用此方法时，接收回调必须继承[BaseActivity]
         */
        fun launchForResult(context: Context?, url: String?, callback: ActivityResultCallback? = null) {
            // Always shows the fragment's title bar and selects MPH5Fragment, because useDsBridge
            // is passed as false.
            launch(context, url, true, false, callback)
        }

        fun launch(
                context: Context?,
                url: String?,
                showTitleBar: Boolean = true,
                useDsBridge: Boolean = false,
                callback: ActivityResultCallback? = null
        ) {
            this.useDsBridge = useDsBridge
            val intent = Intent(context, H5Activity::class.java)
            intent.putExtra(INTENT_KEY_URL, url)
            intent.putExtra(INTENT_KEY_SHOW_TITLE_BAR, showTitleBar)
            // Starting an activity from a non-Activity context, such as an application context,
            // requires a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (callback != null) {
                // 只有BaseActivity支持带回调启动
                if (context is BaseActivity<*, *>) {
                    context.startActivityForResult(intent, callback)
                }
            } else {
                context?.startActivity(intent)
            }
        }
    }

    /**
     * The activity's own bar is hidden; the showTitleBar extra is passed to the fragment instead.
     */
    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initView(bundle: Bundle?) {

        val url = getString(INTENT_KEY_URL)
        val showTitleBar = getBoolean(INTENT_KEY_SHOW_TITLE_BAR,true)

        // The URL extra must be present, because url!! throws if it is missing.
        supportFragmentManager.beginTransaction()
                .add(
                        R.id.fl_webview,
                        if (useDsBridge) H5Fragment.newInstance(url!!, showTitleBar) else MPH5Fragment.newInstance(url!!, showTitleBar)
                )
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareHelper2.onActivityResult2(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        ShareHelper2.release2(this)
    }

    override fun onResume() {
        super.onResume()
        val url = getString(INTENT_KEY_URL)
        // This runs on every resume, so the CHARGE point is added each time the page returns to
        // the foreground.
        if(url!=null && url.contains("charge-xuzhoujiaokong")){
            mViewModel.addPoint("CHARGE")
            // 未登录不上报
            if (NetworkUtils.isConnected() && isLogin()) {
                mViewModel.sendTaskCollect("26")
            }

        }
    }
}
