/*
 * Shows the exclusive-car screen as a tab strip over a ViewPager2 with one fragment per category
 * name. The category names come from ExclusiveCarViewModel. initView styles the title bar, then
 * initData reads the tabName and tabIndex extras and calls getExclusive. When exclusiveResult
 * delivers the list, the pager is built first, because that step sets currentPosition. The tabs
 * are then bound to the pager, and the pager jumps to the wanted tab.
 */
package com.lorderen.app.xzjk.ui.exclusivecar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.adapter.CommonFragmentStateAdapter
import com.lorderen.app.xzjk.databinding.ActivityExclusivecarBinding
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental.BusRentalFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.campusbus.CampusBusFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.company.CharteredBusFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.personal.BusPersonalFragment
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.ExclusiveCarViewModel
import com.lorderen.app.xzjk.ui.main.EmptyFragment
import com.lorderen.app.xzjk.widget.indicator.ViewPager2Helper
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class ExclusiveCarActivity : BaseActivity<ExclusiveCarViewModel, ActivityExclusivecarBinding>() {

    /**
     * Created lazily so it is built from the activity only on first use in initTabLayout.
     */
    private val commonNavigator: CommonNavigator by lazy { CommonNavigator(this) }
    private var pagerAdapter: CommonFragmentStateAdapter<BaseFragment<*, *>>? = null
    /**
     * Also written by TabTitleAdapter when a title is tapped, so it follows the tab the user
     * picked.
     */
    var currentPosition = 0

    /**
     * 需要显示的选中tab
     */
    private var tabName: String? = null

    /**
     * 需要加载的fragment默认显示几个小项
     */
    private var tabIndex: Int = 0

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No extras are passed here, so tabName is null, tabIndex is 0 and the first tab is
            // shown.
            context.startActivity(Intent(context, ExclusiveCarActivity::class.java))
        }
    }

    /**
     * Maps a tab title to its fragment and passes i as that fragment's starting sub-item. Any
     * title not listed here gets an EmptyFragment.
     */
    private fun getResourceFragment(type: String, i: Int): BaseFragment<*, *> {
        return when (type) {
            "单位包车" -> CharteredBusFragment.newInstance(i)
            "个人包车" -> BusPersonalFragment.newInstance(i)
            "校园公交" -> CampusBusFragment.newInstance(i)
            "车辆租赁" -> BusRentalFragment.newInstance(i)
            else -> EmptyFragment.newInstance()
        }
    }

    private fun initTabLayout(list: ArrayList<String>) {
        commonNavigator.adapter = TabTitleAdapter(list, this)
        mBinding.tl.navigator = commonNavigator;
        ViewPager2Helper.bindViewPager2(mBinding.tl, mBinding.viewPager)
    }

    /**
     * Example: for the list ["单位包车", "校园公交"] with tabName "校园公交" and tabIndex 2, currentPosition
     * becomes 1. CampusBusFragment.newInstance(2) is added at position 1, and
     * CharteredBusFragment.newInstance(0) at position 0.
     */
    private fun initViewPager(list: ArrayList<String>) {
        pagerAdapter = CommonFragmentStateAdapter(this, lifecycle)
        list.forEachIndexed { index, s ->
            if (s == tabName) {
                currentPosition = index
                pagerAdapter?.addFragment(getResourceFragment(s, tabIndex))
            } else {
                pagerAdapter?.addFragment(getResourceFragment(s, 0))
            }
        }
        mBinding.viewPager.isUserInputEnabled = true
        // Keeps every page alive off screen. coerceAtLeast(1) is needed because ViewPager2 rejects
        // a limit of 0, which an empty list would give.
        mBinding.viewPager.offscreenPageLimit = pagerAdapter!!.itemCount.coerceAtLeast(1)
        mBinding.viewPager.adapter = pagerAdapter
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    fun initData() {
        tabName = intent.getStringExtra("tabName")
        tabIndex = intent.getIntExtra("tabIndex", 0)
        mViewModel.getExclusive()
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setLeftTitle("专享用车")
        getTitleBar()?.let {
            it.setBackgroundColor(getColorExt(R.color.transparent))
            it.setLineVisible(false)
            it.setLeftTitleColor(getColorExt(R.color.white))
            it.setLeftIconTint(getColorExt(R.color.white))
        }
        initData()
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun onRequestSuccess() {
        mViewModel.exclusiveResult.observe(this, { list ->
            initViewPager(list)
            initTabLayout(list)
            // Passing false jumps to the page without animating the scroll.
            mBinding.viewPager.setCurrentItem(currentPosition, false)
        })
    }
}
