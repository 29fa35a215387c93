/*
 * Hosts a web page inside an H5 container and gives the page's JavaScript access to native
 * features. initView reads the URL and title-bar flag from the arguments and, only when online,
 * calls initWebView, which creates the page through H5Service, attaches its content view to
 * flWebview and registers three plugins. MPJsApiPlugin answers custom bridge actions, often
 * asynchronously after a dialog, activity result or permission callback, by sending a result
 * through the H5BridgeContext it was given. WebEventPlugin watches page events to update the title
 * and progress bar and to hand non-http links to the system. Back presses and the back icon both
 * go through goBack, and onDestroy unregisters the plugins and exits the page.
 */
package com.lorderen.app.xzjk.h5

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Bundle
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.h5container.api.H5Plugin
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.alipay.mobile.h5container.service.H5Service
import com.alipay.mobile.nebula.util.H5Utils
import com.alipay.mobile.nebula.webview.APWebView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.FragmentMpH5Binding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ext.showListDialog
import com.lorderen.app.xzjk.h5.utils.JsResultBean
import com.lorderen.app.xzjk.jsapi.PagePlugin
import com.lorderen.app.xzjk.model.data.LocationInfo
import com.lorderen.app.xzjk.model.data.ScanInfo
import com.lorderen.app.xzjk.receiver.NetworkBroadcastReceiver
import com.lorderen.app.xzjk.ui.login.viewmodel.LoginViewModel
import com.lorderen.app.xzjk.widget.qrcode.ScanQrCodeActivity
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.ext.getStringExt
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.util.XLog
import com.lorderen.trackbase.bridge.H5CallUtils
import com.lorderen.trackbase.config2.AppEnvironment
import com.lorderen.trackbase.location.LocationCallback
import com.lorderen.trackbase.helper.MapNavigator
import com.lorderen.trackbase.network.NetworkControl
import com.lorderen.trackbase.pay.AlipayHelper
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.permission.PermissionDialogInterceptor
import com.lorderen.trackbase.helper.PhoneHelper
import com.lorderen.trackbase.ext.showToast
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * H5容器页面
 */
class MPH5Fragment : BaseTitleBarFragment<LoginViewModel, FragmentMpH5Binding>() {

    /**
     * Created in initWebView and set back to null in onDestroy; it stays null when the fragment
     * started offline, so every use is a null-checked call.
     */
    private var h5Page: H5Page? = null
    /**
     * Read by goBack to choose between web history and finishing, and by onLoadRetry to choose
     * between a reload and a first call to initWebView.
     */
    private var mpWebView: APWebView? = null
    private var jsBridge: H5BridgeContext? = null
    private var url: String = ""
    private var showTitleBar: Boolean = false

    // H5插件集合
    private var h5PluginList = arrayListOf<H5Plugin>()

    companion object {
        const val INTENT_KEY_URL = "url"
        const val INTENT_KEY_SHOW_TITLE_BAR = "showTitleBar"
        // initView reads both keys back and requires the url, so the fragment must be created
        // through this factory.
        fun newInstance(url: String, showTitleBar: Boolean): MPH5Fragment {
            val fragment = MPH5Fragment();
            val bundle = Bundle()
            bundle.putString(INTENT_KEY_URL, url);
            bundle.putBoolean(INTENT_KEY_SHOW_TITLE_BAR, showTitleBar);
            fragment.arguments = bundle;
            return fragment
        }
    }

    /**
     * Steps back through the page's history first and finishes the host activity only when no
     * history entry remains, so a back press on the first page closes the whole screen.
     */
    private fun goBack() {
        XLog.i("goBack")
        //返回上一个页面
        if (mpWebView?.canGoBack() == true) {
            mpWebView?.goBack();
        } else {
            baseAct.finish()
        }
    }

