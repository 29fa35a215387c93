/*
 * Adds an optional immersive status bar and a title bar to BaseFragment. Subclasses opt in through
 * isStatusBarEnabled. When it returns true, the cached ImmersionBar config is applied in
 * onViewCreated and again on every onResume. onViewCreated also finds the title bar inside the
 * binding root and makes this fragment its listener. All title bar getters, setters and click
 * handlers forward to TitleBarHost.
 */
package com.lorderen.app.xzjk.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.trackbase.host.TitleBarHost
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar

/**
 * 提供了ImmersionBar状态栏解决方案
 * 提供了TitleBar解决方案
 *
 */
abstract class BaseTitleBarFragment<VM : BaseViewModel, VB : ViewBinding> : BaseFragment<VM, VB>(), TitleBarHost {


    ///////////////////////////////////////////////////////////////////////////
    // ImmersionBar
    ///////////////////////////////////////////////////////////////////////////

    open fun isStatusBarEnabled(): Boolean = false

    /**
     * Follows the host activity's setting, so it reads baseAct and must only be called after
     * onAttach.
     */
    open fun isStatusBarDarkFont(): Boolean = baseAct.isStatusBarDarkFont()

    /**
     * 状态栏沉浸
     *
     * @return ImmersionBar
     */
    open fun createStatusBarConfig(): ImmersionBar {
        // Called at most once per fragment instance, through statusBarConfig; override it to
        // change the color or font settings.
        return ImmersionBar.with(this)
            // 状态栏字体是否为深色
            .statusBarDarkFont(isStatusBarDarkFont())
            .statusBarColor(R.color.common_title_bar_color)
            .autoDarkModeEnable(true, 0.2f)
    }

    private var immersionBar: ImmersionBar? = null

    val statusBarConfig: ImmersionBar
        get() {
            if (immersionBar == null) {
                // Built lazily on first use and then reused, so later changes to
                // isStatusBarDarkFont do not reach a config that already exists.
                immersionBar = createStatusBarConfig()
            }
            return immersionBar!!
        }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, so returning to this fragment restores its status bar style.
        if (isStatusBarEnabled()) {
            // 初始化沉浸式状态栏
            statusBarConfig.init()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ImmersionBar & TitleBar
    ///////////////////////////////////////////////////////////////////////////

    /** 标题栏对象 */
    private var titleBar: TitleBar? = null

    override fun getTitleBar(): TitleBar? {
        // Searches again whenever nothing has been found yet or while isFirst is true; a null
        // result is not cached, so each such call repeats the search.
        if (titleBar == null || isFirst) {
            val binding = mBinding
            // The binding root must be a ViewGroup, or this cast throws ClassCastException.
            titleBar = obtainTitleBar(binding.root as ViewGroup)
        }
        return titleBar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs BaseFragment's setup, including EventBus registration, before the title bar is
        // wired.
        super.onViewCreated(view, savedInstanceState)
        val titleBar = getTitleBar()
        // If no title bar is found, no listener is set and the click callbacks never fire.
        titleBar.let { if (it != null) it.setOnTitleBarListener(this) }
        if (isStatusBarEnabled()) {
            // 设置共同沉浸式样式
            statusBarConfig.init()
            // 设置标题栏沉浸
            titleBar.let {
                if (it != null) {
                    // Lets ImmersionBar adjust the title bar for the status bar height; this step
                    // is skipped when there is no title bar.
                    ImmersionBar.setTitleBar(this, it)
                }
            }
        }
    }

    override fun setLeftTitle(id: Int) {
        // The title bar setters and getters forward unchanged to TitleBarHost's implementations.
        super<TitleBarHost>.setLeftTitle(id)
    }

    override fun setLeftTitle(text: CharSequence?) {
        super<TitleBarHost>.setLeftTitle(text)
    }

    override fun setCenterTitle(@StringRes id: Int) {
        super<TitleBarHost>.setCenterTitle(id)
    }

    override fun setCenterTitle(text: CharSequence?) {
        super<TitleBarHost>.setCenterTitle(text)
    }

    override fun setRightTitle(id: Int) {
        super<TitleBarHost>.setRightTitle(id)
    }

    override fun setRightTitle(text: CharSequence?) {
        super<TitleBarHost>.setRightTitle(text)
    }

    override fun setLeftIcon(id: Int) {
        super<TitleBarHost>.setLeftIcon(id)
    }

    override fun setLeftIcon(drawable: Drawable?) {
        super<TitleBarHost>.setLeftIcon(drawable)
    }

    override fun setRightIcon(id: Int) {
        super<TitleBarHost>.setRightIcon(id)
    }

    override fun setRightIcon(drawable: Drawable?) {
        super<TitleBarHost>.setRightIcon(drawable)
    }

    override fun getLeftIcon(): Drawable? {
        return super<TitleBarHost>.getLeftIcon()
    }

    override fun getLeftTitle(): CharSequence? {
        return super<TitleBarHost>.getLeftTitle()
    }

    override fun getRightIcon(): Drawable? {
        return super<TitleBarHost>.getRightIcon()
    }

    override fun getRightTitle(): CharSequence? {
        return super<TitleBarHost>.getRightTitle()
    }

    override fun obtainTitleBar(rootView: ViewGroup?): TitleBar? {
        // The lookup is delegated to TitleBarHost; getTitleBar passes the binding root here.
        return super<TitleBarHost>.obtainTitleBar(rootView)
    }

    override fun onLeftClick(titleBar: TitleBar) {
        // Click handling is delegated to TitleBarHost; subclasses override these methods to react
        // to taps.
        super<TitleBarHost>.onLeftClick(titleBar)
    }

    override fun onRightClick(titleBar: TitleBar) {
        super<TitleBarHost>.onRightClick(titleBar)
    }

    override fun onTitleClick(titleBar: TitleBar) {
        super<TitleBarHost>.onTitleClick(titleBar)
    }
}
