package com.lorderen.app.xzjk.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ext.dismissLoadingDialog
import com.lorderen.app.xzjk.ext.showLoadingDialog
import com.lorderen.app.xzjk.widget.callback.EmptyStateCallback
import com.lorderen.app.xzjk.widget.callback.ErrorStateCallback
import com.lorderen.app.xzjk.widget.callback.LoadingStateCallback
import com.lorderen.lib.mvvmhelper.base.BaseVBActivity
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.loadsir.callback.Callback
import com.lorderen.trackbase.errors.LoadingDialog2
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.host.BundleReader
import com.lorderen.trackbase.host.ContextHost
import com.lorderen.trackbase.host.HandlerHost
import com.lorderen.trackbase.host.KeyboardHost
import com.lorderen.trackbase.host.TitleBarHost
import com.lorderen.trackbase.util.ViewUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import java.util.Random
import kotlin.math.pow

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM, VB>(),
    TitleBarHost,
    HandlerHost,
    BundleReader,
    ContextHost,
    KeyboardHost {

    /**
     * This maps request codes to pending result callbacks. It starts with capacity 1 since usually
     * only one request is outstanding.
     */
    private val activityCallbacks: SparseArray<ActivityResultCallback> by lazy { SparseArray(1) }
    private var immersionBar: ImmersionBar? = null
    private var titleBar: TitleBar? = null


    /**
     * 创建状态栏配置
     */
    open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarDarkFont(isStatusBarDarkFont()) // 状态栏字体深色模式
            .statusBarColor(R.color.common_title_bar_color) // 使用标题栏颜色
            .autoDarkModeEnable(true, 0.2f) // 自动深色模式
    }

    open fun getStatusBarConfig(): ImmersionBar {
        // The config is built once per activity, so overrides of createStatusBarConfig run only on
        // first access.
        if (this.immersionBar == null) {
            immersionBar = createStatusBarConfig()
        }
        return this.immersionBar!!
    }

    /**
     * 是否使用沉浸式状态栏
     */
    open fun isStatusBarEnabled(): Boolean {
        return true
    }

    /**
     * 状态栏字体深色模式
     */
    open fun isStatusBarDarkFont(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        val titleBar = getTitleBar()
        titleBar?.setOnTitleBarListener(this)
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            // 将标题栏和状态栏整合到一起
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化软键盘
        initSoftKeyboard()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This is a main-thread subscriber with an empty body, so every activity has a subscriber
     * method that subclasses can override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    open fun onEvent(msgEvent: Any?) {
    }

    override fun onLeftClick(titleBar: TitleBar) {
        // 点击返回键退出当前 Activity
        onBackPressedDispatcher.onBackPressed()
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * 获取状态布局
     */
    override fun getLoadingStateLayout(): Callback? {
        return LoadingStateCallback()
    }

    /**
     *  获取空状态布局
     */
    override fun getEmptyStateLayout(): Callback? {
        return EmptyStateCallback()
    }

    /**
     *  获取错误状态布局
     */
    override fun getErrorStateLayout(): Callback? {
        return ErrorStateCallback()
    }

    override fun showEmptyUi(message: String) {
        // By default both the finish and reload buttons are shown.
        showEmptyUi(true, true, message)
    }

    /**
     * If a subclass returns a null layout, no callback is set and null is passed to show. An empty
     * message hides the title text instead of showing a blank line.
     */
    override fun showEmptyUi(showFinish: Boolean, showReload: Boolean, message: String) {
        // 显示空布局
        uiStatusManger.show(getEmptyStateLayout()?.javaClass?.apply {
            uiStatusManger.setCallback(this) { _, view ->
                view.findViewById<Button>(R.id.btn_finish).run {
                    ViewUtils.setVisible(this, showFinish)
                    setOnClickNoRepeat(this) {
                        finish()
                    }
                }
                ViewUtils.setVisible(view.findViewById<Button>(R.id.btn_reload), showReload)
                view.findViewById<TextView>(R.id.tv_state_title)?.run {
                    setText(message)
                    ViewUtils.setVisible(this, message.isNotEmpty())
                }
            }
        })
    }

    override fun showErrorUi(message: String) {
        showErrorUi(true, true, message)
    }


    override fun showErrorUi(showFinish: Boolean, showReload: Boolean, message: String) {
        // 显示错误布局
        uiStatusManger.show(getErrorStateLayout()?.javaClass?.apply {
            uiStatusManger.setCallback(this) { _, view ->
                view.findViewById<Button>(R.id.btn_finish).run {
                    ViewUtils.setVisible(this, showFinish)
                    setOnClickNoRepeat(this) {
                        finish()
                    }
                }
                ViewUtils.setVisible(view.findViewById<Button>(R.id.btn_reload), showReload)
                view.findViewById<TextView>(R.id.tv_state_title)?.run {
                    setText(message)
                    ViewUtils.setVisible(this, message.isNotEmpty())
                }
            }
        })
    }

    open fun getContentView(): ViewGroup? {
        return findViewById(android.R.id.content)
    }

    override fun getTitleBar(): TitleBar? {
        // With the title bar shown, the first lookup under the content view is cached. Otherwise
        // the bar is looked up again under the binding root on every call, and the cache is
        // overwritten.
        if (showTitleBar()) {
            return (titleBar ?: obtainTitleBar(getContentView())).also { titleBar = it }
        }
        return obtainTitleBar(mBinding.root as ViewGroup).also { titleBar = it }
    }

    override fun getTitleBarView(): View? {
        // This inflates a new bar on each call and replaces the cached one. The null parent means
        // no layout params come from a container.
        titleBar =
            LayoutInflater.from(this).inflate(R.layout.title_bar_activity, null) as TitleBar
        return titleBar
    }

    override fun getBundle(): Bundle? {
        return intent.extras
    }

    /**
     * 初始化软键盘
     */
    open fun initSoftKeyboard() {
        // 点击外部隐藏软键盘
        getContentView()?.setOnClickListener { v: View? -> hideKeyboard(currentFocus) }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Each callback fires at most once and is then removed. Codes with no callback, including
        // those registered with a null callback, fall through to super.
        val callback = activityCallbacks.get(requestCode)
        if (callback != null) {
            callback.onActivityResult(resultCode, data)
            activityCallbacks.remove(requestCode)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Every result-launching overload ends here, so the keyboard is always hidden before the
        // next screen opens.
        hideKeyboard(currentFocus)
        super.startActivityForResult(intent, requestCode, options)
    }

    open fun startActivityForResult(activity: Class<out Activity>, callback: ActivityResultCallback?) {
        startActivityForResult(Intent(this, activity), null, callback)
    }

    open fun startActivityForResult(intent: Intent, callback: ActivityResultCallback?) {
        startActivityForResult(intent, null, callback)
    }

    open fun startActivityForResult(
        intent: Intent,
        options: Bundle?, callback: ActivityResultCallback?
    ) {
        // The code is drawn from [0, 65536), so it fits in 16 bits. A duplicate draw replaces the
        // callback already stored under that code.
        val requestCode = Random().nextInt(2.0.pow(16.0).toInt())
        activityCallbacks.put(requestCode, callback)
        startActivityForResult(intent, requestCode, options)
    }

    override fun showLoading(setting: LoadingDialog2) {
        // The plain and custom loading paths show the same dialog. The dismiss methods ignore
        // their setting.
        showLoadingDialog(this, title = setting.title, message = setting.message)
    }

    override fun showCustomLoading(setting: LoadingDialog2) {
        showLoadingDialog(this, title = setting.title, message = setting.message)
    }

    override fun dismissLoading(setting: LoadingDialog2) {
        dismissLoadingDialog(this)
    }

    override fun dismissCustomLoading(setting: LoadingDialog2) {
        dismissLoadingDialog(this)
    }

    fun interface ActivityResultCallback {
        /**
         * 结果回调
         */
        fun onActivityResult(resultCode: Int, data: Intent?)
    }

    open fun isLogin(): Boolean {
        return UserSession.isLoggedIn()
    }
}
