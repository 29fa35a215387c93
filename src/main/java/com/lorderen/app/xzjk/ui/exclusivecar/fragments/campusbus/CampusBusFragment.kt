/*
 * Hosts the campus bus screen: a banner above a container in which a nav bar switches between
 * ChildManagementFragment and CampusBusRequirementFragment. The tab chosen at creation arrives as
 * the tabIndex argument, decides which child starts visible and is passed to the nav bar. Later
 * nav bar clicks only show one child and hide the other, so both stay added. Banner data is
 * requested in initView and read back by the observer registered in onRequestSuccess, which takes
 * the view model's booth resources under the school_bus_banner key. Page views and banner clicks
 * are reported to EventTracker.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.campusbus

import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CarBannerAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentCampusBusBinding
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.ExclusiveCarViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.blankj.utilcode.util.FragmentUtils
import com.zhpan.bannerview.BannerViewPager
import org.json.JSONObject

/**
 * 校园公交
 */
class CampusBusFragment : BaseFragment<ExclusiveCarViewModel, FragmentCampusBusBinding>() {
    companion object {
        /**
         * tabIndex 0 starts on the child management page, and any other value starts on the
         * requirement list.
         */
        fun newInstance(tabIndex: Int): CampusBusFragment {
            val args = Bundle()
            args.putInt("tabIndex", tabIndex)
            val fragment = CampusBusFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var tabIndex = 0

    /**
     * Both children stay null until initView creates them.
     */
    private var childManagementFragment: ChildManagementFragment? = null
    private var campusBusRequirementFragment: CampusBusRequirementFragment? = null

    public lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tabIndex = requireArguments().getInt("tabIndex")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        childManagementFragment = ChildManagementFragment.create()
        campusBusRequirementFragment = CampusBusRequirementFragment.newInstance()
        // Both children go into the same container without a back stack entry, and the hide flags
        // leave exactly one visible; for example, tabIndex 1 adds childManagementFragment hidden
        // and campusBusRequirementFragment shown.
        FragmentUtils.add(
            childFragmentManager,
            childManagementFragment!!,
            R.id.fl_container,
            childManagementFragment!!::class.simpleName,
            tabIndex != 0,
            false
        )
        FragmentUtils.add(
            childFragmentManager,
            campusBusRequirementFragment!!,
            R.id.fl_container,
            campusBusRequirementFragment!!::class.simpleName,
            tabIndex == 0,
            false
        )

        // Keeps the nav bar's highlighted item in step with the child that the add calls above
        // left visible.
        mBinding.navBar.setCurClick(tabIndex)
        mBinding.navBar.setOnItemClick {
            setCurrentPage(it)
        }
        initBanner()
        mViewModel.getBanner()
    }

    private fun initBanner() {
        //初始化
        bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        bannerPager.setAdapter(CarBannerAdapter())
        bannerPager.setIndicatorStyle(0)
        bannerPager.setIndicatorSlideMode(4)
        bannerPager.setIndicatorSliderGap(DensityUtils2.dp2px(7f))
        bannerPager.setIndicatorSliderRadius(DensityUtils2.dp2px(3f), DensityUtils2.dp2px(4f))
        bannerPager.setIndicatorSliderColor(
            ColorResolver.getColor(R.color.white),
            ColorResolver.getColor(R.color.white)
        )
        // Lets the banner follow this fragment's lifecycle events.
        bannerPager.registerLifecycleObserver(lifecycle)
        // The clicked position indexes the banner's current data, so the item opened is the one
        // that refreshData last supplied; the click is then tracked under the screen name.
        bannerPager.setOnPageClickListener { view, position ->
            val item = bannerPager.data[position]
            CommonJumpUtils.jumpBoothResource(baseAct, item)
            val json = JSONObject()
            json.put("name", "校园公交")
            EventTracker.trackEventWithParams("c_exclusive_vehicle_banner", json)
        }

        // create() comes after all the configuration above; the pages themselves arrive later
        // through refreshData.
        bannerPager.create()
    }

    private fun getBannerData() {
        val data = mViewModel.getBannerData("school_bus_banner")
        // Without data, the banner is hidden instead of showing stale pages.
        if (ListUtils2.isNotEmpty(data)) {
            bannerPager.refreshData(data)
            bannerPager.visibility = View.VISIBLE
        } else {
            bannerPager.visibility = View.GONE
        }
    }

    override fun onRequestSuccess() {
        // Each emission reads the campus banner key again, so any later booth resource update also
        // redraws or hides the banner.
        mViewModel.boothResourcesData.observe(this) {
            getBannerData()
        }
    }

    private fun setCurrentPage(position: Int) {
        // Position 0 shows childManagementFragment and hides the requirement fragment.
        // Every other position swaps them.
        if (position == 0) {
            childManagementFragment?.let { FragmentUtils.show(it) }
            campusBusRequirementFragment?.let { FragmentUtils.hide(it) }
        } else {
            campusBusRequirementFragment?.let { FragmentUtils.show(it) }
            childManagementFragment?.let { FragmentUtils.hide(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Page-view events are sent on every resume, including returns from pages opened by a
        // banner click.
        EventTracker.trackEvent("pv_transit")
        val json = JSONObject()
        json.put("name", "校园公交")
        EventTracker.trackEventWithParams("pv_exclusive_vehicle", json)
    }

    override fun onBindViewClick() {

    }
}
