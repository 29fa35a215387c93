/*
 * Hosts a web page in a BDWebView that is created at runtime inside the bound layout, with the url
 * and title-bar flag read from arguments that newInstance writes. initView sets up the chrome and
 * view clients, the download handling and the named JavaScript objects before it loads the url.
 * The system back button and ivBack share one handler, which walks web history before closing.
 * Connectivity checks and EventBus network messages choose between the loading, error and success
 * UI, and onLoadRetry reloads the page. onDestroy detaches the WebView and destroys it.
 */
package com.lorderen.app.xzjk.h5

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.appcompat.app.AppCompatActivity
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.FragmentH5Binding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.h5.bdbridge.BDWebView
import com.lorderen.app.xzjk.h5.jsapi.JSAPI_Device
import com.lorderen.app.xzjk.h5.jsapi.JSAPI_Map
import com.lorderen.app.xzjk.h5.jsapi.JSAPI_Media
import com.lorderen.app.xzjk.h5.jsapi.JSAPI_Page
import com.lorderen.app.xzjk.h5.jsapi.JSAPI_Sp
import com.lorderen.app.xzjk.h5.jsapi.JSAPI_UI
import com.lorderen.app.xzjk.h5.jsapi.JSAPI_User
import com.lorderen.app.xzjk.h5.jsapi.JSAPI_XDT
import com.lorderen.app.xzjk.receiver.NetworkBroadcastReceiver
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.getStringExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.util.XLog
import com.lorderen.trackbase.network.NetworkControl
import com.lorderen.trackbase.toast.ToastHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class H5Fragment : BaseTitleBarFragment<BaseViewModel, FragmentH5Binding>() {

    private var url: String = ""
    private lateinit var mWebView: BDWebView
    /**
     * Held weakly, so the JavaScript objects that share this reference do not by themselves keep
     * the activity alive.
     */
    private lateinit var mActivityWR: WeakReference<AppCompatActivity>
    private var showTitleBar: Boolean = false

    private fun initEvent() {
        // The callback is tied to viewLifecycleOwner, so it goes away with the view; it is created
        // enabled, so every system back press turns into a click on ivBack.
        if (activity is OnBackPressedDispatcherOwner) {
            val onBackPressedDispatcherOwner = activity as OnBackPressedDispatcherOwner
            onBackPressedDispatcherOwner.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        mBinding.ivBack.performClick()
                    }
                })
        }
    }

    companion object {
        /**
         * These keys must match the ones that initView reads back.
         */
        fun newInstance(url: String, showTitleBar: Boolean): H5Fragment {
            val args = Bundle()
            args.putString("url", url)
            args.putBoolean("showTitleBar", showTitleBar)

            val fragment = H5Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the url argument is absent, so the fragment needs a bundle like the one
        // newInstance builds.
        url = getString("url")!!
        showTitleBar=getBoolean("showTitleBar")
        if (showTitleBar){
            mBinding.titleBar.visibility=View.VISIBLE
        }else{
            mBinding.titleBar.visibility=View.GONE
            // With no title bar, ImmersionBar gives the web container and the progress bar a top
            // margin so they sit below the status bar.
            ImmersionBar.setTitleBarMarginTop(this,mBinding.flWebview,mBinding.progressBar)
        }
        if (NetworkUtils.isConnected()) {
            showLoadingUi()
        } else {
            showErrorUi()
        }

        NetworkControl.observe(baseAct, NetworkBroadcastReceiver())

        // The WebView is built in code and added to flWebview, which is why onDestroy removes it
        // from its parent before destroying it.
        mWebView = BDWebView(mActivity).also {
            mBinding.flWebview.addView(it)
        }
        initWebChromeClient()
        initWebViewClient()

        mWebView.settings.setGeolocationEnabled(true)
        // 下载链接交给外部应用处理
        mWebView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val intent = Intent(Intent.ACTION_VIEW)
            // Here url is the lambda parameter, which shadows the fragment's field; the other
            // download arguments are ignored.
            val uri = Uri.parse(url)
            intent.data = uri
            ActivityUtils.startActivity(intent)
        }
        // All the JavaScript objects share one weak reference, and each is registered under its
        // own name before loadUrl runs.
        mActivityWR = WeakReference(mActivity)
        mWebView.addJavascriptObject(JSAPI_Page(mActivityWR), "lorderen.page")
        mWebView.addJavascriptObject(JSAPI_Device(mActivityWR), "lorderen.device")
        mWebView.addJavascriptObject(JSAPI_Map(mActivityWR), "lorderen.map")
        mWebView.addJavascriptObject(JSAPI_Media(mActivityWR), "lorderen.media")
        mWebView.addJavascriptObject(JSAPI_User(mActivityWR), "lorderen.user")
        mWebView.addJavascriptObject(JSAPI_UI(mActivityWR), "lorderen.ui")
        mWebView.addJavascriptObject(JSAPI_Sp(mActivityWR), "lorderen.sp")
        mWebView.addJavascriptObject(JSAPI_XDT(mActivityWR), "")
        mWebView.loadUrl(url)
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is removed from the hierarchy and its loading is stopped before destroy is
        // called.
        val parent = mWebView.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(mWebView)
        }
        mWebView.stopLoading()
        mWebView.removeAllViews()
        mWebView.destroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventMessage: Any?) {
        // Only NetworkStatus is handled, and only a disconnect acts; after reconnecting, the error
        // UI stays until onLoadRetry runs.
        when (eventMessage) {
            is EventMessage.NetworkStatus -> {
                XLog.e("网络变化--------" + eventMessage.isConnected)
                if (!eventMessage.isConnected) {
                    showErrorUi()
                }
            }
        }
    }

    override fun onLoadRetry() {
        // Without a connection, a retry only shows a toast and leaves the current UI unchanged.
        if (!NetworkUtils.isConnected()) {
            ToastHelper.show(getStringExt(R.string.multi_tv_state_no_network_title))
            return
        }
        showSuccessUi()
        mWebView.reload()
    }

    private fun initWebChromeClient() {
        mWebView.setWebChromeClient(H5ChromeClient(this))
    }

    private fun initWebViewClient() {
        mWebView.setWebViewClient(object : WebViewClient() {


            // Shows the success UI whenever the current entry has no back history, such as the
            // first loaded page.
            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                if (!view.canGoBack()) showSuccessUi()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Converts the request to a string and passes it to the older overload, so both
                // paths follow one rule.
                val url = request.url.toString()
                return shouldOverrideUrlLoading(view, url)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                XLog.debug("shouldOverrideUrlLoading url => $url")
                // 如果不是http或https 交给其他应用打开
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false
                } else {
                    // A scheme such as tel: goes out as an ACTION_VIEW intent. If starting it
                    // throws, a toast is shown instead of a crash, and true is returned either way
                    // so the WebView never loads it.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        ActivityUtils.startActivity(intent)
                    } catch (e: Exception) {
                        ToastHelper.show("未找到支持该功能的应用")
                        e.printStackTrace()
                    }
                    return true
                }
            }
        })
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun onBindViewClick() {

        setOnClickNoRepeat(mBinding.ivBack) {
            // Web history is walked back first, and the fragment finishes only when there is
            // nothing left to go back to.
            if (it == mBinding.ivBack) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack()
                } else {
                    finish()
                }

            }

        }
    }


}
