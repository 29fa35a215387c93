/*
 * Builds the company chartered-bus screen: a banner of booth resources on top and one container
 * that switches between the publish child and the requirement child. The starting tab comes from
 * the "tabIndex" argument, which newInstance stores and onCreate reads. initView adds both
 * children at once and hides the one that does not match that tab. After that, the nav bar
 * switches between them through setCurrentPage. initView also requests the banner content, and the
 * banner is filled when boothResourcesData emits.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.company

import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CarBannerAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentCharteredBusBinding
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

class CharteredBusFragment : BaseFragment<ExclusiveCarViewModel, FragmentCharteredBusBinding>() {

    /**
     * The starting tab: 0 selects the publish child and any other value selects the requirement
     * child. It stays 0 when the fragment has no arguments.
     */
    private var tabIndex = 0
    /**
     * Both children are created together in initView and kept here, so setCurrentPage can show or
     * hide them without adding them again.
     */
    private var charteredBusRequirementFragment: CharteredBusRequirementFragment? = null
    private var charteredBusPublishFragment: CharteredBusPublishFragment? = null
    /**
     * Assigned in initBanner. getBannerData must not run before that, or the lateinit access
     * throws.
     */
    lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>

    /**
     * Reads the list cached under the "company_bus_banner" key. An empty or missing list hides the
     * whole banner instead of showing an empty pager.
     */
    private fun getBannerData() {
        val list = mViewModel.getBannerData("company_bus_banner")
        if (ListUtils2.isNotEmpty(list)) {
            bannerPager.refreshData(list)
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
        // A tap opens the tapped item through CommonJumpUtils and then records a banner click
        // event with a name parameter. create() is called last so the settings above apply to the
        // built pager.
        bannerPager.setOnPageClickListener { clickedView, position ->
            val item = bannerPager.data[position]
            CommonJumpUtils.jumpBoothResource(baseAct, item)
            val jsonObject = JSONObject()
            jsonObject.put("name", "校园包车")
            EventTracker.trackEventWithParams("c_exclusive_vehicle_banner", jsonObject)
        }.create()
    }

    /**
     * Position 0 shows publish and hides requirement, and every other position does the reverse,
     * matching the hidden flags passed in initView. The null checks make this do nothing before
     * initView has created the children.
     */
    private fun setCurrentPage(position: Int) {
        when (position) {
            0 -> {
                charteredBusPublishFragment?.let { FragmentUtils.show(it) }
                charteredBusRequirementFragment?.let { FragmentUtils.hide(it) }
            }
            else -> {
                charteredBusRequirementFragment?.let { FragmentUtils.show(it) }
                charteredBusPublishFragment?.let { FragmentUtils.hide(it) }
            }
        }
    }

    companion object {
        /**
         * The tab travels in the arguments Bundle, so Android restores it when it recreates the
         * fragment.
         */
        fun newInstance(tabIndex: Int) = CharteredBusFragment().apply {
            arguments = Bundle().apply {
                putInt("tabIndex", tabIndex)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        charteredBusPublishFragment = CharteredBusPublishFragment.newInstance()
        charteredBusRequirementFragment = CharteredBusRequirementFragment.newInstance()
        // Both children share one container. The fifth argument hides the one that does not match
        // tabIndex: with tabIndex 2, publish is hidden and requirement is shown.
        FragmentUtils.add(
            childFragmentManager, charteredBusPublishFragment!!,
            R.id.fl_container, charteredBusPublishFragment!!::class.simpleName, tabIndex != 0, false
        )
        FragmentUtils.add(
            childFragmentManager, charteredBusRequirementFragment!!,
            R.id.fl_container, charteredBusRequirementFragment!!::class.simpleName, tabIndex == 0, false
        )
        // Highlights the nav bar item that matches the child shown above. Later taps are routed
        // through setCurrentPage.
        mBinding.navBar.setCurClick(tabIndex)
        mBinding.navBar.setOnItemClick { position ->
            setCurrentPage(position)
        }
        // The banner view is configured before the request, so bannerPager is already initialised
        // when the result is applied.
        initBanner()
        mViewModel.getBanner()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the default 0 only when arguments exist. A bundle without the key also gives 0.
        arguments?.let {
            tabIndex = requireArguments().getInt("tabIndex")
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume records two page-view events, and the second carries this page's name.
        EventTracker.trackEvent("pv_service")

        /**
         * 单位包车 页面
         */
        val jsonObject = JSONObject()
        jsonObject.put("name", "单位包车")
        EventTracker.trackEventWithParams("pv_exclusive_vehicle", jsonObject)
    }

    override fun onBindViewClick() {
    }

    override fun onRequestSuccess() {
        // Each emission reads the banner list again by key instead of using the emitted value.
        mViewModel.boothResourcesData.observe(this) {
            getBannerData()
        }
    }
}
