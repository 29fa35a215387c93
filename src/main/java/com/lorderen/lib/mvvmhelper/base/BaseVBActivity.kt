/*
 * Provides a base Activity that builds its ViewModel and view binding from the subclass's generic
 * type arguments. It can stack a title bar above the content and wraps the content in a
 * LoadService for loading, empty and error pages. onCreate connects BaseViewModel.loadingChange,
 * through observeLoading, to the abstract dialog hooks and the status-page methods, then calls
 * initView, onRequestSuccess and onBindViewClick in that order. The top-level helpers
 * typeArgument, createViewModel and inflateBinding are shared with BaseVBFragment, which resolves
 * its types the same way.
 */
package com.lorderen.lib.mvvmhelper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.lorderen.lib.mvvmhelper.loadsir.callback.Callback
import com.lorderen.lib.mvvmhelper.loadsir.core.LoadService
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.errors.LoadingDialog2
import com.lorderen.trackbase.toast.ToastHelper
import java.lang.reflect.ParameterizedType

/**
 * Activity 基类：按类型参数创建 ViewModel、填充 ViewBinding，显示标题栏和状态页（加载中、空、错误），
 * 把 ViewModel 的加载状态和请求失败交给下面的方法
 */
abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    /**
     * Both are assigned in onCreate before initView runs, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    lateinit var mBinding: VB

    /** 状态页管理 */
    lateinit var uiStatusManger: LoadService

    abstract fun initView(savedInstanceState: Bundle?)

    /** 是否在内容上方显示 getTitleBarView 的标题栏 */
    open fun showTitleBar(): Boolean = true

    open fun getTitleBarView(): View? = null

    open fun initImmersionBar() {}

    /** 注册请求结果的观察 */
    open fun onRequestSuccess() {}

    open fun onBindViewClick() {}

    /** 请求失败（没有自定义 onError 的请求），默认提示失败信息 */
    open fun onRequestError(loadStatus: LoadStatusEntity) {
        ToastHelper.show(loadStatus.errorMessage)
    }

    /** 点击错误页或空页时重新加载 */
    open fun onLoadRetry() {}

    open fun getLoadingStateLayout(): Callback? = null
    open fun getEmptyStateLayout(): Callback? = null
    open fun getErrorStateLayout(): Callback? = null

    abstract fun showLoading(setting: LoadingDialog2)
    abstract fun dismissLoading(setting: LoadingDialog2)
    abstract fun showCustomLoading(setting: LoadingDialog2)
    abstract fun dismissCustomLoading(setting: LoadingDialog2)

    open fun showLoadingUi() {
        // A null state layout gives a null class, which LoadService.show treats as unregistered,
        // so it shows the content instead.
        uiStatusManger.show(getLoadingStateLayout()?.javaClass)
    }

    open fun showSuccessUi() {
        uiStatusManger.showSuccess()
    }

    open fun showEmptyUi(message: String = "") {
        showEmptyUi(true, true, message)
    }

    open fun showEmptyUi(showFinish: Boolean, showReload: Boolean, message: String) {
        uiStatusManger.show(getEmptyStateLayout()?.javaClass)
    }

    open fun showErrorUi(message: String = "") {
        showErrorUi(true, true, message)
    }

    open fun showErrorUi(showFinish: Boolean, showReload: Boolean, message: String) {
        uiStatusManger.show(getErrorStateLayout()?.javaClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps one instance per class for this Activity, so the same ViewModel
        // comes back after a configuration change.
        mViewModel = createViewModel(this, javaClass)
        mBinding = inflateBinding(javaClass, layoutInflater, null)
        val titleBarView = if (showTitleBar()) getTitleBarView() else null
        if (titleBarView != null) {
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(titleBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(mBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })
        } else {
            setContentView(mBinding.root)
        }
        // Created after setContentView, so the root already has a parent and the status container
        // takes its place in the hierarchy; null state layouts are dropped from the list.
        uiStatusManger = LoadService(
            mBinding.root, listOfNotNull(getLoadingStateLayout(), getEmptyStateLayout(), getErrorStateLayout())
        ) { onLoadRetry() }
        initImmersionBar()
        // The error callback is a lambda because showErrorUi is overloaded; it picks the
        // one-argument form, which passes true for both flags. Observers are registered before
        // initView, so requests started there report their state.
        observeLoading(this, mViewModel, ::showLoading, ::dismissLoading, ::showCustomLoading, ::dismissCustomLoading,
            ::showLoadingUi, ::showSuccessUi, { showErrorUi(it) }, ::onRequestError)
        // initView runs before onRequestSuccess and onBindViewClick, so the views it prepares
        // exist when observers and click handlers are attached.
        initView(savedInstanceState)
        onRequestSuccess()
        onBindViewClick()
    }
}

