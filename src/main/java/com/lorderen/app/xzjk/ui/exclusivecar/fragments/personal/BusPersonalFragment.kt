/*
 * Hosts two child fragments in one container, switched by a nav bar, with a banner above them fed
 * by the view model. newInstance stores the starting tab in the arguments, onCreate reads it back,
 * and initView adds both children with only the chosen one visible, marks the nav bar, builds the
 * banner and then asks the view model for banner data. Each change of boothResourcesData refills
 * the banner or hides it. Banner taps and every resume send tracking events.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.personal

import android.os.Bundle
import android.view.View

import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CarBannerAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentCharteredBusPersonalBinding
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.ExclusiveCarViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.blankj.utilcode.util.FragmentUtils
import com.lorderen.trackbase.util.ListUtils2
import com.zhpan.bannerview.BannerViewPager

import org.json.JSONObject

/**
 * @desc 个人大巴
 */
class BusPersonalFragment : BaseFragment<ExclusiveCarViewModel, FragmentCharteredBusPersonalBinding>() {
    companion object {
        /**
         * The tab index goes into the arguments rather than a field so that onCreate can read it
         * back from the Bundle.
         */
        fun newInstance(tabIndex: Int): BusPersonalFragment {
            val fragment = BusPersonalFragment()
            val bundle = Bundle()
            bundle.putInt("tabIndex", tabIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var busPersonalPublishFragment: BusPersonalPublishFragment? = null
    private var busPersonalRequirementFragment: BusPersonalRequirementFragment? = null

    /**
     * Assigned only in initBanner, so getBannerData must not run before initView, or reading it
     * throws.
     */
    lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>

    /**
     * Stays 0, the publish tab, when the fragment was built without arguments.
     */
    private var tabIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tabIndex = requireArguments().getInt("tabIndex")
        }
    }

    /**
     * Both children are created and added on every call, and neither is removed here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        busPersonalPublishFragment = BusPersonalPublishFragment.newInstance()
        busPersonalRequirementFragment = BusPersonalRequirementFragment.newInstance()

        // the last two flags are: hidden, added to back stack
        FragmentUtils.add(
            childFragmentManager, busPersonalPublishFragment!!, R.id.fl_container,
            busPersonalPublishFragment!!::class.simpleName,
            tabIndex != 0, false
        )

        // The hidden flags are opposite: tabIndex 0 hides this child and shows the publish one,
        // and any other value, such as 1, does the reverse, matching the branch in setCurrentPage.
        FragmentUtils.add(
            childFragmentManager, busPersonalRequirementFragment!!, R.id.fl_container,
            busPersonalRequirementFragment!!::class.simpleName,
            tabIndex == 0, false
        )

        mBinding.navBar.setCurClick(tabIndex)
        mBinding.navBar.setOnItemClick {
            setCurrentPage(it)
        }
        // The banner is built before the data request, so bannerPager is already assigned when
        // results can arrive.
        initBanner()

        mViewModel.getBanner()
    }

    /**
     * 切换到第几个Fragment
     *
     */
    private fun setCurrentPage(page: Int) {
        // Only 0 selects the publish child; every other index selects the requirement child.
        if (page == 0) {
            busPersonalPublishFragment?.let { FragmentUtils.show(it) }
            busPersonalRequirementFragment?.let { FragmentUtils.hide(it) }
        } else {
            busPersonalRequirementFragment?.let { FragmentUtils.show(it) }
            busPersonalPublishFragment?.let { FragmentUtils.hide(it) }
        }
    }

    override fun onBindViewClick() {
    }

    override fun onRequestSuccess() {
        // Every emission re-reads the banner list instead of using the emitted value, and it is
        // bound to the fragment's lifecycle rather than the view's.
        mViewModel.boothResourcesData.observe(this) {
            getBannerData()
        }
    }

    private fun getBannerData() {
        val data = mViewModel.getBannerData("scatter_bus_banner")
        // An empty result collapses the banner with GONE so it takes no space.
        if (ListUtils2.isNotEmpty(data)) {
            bannerPager.refreshData(data)
            bannerPager.visibility = View.VISIBLE
        } else {
            bannerPager.visibility = View.GONE
        }
    }

    private fun initBanner() {
        bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        bannerPager.setAdapter(CarBannerAdapter())
        bannerPager.setIndicatorStyle(0)
        bannerPager.setIndicatorSlideMode(4)
        bannerPager.setIndicatorSliderGap(DensityUtils2.dp2px(7f))
        bannerPager.setIndicatorSliderRadius(
            DensityUtils2.dp2px(3f),
            DensityUtils2.dp2px(4f)
        )
        bannerPager.setIndicatorSliderColor(
            ColorResolver.getColor(R.color.white),
            ColorResolver.getColor(R.color.white)
        )
        bannerPager.registerLifecycleObserver(lifecycle)
        bannerPager.setOnPageClickListener { clickedView, position ->
            //点击事件
            val itemInfo = (bannerPager.data[position] as BoothResourceRspDataBoothResources)
            CommonJumpUtils.jumpBoothResource(baseAct, itemInfo)
            val json = JSONObject()
            json.put("name", "个人包车")
            EventTracker.trackEventWithParams("c_exclusive_vehicle_banner", json)
        }
        // create is called last, after the adapter, indicator and listener are set.
        bannerPager.create()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, including returns from the banner jump, so both page-view events
        // can fire several times per visit.
        EventTracker.trackEvent("pv_private")
        val json = JSONObject()
        json.put("name", "个人包车")
        EventTracker.trackEventWithParams("pv_exclusive_vehicle", json)
    }
}
