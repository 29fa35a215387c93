/*
 * Debug entry page that shows four test fragments in a ViewPager2 with a MagicIndicator tab bar
 * above it. initView first fills a title list and a fragment list in matching order, then builds
 * the pager adapter and the indicator from them.
 */
package com.lorderen.app.xzjk.ui.test

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lorderen.app.xzjk.adapter.BaseVp2FragmentStateAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityAppTestBinding
import com.lorderen.app.xzjk.ui.test.fragment.TestH5Fragment
import com.lorderen.app.xzjk.ui.test.fragment.TestOtherFragment
import com.lorderen.app.xzjk.ui.test.fragment.TestRpcFragment
import com.lorderen.app.xzjk.ui.test.fragment.TestUIFragment
import com.lorderen.app.xzjk.widget.indicator.ViewPager2Helper
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.app.xzjk.widget.indicator.LineNavigatorAdapterWithVp2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 描述　: 调试页，按H5容器、UI组件、RPC、其它分页展示测试入口
 */
class TestMainActivity : BaseActivity<BaseViewModel, ActivityAppTestBinding>() {

    /**
     * Index i here must match index i in fragmentListTitle, because the pager adapter and the
     * indicator adapter read the two lists separately.
     */
    private var fragmentList = ArrayList<Fragment>()
    private var fragmentListTitle = ArrayList<String>()

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("调试页")
        fragmentListTitle.add("H5容器")
        fragmentListTitle.add("UI组件")
        fragmentListTitle.add("RPC")
        fragmentListTitle.add("其它")
        fragmentList.add(TestH5Fragment())
        fragmentList.add(TestUIFragment())
        fragmentList.add(TestRpcFragment())
        fragmentList.add(TestOtherFragment())

        // 初始化ViewPager2
        initVpAdapter()
        // 初始化
        initIndicatorAdapter()
    }

    /**
     * 初始化MagicIndicator
     */
    private fun initIndicatorAdapter() {
        // The navigator draws one tab per title and uses mBinding.vp2 to switch pages when a tab
        // is tapped.
        val commonNavigator = CommonNavigator(this)
        // 设置适配器
        commonNavigator.adapter =
            LineNavigatorAdapterWithVp2(fragmentListTitle, mBinding.vp2)
        // ViewPager2Helper then mirrors page scrolls back onto the indicator, so tabs and pages
        // stay in step.
        mBinding.magicIndicator.navigator = commonNavigator
        // 绑定到ViewPager2
        ViewPager2Helper.bindViewPager2(mBinding.magicIndicator, mBinding.vp2)

    }

    /**
     * 初始化ViewPager2
     */
    private fun initVpAdapter() {
        val stateAdapter =
            BaseVp2FragmentStateAdapter(supportFragmentManager, lifecycle, fragmentList)
        // Setting the limit to the list size (4) keeps every page alive, so switching tabs does
        // not rebuild the test fragments.
        mBinding.vp2.offscreenPageLimit = fragmentList.size
        mBinding.vp2.adapter = stateAdapter
    }

}
