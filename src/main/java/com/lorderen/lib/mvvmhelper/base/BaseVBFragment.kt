/*
 * Provides the Fragment counterpart of BaseVBActivity and reuses its type-argument helpers and
 * observeLoading. The binding and LoadService are built in onCreateView, and the ViewModel and
 * observers in onViewCreated against the view lifecycle. lazyLoadData runs once per created view,
 * after the first onResume. Status pages cover getLoadingView(), which is either the whole root or
 * a view inside it.
 */
package com.lorderen.lib.mvvmhelper.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorderen.lib.mvvmhelper.loadsir.callback.Callback
import com.lorderen.lib.mvvmhelper.loadsir.core.LoadService
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.errors.LoadingDialog2
import com.lorderen.trackbase.toast.ToastHelper

/**
 * Fragment 基类：与 BaseVBActivity 相同，另有懒加载：第一次 onResume 之后调用一次 lazyLoadData
 */
abstract class BaseVBFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var mViewModel: VM
    lateinit var mBinding: VB
    lateinit var mActivity: AppCompatActivity

    /** 状态页管理 */
    lateinit var uiStatusManger: LoadService

    /** lazyLoadData 还没执行 */
    var isFirst = true

    abstract fun initView(savedInstanceState: Bundle?)

    /** 页面第一次显示时加载数据 */
    open fun lazyLoadData() {}

    open fun onRequestSuccess() {}

    open fun onBindViewClick() {}

    /** 请求失败（没有自定义 onError 的请求），默认提示失败信息 */
    open fun onRequestError(loadStatus: LoadStatusEntity) {
        ToastHelper.show(loadStatus.errorMessage)
    }

    open fun onLoadRetry() {}

    open fun getLoadingStateLayout(): Callback? = null
    open fun getEmptyStateLayout(): Callback? = null
    open fun getErrorStateLayout(): Callback? = null

    /** 状态页覆盖的控件，默认整个页面 */
    open fun getLoadingView(): View = mBinding.root

    abstract fun showLoading(setting: LoadingDialog2)
    abstract fun dismissLoading(setting: LoadingDialog2)
    abstract fun showCustomLoading(setting: LoadingDialog2)
    abstract fun dismissCustomLoading(setting: LoadingDialog2)

    open fun showLoadingUi() {
        uiStatusManger.show(getLoadingStateLayout()?.javaClass)
    }

    open fun showSuccessUi() {
        uiStatusManger.showSuccess()
    }

    open fun showEmptyUi(msg: String = "") {
        showEmptyUi(true, true, msg)
    }

    open fun showEmptyUi(showFinish: Boolean, showReload: Boolean, msg: String) {
        uiStatusManger.show(getEmptyStateLayout()?.javaClass)
    }

    open fun showErrorUi(msg: String = "") {
        showErrorUi(true, true, msg)
    }

    open fun showErrorUi(showFinish: Boolean, showReload: Boolean, msg: String) {
        uiStatusManger.show(getErrorStateLayout()?.javaClass)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isFirst = true
        // Inflated with attachToParent false, so the root has no parent yet.
        mBinding = inflateBinding(javaClass, inflater, container)
        val loadingView = getLoadingView()
        uiStatusManger = LoadService(
            loadingView, listOfNotNull(getLoadingStateLayout(), getEmptyStateLayout(), getErrorStateLayout())
        ) { onLoadRetry() }
        // When the root is covered, it had no parent, so LoadService only placed it inside
        // loadLayout, and that container must be returned as the fragment's view. Otherwise the
        // container replaced the inner view and the root stays on top.
        return if (loadingView === mBinding.root) uiStatusManger.loadLayout else mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Owned by the fragment, not the activity, so each fragment instance gets its own
        // ViewModel.
        mViewModel = createViewModel(this, javaClass)
        // viewLifecycleOwner drops these observers when the view is destroyed, so a recreated view
        // does not receive duplicate callbacks.
        observeLoading(viewLifecycleOwner, mViewModel, ::showLoading, ::dismissLoading, ::showCustomLoading,
            ::dismissCustomLoading, ::showLoadingUi, ::showSuccessUi, { showErrorUi(it) }, ::onRequestError)
        initView(savedInstanceState)
        onRequestSuccess()
        onBindViewClick()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            // If view is null, nothing is posted and isFirst stays true for the next onResume.
            // isFirst is checked again inside because several onResume calls can queue posts
            // before the first one runs, and only the first may load.
            view?.post {
                if (isFirst) {
                    isFirst = false
                    lazyLoadData()
                }
            }
        }
    }
}