    /**
     * 自定义 jsApi 插件
     */
    inner class MPJsApiPlugin : H5SimplePlugin() {

        // 打开地图
        val openLocationAction = "ls_open_location"

        // 当前位置
        val locationAction = "ls_location"

        // 打电话
        val callAction = "ls_call"

        // 扫一扫
        val scanAction = "ls_scan"

        // 调用支付app
        val nativeAlipayAction = "ls_native_alipay"

        // 获取当前app的版本号
        val getAppVersionAction = "ls_get_app_version"

        // 打开设置
        val openSettingAction = "ls_open_setting"

        // 获取粘贴板内容
        val getCopyAction = "ls_get_copy"

        /**
         * onPrepare hands this list to the event filter, so a new action needs both a constant and
         * an entry here before handleEvent ever sees it.
         */
        var actionList: ArrayList<String> = arrayListOf(
            openLocationAction, locationAction, callAction, scanAction, nativeAlipayAction, getAppVersionAction,
            openSettingAction, getCopyAction
        )

        /**
         * Dispatches on the action name and replies through sendBridgeResult with an H5CallUtils
         * default result, where code 999 marks a failure. msg echoes the action and its parameters
         * back to the page. It returns true for every action it receives, so the container treats
         * the call as handled even when the reply comes later.
         */
        override fun handleEvent(event: H5Event?, context: H5BridgeContext?): Boolean {
            val param: JSONObject? = event?.param;
            val action: String? = event?.action;
            val msg = "action = $action, param = ${JSON.toJSONString(param)}"
            if (openLocationAction == action) {
                // 打开地图
                if (param != null) {
                    // Coordinates arrive as strings: "120.1" parses to 120.1, while "abc" or a
                    // missing key gives null and ends in a 999 reply before any dialog is shown.
                    val longitude = param.getString("longitude")?.toDoubleOrNull()
                    val latitude = param.getString("latitude")?.toDoubleOrNull()
                    if (longitude == null || latitude == null) {
                        context?.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(code = 999, msg = msg));
                        return true
                    }
                    val name = param.getString("name")
                    // The reply is sent only after the user picks an entry, so the page's callback
                    // waits on the dialog. Indexes 0 to 2 map to the three navigation helpers,
                    // each given 0.0, 0.0 and null as start arguments and latitude, longitude and
                    // name as the destination.
                    this@MPH5Fragment.showListDialog(
                        arrayListOf("打开百度导航", "打开高德导航", "打开腾讯导航"),
                        { adapter, view, i ->
                            when (i) {
                                0 -> MapNavigator.openBaiduMap(baseAct, 0.0, 0.0, null, latitude, longitude, name);
                                1 -> MapNavigator.openAmap(baseAct, 0.0, 0.0, null, latitude, longitude, name);
                                2 -> MapNavigator.openTencentMap(baseAct, 0.0, 0.0, null, latitude, longitude, name);
                            }
                            context?.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(msg = msg));
                        }
                    )
                }
            } else if (locationAction == action) {
                // 当前位置
                requestLocation(context, msg)
            } else if (callAction == action) {
                // 打电话
                if (param != null) {
                    // A missing tel skips the call without any error reply.
                    val tel = param.getString("tel")
                    tel?.let {
                        PhoneHelper.call(it);
                    }
                }
                // This is sent whether or not a number was dialed, so success here only confirms
                // that the action was received.
                context?.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(msg = msg));
            } else if (scanAction == action) {
                // 扫一扫
                ScanQrCodeActivity.start(baseAct, -1, "", object : BaseActivity.ActivityResultCallback {
                    // The "scanResult" extra is a JsResultBean whose data is a JSON string; its
                    // "result" field is wrapped in ScanInfo for the reply. Any result code other
                    // than RESULT_OK answers 999.
                    override fun onActivityResult(resultCode: Int, data: Intent?) {
                        if (resultCode == Activity.RESULT_OK) {
                            data?.let {
                                val scanResult = JSON.parseObject((it.getSerializableExtra("scanResult") as JsResultBean).data).getString("result")
                                context?.sendBridgeResult(
                                    H5CallUtils.getDefaultCallBackResult(
                                        data = JSON.toJSON(ScanInfo(scanResult)),
                                        msg = msg
                                    )
                                )
                            }
                        } else {
                            context?.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(code = 999, msg = msg));
                        }
                    }
                })
            } else if (getAppVersionAction == action) {
                // 获取当前app的版本号
                context?.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(data = AppEnvironment.versionName, msg = msg))
            } else if (openSettingAction == action) {
                // 打开设置
                XXPermissions.startPermissionActivity(baseAct);
                // Replies at once after opening the permission settings screen, without waiting
                // for the user to return.
                context?.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(msg = msg));
            } else if (nativeAlipayAction == action) {
                // 调用支付app
                if (param != null) {
                    // An empty orderInfo is rejected before the type is checked. Type "1" runs the
                    // pay call with the order string; any other type opens orderInfo as a link in
                    // the payment app.
                    val payType = param.getString("type")
                    val orderInfo = param.getString("orderInfo")
                    if (orderInfo.isNullOrEmpty()) {
                        context?.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(code = 999, errMsg = "订单信息为空", msg = msg));
                        return true
                    }
                    if ("1" == payType) {
                        AlipayHelper.pay(this@MPH5Fragment.baseAct, orderInfo, object : AlipayHelper.AlipayResultCallback {
                            override fun onAlipayResult(resultCode: String?, resultInfo: String) {
                                resultCode?.let {
                                    // The callback's string code is parsed into the bridge result
                                    // code; a null code sends no reply.
                                    context?.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(code = Integer.parseInt(it), msg = msg))
                                }
                            }
                        })
                    } else {
                        // When the app is installed this branch opens the link and sends no bridge
                        // result itself.
                        if (AlipayHelper.isAlipayInstalled(baseAct)) {
                            AlipayHelper.openUrl(baseAct, orderInfo)
                        } else {
                            showToast("签约失败，建议安装支付宝App后重试")
                            context?.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(code = 999, errMsg = "签约失败，建议安装支付宝App后重试", msg = msg));
                            return true
                        }
                    }
                }

            } else if (getCopyAction == action) {
                // 获取粘贴板里面的值
                context?.let {
                    // The clipboard text is returned as a plain string in the data field.
                    it.sendBridgeResult(H5CallUtils.getDefaultCallBackResult(data = ClipboardUtils.getText().toString(), msg = msg))
                }
            }
            return true;
        }

        /**
         * Requests coarse and fine location through XXPermissions, with
         * PermissionDialogInterceptor in front of the request. AmapLocationPermission receives the
         * grant result, and its LocationCallback forwards the fix to sendLocationResult, so the
         * page gets a reply only when a location arrives.
         */
        private fun requestLocation(context: H5BridgeContext?, msg: String) {
            XXPermissions.with(baseAct)
                // 申请定位权限（精确和模糊）
                .permission(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                .interceptor(PermissionDialogInterceptor())
                .request(object : AmapLocationPermission(baseAct, LocationCallback { location ->
                    sendLocationResult(context, msg, location)
                }) {});
        }

        /**
         * Packs the city, longitude and latitude into LocationInfo, which fastjson turns into the
         * JSON data of the reply.
         */
        private fun sendLocationResult(context: H5BridgeContext?, msg: String, location: MapLocation) {
            context?.let {
                it.sendBridgeResult(
                    H5CallUtils.getDefaultCallBackResult(
                        data = JSON.toJSON(LocationInfo(city = location.city, location.longitude, location.latitude)),
                        msg = msg
                    )
                )
            }
        }

        override fun onPrepare(filter: H5EventFilter) {
            filter.setEventsList(actionList)
        }

    }

    /**
     * Observes page events through interceptEvent: returning false lets the container continue its
     * own handling, and returning true stops it.
     */
    inner class WebEventPlugin : H5SimplePlugin() {

        /**
         * Only these four events reach interceptEvent.
         */
        override fun onPrepare(filter: H5EventFilter) {
            filter.addAction("h5PageFinished")
            filter.addAction("h5PageReceivedTitle")
            filter.addAction("h5PageProgress")
            filter.addAction("h5PageShouldLoadUrl")
        }

        override fun interceptEvent(event: H5Event, context: H5BridgeContext): Boolean {
            val action: String? = event.action
            // The title is shown only when it is non-null and does not contain "http", so a URL
            // reported as the title leaves the previous text, which starts as the default set in
            // initView.
            if ("h5PageReceivedTitle" == action) {
                //标题目前可能会出现获取不正确
                if (h5Page?.getTitle() != null && !h5Page?.getTitle()!!.contains("http")) {
                    mBinding.tvTitle.text = h5Page?.getTitle();
                }
            } else if ("h5PageFinished" == action) {

            } else if ("h5PageProgress" == action) {
                //处理进度
                val progress = event.param.getIntValue("progress")
                XLog.i("进度条 = $progress")
                // Progress runs from 0 to 100; reaching 100 hides the bar and switches to the
                // success UI, replacing the loading UI started in initView.
                mBinding.progressBar.progress = progress
                if (progress == 100) {
                    mBinding.progressBar.visibility = View.GONE
                    showSuccessUi()
                } else {
                    mBinding.progressBar.visibility = View.VISIBLE
                }
            } else if ("h5PageShouldLoadUrl".equals(action, ignoreCase = true)) {
                // A tel: or custom-scheme link is sent to ACTION_VIEW, and true is returned even
                // when starting it throws, so the container never loads such a link itself. http
                // and https links fall through to false and load normally.
                val url = H5Utils.getString(event.param, "url")

                //非http链接交给系统打开
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return try {
                        ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        true
                    }
                }
            }
            return false
        }
    }

    /**
     * With the title bar hidden, ImmersionBar adds a top margin so the web container and progress
     * bar sit below the status bar. The back callback is registered before the page exists. When
     * offline, only the error UI is shown, and onLoadRetry builds the page later.
     */
    override fun initView(bundle: Bundle?) {
        url = getString(INTENT_KEY_URL)!!;
        showTitleBar = getBoolean(INTENT_KEY_SHOW_TITLE_BAR);
        mBinding.tvTitle.text = "详情";
        if (showTitleBar) {
            mBinding.titleBar.visibility = View.VISIBLE;
        } else {
            mBinding.titleBar.visibility = View.GONE;
            ImmersionBar.setTitleBarMarginTop(this, mBinding.flWebview, mBinding.progressBar);
        }
        NetworkControl.observe(baseAct, NetworkBroadcastReceiver());
        onBackPressed()
        if (NetworkUtils.isConnected()) {
            showLoadingUi()
            initWebView()
        } else {
            showErrorUi()
        }
    }

    private fun initWebView() {
        val bundle = Bundle()
        bundle.putString("url", url)
        // The H5Service is looked up by its interface name from the framework's micro application
        // context and cast directly.
        val h5Service: H5Service =
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(H5Service::class.java.name) as H5Service
        val h5BizBundle = H5Bundle()
        h5BizBundle.setParams(bundle)
        // The "url" entry in the params bundle tells the container which address to load.
        h5Page = h5Service.createPage(baseAct, h5BizBundle)

        //加入webview
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        lp.setMargins(0, 0, 0, 0)
        // The content view fills flWebview; mpWebView is read from the page only after the page is
        // attached.
        mBinding.flWebview.addView(h5Page?.getContentView(), lp)
        mpWebView = h5Page?.getWebView()
        // JavaScript and DOM storage are on, saving of passwords and form data is off, file access
        // is off, and content debugging follows AppEnvironment.isDebug.
        mpWebView?.settings?.setJavaScriptEnabled(true)
        mpWebView?.settings?.setSavePassword(false)
        mpWebView?.settings?.allowFileAccess = false
        mpWebView?.settings?.setSaveFormData(false)
        mpWebView?.settings?.allowFileAccess = false
        mpWebView?.setWebContentsDebuggingEnabled(AppEnvironment.isDebug())
        mpWebView?.settings?.domStorageEnabled = true

        // 注册插件
        h5PluginList.add(MPJsApiPlugin())
        h5PluginList.add(WebEventPlugin())
        h5PluginList.add(PagePlugin())
        // The plugins are kept in a list so that onDestroy can unregister exactly the same
        // instances.
        h5Page?.pluginManager?.register(h5PluginList);
    }

    /**
     * Bound to viewLifecycleOwner, so the callback is removed with the view. It is always enabled,
     * so system back always goes through goBack.
     */
    private fun onBackPressed() {
        // 处理返回键
        baseAct.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    XLog.i("onBackPressed");
                    goBack()
                }
            })
    }

    /**
     * Plugins are unregistered before the page exits; clearing h5Page stops later calls from
     * reaching the exited page.
     */
    override fun onDestroy() {
        super.onDestroy()
        h5Page?.pluginManager?.unregister(h5PluginList)
        h5Page?.exitPage()
        h5Page = null
    }

    /**
     * Hands flWebview to the base class as the view used for its loading, error and success
     * states.
     */
    override fun getLoadingView(): View {
        return mBinding.flWebview;
    }

    /**
     * Handled on the main thread. Only a disconnect triggers a reaction; a reconnect reloads
     * nothing, and recovery goes through onLoadRetry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        when (event) {
            is EventMessage.NetworkStatus -> {
                //网络监听
                val isConnected = event.isConnected
                XLog.e("网络变化--------$isConnected")
                if (!isConnected) {
                    showErrorUi()
                }
            }
        }
    }

    /**
     * Inverts whatever the base class returns for the status bar setting.
     */
    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled();
    }

    override fun onBindViewClick() {
        mBinding.run {
            // The back icon shares goBack with the system back button.
            setOnClickNoRepeat(ivBack) {
                when (it) {
                    ivBack -> {
                        goBack()
                    }
                }
            }
        }
    }

    /**
     * When offline, a toast is shown and the error UI stays. When online, the success UI is shown
     * at once, then the page is built for the first time if mpWebView is null, or reloaded
     * otherwise.
     */
    override fun onLoadRetry() {
        if (!NetworkUtils.isConnected()) {
            showToast(getStringExt(R.string.multi_tv_state_no_network_title))
            return;
        }
        showSuccessUi()
        if (mpWebView == null) {
            initWebView()
        } else {
            mpWebView?.reload()
        }
    }

    override fun onRequestSuccess() {

    }
}
