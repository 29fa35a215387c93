/*
 * Shows the user's campus custom bus requirements as a paged list with pull-to-refresh. Refresh
 * and load-more both call the view model's list request, passing true for the first page and false
 * for the next one. The observer set up in onRequestSuccess feeds each response to the adapter and
 * shows or hides the empty view. The list reloads from the first page whenever the fragment
 * resumes or is unhidden. Tapping a row or the hint opens an mpaas page and logs a tracking event.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.campusbus

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lorderen.app.xzjk.adapter.CampusBusRequirementAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentCampusBusRequirementBinding
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.CampusBusViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.util.decoration.SpaceItemDecoration
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.util.DensityUtils2

import org.json.JSONObject

/**
 * 校园通勤- 校园定制-定制需求
 */
class CampusBusRequirementFragment :
    BaseFragment<CampusBusViewModel, FragmentCampusBusRequirementBinding>() {

    companion object {
        fun newInstance(): CampusBusRequirementFragment {
            return CampusBusRequirementFragment()
        }
    }

    // 定制需求 adapter
    private val campusBusRequireAdapter by lazy { CampusBusRequirementAdapter() }

    /**
     * 添加刷新和加载更多监听
     */
    private fun initRefresh() {
        // Refresh passes true to request the first page again, and load-more passes false to
        // append the next page.
        mBinding.smart.smartRefresh
            .refresh {
                mViewModel.getCampusBusRequirementList(true)
            }
            .loadMore {
                mViewModel.getCampusBusRequirementList(false)
            }
    }

    /**
     * 初始化定制需求列表
     */
    private fun initRequireRv() {
        with(mBinding.smart.smartRecycler) {
            adapter = campusBusRequireAdapter
            // Builds the detail path from the id of the tapped item, so an item with id 42 opens
            // "pages/bus/customization/detail?id=42".
            setOnItemClick(
                adapter = campusBusRequireAdapter
            ) { _, _, position ->
                CommonJumpUtils.jumpToAppPage(
                    mActivity,
                    "mpaas",
                    "pages/bus/customization/detail?id=" +
                        (campusBusRequireAdapter.data[position]).id
                )
                EventTracker.trackEvent("c_transit_taste")
            }
            layoutManager = LinearLayoutManager(baseAct)
            // Adds 10dp of spacing, converted to pixels, between list rows.
            addItemDecoration(SpaceItemDecoration(0, DensityUtils2.dp2px(10f), false))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRefresh()
        initRequireRv()
    }

    /**
     * Stays empty because onResume already loads the first page each time the fragment is shown.
     */
    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page on every resume, so the list is fresh after returning from the
        // detail or setting pages.
        onLoadRetry()
    }

    /**
     * Hiding and showing a fragment does not trigger onResume, so the list is reloaded here when
     * the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onLoadRetry()
        }
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.tvHint) {
            when (it) {
                mBinding.tvHint -> {
                    CommonJumpUtils.jumpToAppPage(
                        mActivity,
                        "mpaas",
                        "pages/bus/customization/setting"
                    )
                    val jsonObject = JSONObject()
                    jsonObject.put("name", "提醒")
                    EventTracker.trackEventWithParams("c_transit_button", jsonObject)
                }
            }
        }
    }

    override fun onRequestSuccess() {
        // The observer is bound to this fragment's lifecycle.
        mViewModel.campusBusRequirementResponse.observe(
            this
        ) {
            campusBusRequireAdapter
                .loadListSuccess(it, mBinding.smart.smartRefresh)
            // The empty view is only updated after a refresh, so an empty load-more page leaves it
            // unchanged.
            if (it.isRefresh()) {
                if (it.isEmpty()) {
                    mBinding.smart.empty.emptyTitle.text = "暂无添加"
                    mBinding.smart.empty.emptyMessage.text = "您还未发起过校园定制～"
                    mBinding.smart.empty.emptyAll.visibility = View.VISIBLE
                } else {
                    mBinding.smart.empty.emptyAll.visibility = View.GONE
                }
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors from the list request reach the adapter, which ends the refresh or load-more
        // state. Other request errors are ignored here.
        if (loadStatus.requestCode == "xuzhou-biz-server/api/school-custom-bus/list") {
            campusBusRequireAdapter.loadListError(
                loadStatus,
                mBinding.smart.smartRefresh
            )
        }
    }

    /**
     * A retry always restarts from the first page.
     */
    override fun onLoadRetry() {
        mViewModel.getCampusBusRequirementList(true)
    }
}
