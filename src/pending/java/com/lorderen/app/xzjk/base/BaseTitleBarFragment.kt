package com.lorderen.app.xzjk.base

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.trackbase.p3.g
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar

/**
 * 提供了ImmersionBar状态栏解决方案
 * 提供了TitleBar解决方案
 *
 */
abstract class BaseTitleBarFragment<VM : BaseViewModel, VB : ViewBinding> : BaseFragment<VM, VB>(), g {


    ///////////////////////////////////////////////////////////////////////////
    // ImmersionBar
    ///////////////////////////////////////////////////////////////////////////

    open fun isStatusBarEnabled(): Boolean = false

    /**
     * Follows the host activity by default, which needs baseAct and so an attached fragment.
     */
    open fun isStatusBarDarkFont(): Boolean = baseAct.isStatusBarDarkFont()

    /**
     * 状态栏沉浸
     *
     * @return ImmersionBar
     */
    open fun createStatusBarConfig(): ImmersionBar {
        // Built on first access through statusBarConfig and then reused, so later changes to
        // isStatusBarDarkFont are ignored for this fragment.
        return ImmersionBar.with(this)
            // 状态栏字体是否为深色
            .statusBarDarkFont(isStatusBarDarkFont())
            .statusBarColor(R.color.common_title_bar_color)
            .autoDarkModeEnable(true, 0.2f)
    }

    private var immersionBar: ImmersionBar? = null

    val statusBarConfig: ImmersionBar
        get() {
            // Lazy single creation. The instance lives as long as the fragment, not the view.
            if (immersionBar == null) {
                immersionBar = createStatusBarConfig()
            }
            return immersionBar!!
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume as well as in onViewCreated, so the first display applies it twice.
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
        // While isFirst holds, the lookup is redone on each call, so a bar found in an earlier
        // binding is not returned. The binding root must be a ViewGroup, or the cast throws.
        if (titleBar == null || isFirst) {
            val binding = mBinding
            titleBar = obtainTitleBar(binding.root as ViewGroup)
        }
        return titleBar
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = getTitleBar()
        // A layout without a title bar is allowed, and the listener is then never set.
        titleBar.let { if (it != null) it.setOnTitleBarListener(this) }
        // Off by default (isStatusBarEnabled returns false). Subclasses opt in, and the title bar
        // step only runs when a bar was found.
        if (isStatusBarEnabled()) {
            // 设置共同沉浸式样式
            statusBarConfig.init()
            // 设置标题栏沉浸
            titleBar.let {
                if (it != null) {
                    ImmersionBar.setTitleBar(this, it)
                }
            }
        }
    }

    override fun setLeftTitle(id: Int) {
        g.a.m(this, id)
    }

    override fun setLeftTitle(text: CharSequence?) {
        g.a.n(this, text)
    }

    override fun setCenterTitle(@StringRes id: Int) {
        g.a.i(this, id)
    }

    override fun setCenterTitle(text: CharSequence?) {
        g.a.j(this, text)
    }

    override fun setRightTitle(id: Int) {
        g.a.q(this, id)
    }

    override fun setRightTitle(text: CharSequence?) {
        g.a.r(this, text)
    }

    override fun setLeftIcon(id: Int) {
        g.a.k(this, id)
    }

    override fun setLeftIcon(drawable: Drawable?) {
        g.a.l(this, drawable)
    }

    override fun setRightIcon(id: Int) {
        g.a.o(this, id)
    }

    override fun setRightIcon(drawable: Drawable?) {
        g.a.p(this, drawable)
    }

    override fun getLeftIcon(): Drawable? {
        return g.a.a(this)
    }

    override fun getLeftTitle(): CharSequence? {
        return g.a.b(this)
    }

    override fun getRightIcon(): Drawable? {
        return g.a.c(this)
    }

    override fun getRightTitle(): CharSequence? {
        return g.a.d(this)
    }

    override fun obtainTitleBar(rootView: ViewGroup?): TitleBar? {
        return g.a.e(this, rootView)
    }

    override fun onLeftClick(titleBar: TitleBar) {
        g.a.f(this, titleBar)
    }

    override fun onRightClick(titleBar: TitleBar) {
        g.a.g(this, titleBar)
    }

    override fun onTitleClick(titleBar: TitleBar) {
        g.a.h(this, titleBar)
    }
}
