/*
 * Hosts the bus rental screen: a tab bar switching between two child fragments stacked in one
 * container, and a banner of booth resources. The starting tab comes in through the arguments, is
 * read in onCreate and is used by initView to decide which child starts hidden. initView builds
 * the banner pager before asking the view model for banner data, because getBannerData writes into
 * that pager. Each emission of boothResourcesData refreshes the banner or hides it.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental

import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CarBannerAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentBusRentalBinding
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

class BusRentalFragment : BaseFragment<ExclusiveCarViewModel, FragmentBusRentalBinding>() {
    companion object {
        /**
         * Puts the tab index under the key that onCreate reads back.
         */
        fun newInstance(tabIndex: Int): BusRentalFragment {
            val fragment = BusRentalFragment()
            val args = Bundle()
            args.putInt("tabIndex", tabIndex)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both children are created in initView and only shown or hidden afterwards, never replaced.
     */
    private var busRentalPublishFragment: BusRentalPublishFragment? = null
    private var busRentalRequirementFragment: BusRentalRequirementFragment? = null

    /**
     * 当前tab 集合的下标
     */
    private var tabIndex = 0

    override fun initView(savedInstanceState: Bundle?) {
        busRentalPublishFragment = BusRentalPublishFragment.newInstance()
        busRentalRequirementFragment =
            BusRentalRequirementFragment.newInstance()
        // Both children go into the same container without a back stack, and exactly one starts
        // hidden. With tabIndex 1 the publish child is hidden and the requirement child shows;
        // with 0 it is the other way round.
        FragmentUtils.add(
            childFragmentManager,
            busRentalPublishFragment!!,
            R.id.fl_container,
            busRentalPublishFragment!!::class.simpleName,
            tabIndex != 0,
            false
        )

        FragmentUtils.add(
            childFragmentManager,
            busRentalRequirementFragment!!,
            R.id.fl_container,
            busRentalRequirementFragment!!::class.simpleName,
            tabIndex == 0,
            false
        )

        // The nav bar is set to the same index that chose the visible child, so the highlight and
        // the content agree.
        mBinding.navBar.setCurClick(tabIndex)
        mBinding.navBar.setOnItemClick { index ->
            setCurrentPage(index)
        }

        initBanner()
        mViewModel.getBanner()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Without arguments tabIndex stays 0, so the publish child is shown first.
            tabIndex = requireArguments().getInt("tabIndex")
        }
    }

    override fun onBindViewClick() {

    }

    override fun onRequestSuccess() {
        // Every new value reloads the banner, so a later getBanner result replaces the shown
        // items.
        mViewModel.boothResourcesData.observe(this) {
            getBannerData()
        }
    }

    override fun onResume() {
        super.onResume()
        val data = JSONObject()
        data.put("name", "车辆租赁")
        // Sent on every resume, so returning to this screen counts again.
        EventTracker.trackEventWithParams("pv_exclusive_vehicle", data)
    }

    private fun getBannerData() {
        // Only entries for the lease_banner slot are kept; an empty result hides the whole banner.
        val bannerData =
            mViewModel.getBannerData("lease_banner")
        if (ListUtils2.isNotEmpty(bannerData)) {
            bannerPager.refreshData(bannerData)
            bannerPager.visibility = View.VISIBLE
        } else
            bannerPager.visibility = View.GONE
    }

    // 轮播广告位
    lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>

    private fun initBanner() {
        // Must run before getBannerData, because bannerPager is lateinit and only assigned here.
        bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        bannerPager.apply {
            setAdapter(CarBannerAdapter())
            setIndicatorStyle(0)
            setIndicatorSlideMode(4)
            setIndicatorSliderGap(DensityUtils2.dpToPx(7f))
            setIndicatorSliderRadius(DensityUtils2.dpToPx(3f), DensityUtils2.dpToPx(4f))
            setIndicatorSliderColor(
                ColorResolver.getColor(R.color.white),
                ColorResolver.getColor(R.color.white)
            )
            // 给Banner添加生命周期监听
            registerLifecycleObserver(lifecycle)
            setOnPageClickListener { _, position ->
                val data = data[position]
                CommonJumpUtils.jumpBoothResource(this@BusRentalFragment.baseAct, data)

                // 埋点
                val eventData = JSONObject().apply {
                    put("name", "车辆租赁")
                }
                // Tracked after the jump is started, with the same page name as the page view
                // event.
                EventTracker.trackEventWithParams("c_exclusive_vehicle_banner", eventData)
            }
        }.create()
    }

    private fun setCurrentPage(pageIndex: Int) {
        // Index 0 means publish; any other index shows the requirement child, and the other child
        // is hidden each time.
        if (pageIndex == 0) {

            busRentalPublishFragment?.let {
                //发布
                FragmentUtils.show(it)
            }

            busRentalRequirementFragment?.let {
                //需求
                FragmentUtils.hide(it)
            }
        } else {

            busRentalRequirementFragment?.let {
                //需求
                FragmentUtils.show(it)
            }

            busRentalPublishFragment?.let {
                //发布
                FragmentUtils.hide(it)
            }
        }
    }
}