/**
 * 把 ViewModel 的加载状态分给页面：1 加载框，2 加载中页面，3 自定义加载；失败时加载中页面换成错误页
 */
internal fun observeLoading(
    owner: LifecycleOwner,
    viewModel: BaseViewModel,
    showLoading: (LoadingDialog2) -> Unit,
    dismissLoading: (LoadingDialog2) -> Unit,
    showCustomLoading: (LoadingDialog2) -> Unit,
    dismissCustomLoading: (LoadingDialog2) -> Unit,
    showLoadingUi: () -> Unit,
    showSuccessUi: () -> Unit,
    showErrorUi: (String) -> Unit,
    onRequestError: (LoadStatusEntity) -> Unit
) {
    viewModel.loadingChange.loading.observe(owner) {
        // Types other than 1, 2 and 3 are ignored; rxHttpRequest never posts type 0.
        when (it.loadingType) {
            1 -> if (it.isShow) showLoading(it) else dismissLoading(it)
            2 -> if (it.isShow) showLoadingUi() else showSuccessUi()
            3 -> if (it.isShow) showCustomLoading(it) else dismissCustomLoading(it)
        }
    }
    viewModel.loadingChange.showError.observe(owner) {
        // Only the full-page loading state (type 2) has a page to replace, so only it switches to
        // the error page. onRequestError runs for every failure: a type-1 failure reaches only
        // onRequestError, because rxHttpRequest has already closed the dialog.
        if (it.loadingType == 2) {
            showErrorUi(it.errorMessage)
        }
        onRequestError(it)
    }
}

/** The first class type argument, along the superclass chain of [cls], that is a subtype of [upper]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(cls: Class<*>, upper: Class<T>): Class<T> {
    // Starts at the concrete class and climbs the superclass chain. At each level only type
    // arguments that are plain classes are tested, so type variables and parameterized arguments
    // are skipped and the search moves up. For a subclass of BaseVBActivity<SomeViewModel,
    // SomeBinding>, asking for BaseViewModel returns SomeViewModel at the first level.
    var type: Class<*>? = cls
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            generic.actualTypeArguments.forEach {
                if (it is Class<*> && upper.isAssignableFrom(it)) return it as Class<T>
            }
        }
        type = type.superclass
    }
    // Reached when no level supplies a matching class argument, for example when the arguments
    // stay type variables all the way up.
    throw IllegalStateException("${cls.name} names no ${upper.simpleName} type argument")
}

/**
 * Returns the instance already held by this owner when one exists for the resolved class.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : BaseViewModel> createViewModel(owner: ViewModelStoreOwner, cls: Class<*>): VM =
    ViewModelProvider(owner).get(typeArgument(cls, BaseViewModel::class.java)) as VM

/**
 * Reflectively calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) with
 * attachToParent false, so the caller decides where the root goes. getMethod throws
 * NoSuchMethodException if that signature is absent.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBinding(cls: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): VB =
    typeArgument(cls, ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, parent, false) as VB
