/*
 * Base fragment that borrows its host BaseActivity for result-based launches and login checks,
 * sets up the loading, error and empty state pages, and subscribes itself to the default EventBus
 * while its view exists. onAttach must run before anything touches baseAct, because every result
 * launch is forwarded to that activity. The empty and error pages are shown in two steps: a view
 * callback is registered for the state's class, then the page for that class is shown. Loading
 * dialogs open and close on mActivity, and the bundle, handler and keyboard members forward to
 * their host interfaces, with the fragment arguments as the bundle.
 */
package com.lorderen.app.xzjk.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ext.dismissLoadingDialog
import com.lorderen.app.xzjk.ext.showLoadingDialog
import com.lorderen.app.xzjk.widget.callback.EmptyStateCallback
import com.lorderen.app.xzjk.widget.callback.ErrorStateCallback
import com.lorderen.app.xzjk.widget.callback.LoadingStateCallback
import com.lorderen.lib.mvvmhelper.base.BaseVBFragment
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.loadsir.callback.Callback
import com.lorderen.trackbase.host.BundleReader
import com.lorderen.trackbase.host.HandlerHost
import com.lorderen.trackbase.host.KeyboardHost
import com.lorderen.trackbase.util.ViewUtils
import com.lorderen.trackbase.errors.LoadingDialog2
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment 基类
 *
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVBFragment<VM, VB>(), HandlerHost, BundleReader, KeyboardHost {

    /**
     * Set only in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseAct: BaseActivity<*, *>

    /** 结束当前页面 */
    open fun finish() {
        val activity = activity
        // Does nothing when the fragment is detached or the activity is already finishing or
        // destroyed, so a second call has no effect.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.finish()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragment中实现类似Activity的OnActivityResult方式回调
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 需要result时使用此方法
     * @param clazz Class<out Activity>
     */
    open fun startActivityForResult(clazz: Class<out Activity>, callback: BaseActivity.ActivityResultCallback?) {
        // The host activity launches and holds the callback, so this needs onAttach to have run.
        baseAct.startActivityForResult(clazz, callback)
    }

    /**
     * 需要result时使用此方法
     *
     * @param intent Intent
     * @param callback ActivityResultCallback?
     */
    open fun startActivityForResult(
        intent: Intent, callback: BaseActivity.ActivityResultCallback?
    ) {
        // Same as the three-argument form, with no launch options.
        baseAct.startActivityForResult(intent, null, callback)
    }

    /**
     * 需要result时使用此方法
     *
     * @param intent Intent
     * @param options Bundle?
     * @param callback ActivityResultCallback?
     */
    open fun startActivityForResult(
        intent: Intent, options: Bundle?, callback: BaseActivity.ActivityResultCallback?
    ) {
        baseAct.startActivityForResult(intent, options, callback)
    }

    /**
     * 不需要result是使用此方法
     *
     * @param clazz Class<out Activity>
     */
    open fun startActivity(clazz: Class<out Activity>) {
        // Uses the fragment's own startActivity rather than baseAct, so no result callback is
        // kept.
        startActivity(Intent(context, clazz))
    }

    //////////////////////////////////////////////////////////////////


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the fragment is hosted by an activity that is not a
        // BaseActivity.
        baseAct = context as BaseActivity<*, *>
    }

    // LoadService的配置
    override fun getLoadingStateLayout(): Callback? {
        // Each getter returns a new callback instance, and the show methods use only its class as
        // the key for the state page.
        return LoadingStateCallback()
    }

    override fun getErrorStateLayout(): Callback? {
        return ErrorStateCallback()
    }

    override fun getEmptyStateLayout(): Callback? {
        return EmptyStateCallback()
    }

    // 启动LoadService
    override fun showEmptyUi(msg: String) {
        // By default both buttons are shown and an empty msg hides the title, so showEmptyUi("")
        // gives both buttons and no title text.
        showEmptyUi(true, true, msg)
    }

    override fun showEmptyUi(showFinish: Boolean, showReload: Boolean, msg: String) {
        // 先为状态页注册视图回调，再切换到该状态页
        uiStatusManger.show(getEmptyStateLayout()?.let {
            val stateClass = it.javaClass
            // Registered again on each call so the lambda sees this call's flags and message;
            // views are looked up by id, and a layout without tv_state_title shows no title.
            uiStatusManger.setCallback(stateClass) { context, view ->
                val btnFinish = view.findViewById<Button>(R.id.btn_finish)
                ViewUtils.setVisible(btnFinish, showFinish)
                // Finishes mActivity directly, without the checks in finish(); the reload button
                // only has its visibility set here and gets no click handler.
                setOnClickNoRepeat(btnFinish) { mActivity.finish() }
                ViewUtils.setVisible(view.findViewById<Button>(R.id.btn_reload), showReload)
                val tvNoContent = view.findViewById<TextView>(R.id.tv_state_title)
                if (tvNoContent != null) {
                    tvNoContent.text = msg
                    // An empty msg hides the title view instead of leaving a blank text row.
                    ViewUtils.setVisible(tvNoContent, msg.isNotEmpty())
                }
            }
            // show receives the class, not the instance, which selects the page the callback was
            // just registered for.
            stateClass
        })
    }

    override fun showErrorUi(msg: String) {
        // Same defaults as showEmptyUi(msg), applied to the error page.
        showErrorUi(true, true, msg)
    }

    override fun showErrorUi(showFinish: Boolean, showReload: Boolean, msg: String) {
        // 先为状态页注册视图回调，再切换到该状态页
        uiStatusManger.show(getErrorStateLayout()?.let {
            val stateClass = it.javaClass
            // Mirrors the empty-page callback; keep the two in step when changing button or title
            // handling.
            uiStatusManger.setCallback(stateClass) { context, view ->
                val btnFinish = view.findViewById<Button>(R.id.btn_finish)
                ViewUtils.setVisible(btnFinish, showFinish)
                setOnClickNoRepeat(btnFinish) { mActivity.finish() }
                ViewUtils.setVisible(view.findViewById<Button>(R.id.btn_reload), showReload)
                val tvNoContent = view.findViewById<TextView>(R.id.tv_state_title)
                if (tvNoContent != null) {
                    tvNoContent.text = msg
                    ViewUtils.setVisible(tvNoContent, msg.isNotEmpty())
                }
            }
            stateClass
        })
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventBus
    ///////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration follows the view's lifetime, so a fragment whose view is destroyed stops
        // getting events until the view is recreated. EventBus throws if the same subscriber is
        // registered twice, so this needs the unregister in onDestroyView. Because onEvent here
        // carries @Subscribe, registration works even for subclasses that subscribe to nothing.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must stay paired with the register in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus 消息处理（子类可复写此方法）
     * 使用注意：要订阅消息的子类，需复写 onEvent 方法；并且不要定义子类为 private
     *
     * @param event msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: Any?) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // Loading
    ///////////////////////////////////////////////////////////////////////////

    open fun isLogin(): Boolean = (requireActivity() as BaseActivity<*, *>).isLogin()

    override fun showCustomLoading(setting: LoadingDialog2) {
        // showCustomLoading and showLoading behave the same: both open the shared dialog on
        // mActivity with the setting's back-press and outside-touch cancel flags.
        showLoadingDialog(
            activity = mActivity,
            onBackPressedCancel = setting.onBackPressedCancel,
            touchOutsideCancel = setting.touchOutsideCancel
        )
    }

    override fun showLoading(setting: LoadingDialog2) {
        showLoadingDialog(
            activity = mActivity,
            onBackPressedCancel = setting.onBackPressedCancel,
            touchOutsideCancel = setting.touchOutsideCancel
        )
    }

    override fun dismissCustomLoading(setting: LoadingDialog2) {
        // The setting is ignored when dismissing, and both dismiss methods close the same dialog
        // on mActivity.
        dismissLoadingDialog(mActivity)
    }

    override fun dismissLoading(setting: LoadingDialog2) {
        dismissLoadingDialog(mActivity)
    }

    override fun getBundle(): Bundle? {
        // Supplies the fragment arguments as this BundleReader's bundle; the value is null if no
        // arguments were set.
        return arguments
    }

    override fun getBoolean(key: String): Boolean {
        // These getters only forward to the inherited implementations and add no behavior.
        return super.getBoolean(key)
    }

    override fun getDouble(key: String): Double {
        return super.getDouble(key)
    }

    override fun getFloat(key: String): Float {
        return super.getFloat(key)
    }

    override fun getInt(key: String): Int {
        return super.getInt(key)
    }

    override fun getLong(key: String): Long {
        return super.getLong(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return super.getBoolean(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return super.getDouble(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return super.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return super.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return super.getLong(key, defaultValue)
    }

    override fun getIntegerArrayList(key: String): ArrayList<Int>? {
        return super.getIntegerArrayList(key)
    }

    override fun getStringArrayList(key: String): ArrayList<String>? {
        return super.getStringArrayList(key)
    }

    override fun <P : Parcelable?> getParcelableArrayList(key: String): ArrayList<P>? {
        return super.getParcelableArrayList(key)
    }

    override fun <P : Parcelable?> getParcelable(key: String): P? {
        return super.getParcelable(key)
    }

    override fun <S : Serializable?> getSerializable(key: String): S? {
        return super.getSerializable(key)
    }

    override fun getString(key: String): String? {
        // The explicit qualifier selects BundleReader's implementation of getString.
        return super<BundleReader>.getString(key)
    }

    override val handler: Handler
        get() = super.handler

    override fun post(r: Runnable): Boolean {
        return super.post(r)
    }

    override fun postAtTime(r: Runnable, uptimeMillis: Long): Boolean {
        return super.postAtTime(r, uptimeMillis)
    }

    override fun postDelayed(r: Runnable, delayMillis: Long): Boolean {
        return super.postDelayed(r, delayMillis)
    }

    override fun removeCallbacks() {
        super.removeCallbacks()
    }

    override fun removeCallbacks(r: Runnable) {
        super.removeCallbacks(r)
    }

    override fun hideKeyboard(view: View?) {
        super.hideKeyboard(view)
    }

    override fun showKeyboard(view: View?) {
        super.showKeyboard(view)
    }

    override fun toggleSoftInput(view: View?) {
        super.toggleSoftInput(view)
    }
}
