/*
 * Shows the user's chartered-bus requirement list with pull-to-refresh and paging, and each row
 * opens its detail page. Every load goes through getCharteredBusRequirementList, where true
 * reloads from the start and false fetches the next page. Results arrive through
 * charterBusRequirementResponse and failures through onRequestError. The list reloads from the
 * start on resume, when the parent unhides this fragment, on retry, and when an UpdateCharteredBus
 * event arrives.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.company

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.adapter.CharteredBusRequirementAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentCharteredBusRequirementBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.response.CharterBusRequirementResponse
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.ExclusiveCarViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.util.decoration.SpaceItemDecoration
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.util.DensityUtils2

/**
 * 包车需求
 */
class CharteredBusRequirementFragment :
    BaseFragment<ExclusiveCarViewModel, FragmentCharteredBusRequirementBinding>() {
    private val charteredBusRequirementAdapter: CharteredBusRequirementAdapter by lazy {
        CharteredBusRequirementAdapter()
    }

    companion object {
        fun newInstance() = CharteredBusRequirementFragment()
    }

    /**
     * Pulling down reloads the first page. Pulling up past the end asks for the following page.
     */
    private fun initRefresh() = mBinding.smart.run {
        smartRefresh.refresh {
            mViewModel.getCharteredBusRequirementList(true)
        }.loadMore {
            mViewModel.getCharteredBusRequirementList(false)
        }
    }

    private fun initRv() = mBinding.smart.run {
        smartRecycler.adapter = charteredBusRequirementAdapter
        // The tapped row's id is appended to the detail page path. The item at that position must
        // be a CharterBusRequirementResponse, or the cast throws.
        smartRecycler.setOnItemClick(charteredBusRequirementAdapter) { _, _, position ->
            CommonJumpUtils.jumpToAppPage(mActivity, "mpaas", "pages/bus/chartered/enterprise/orderDetail?id=" + (charteredBusRequirementAdapter.data[position] as CharterBusRequirementResponse).id)
        }
        smartRecycler.layoutManager = LinearLayoutManager(baseAct, LinearLayoutManager.VERTICAL, false)
        smartRecycler.addItemDecoration(SpaceItemDecoration(0, DensityUtils2.dp2px(10f), false))
    }

    override fun initView(savedInstanceState: Bundle?) {
        initRefresh()
        initRv()
    }

    /**
     * Ignores every other event type. An update reloads from the first page so the list shows the
     * change.
     */
    override fun onEvent(event: Any?) {
        if (event is EventMessage.UpdateCharteredBus) {
            mViewModel.getCharteredBusRequirementList(true)
        }

    }

    /**
     * The parent switches tabs by hiding and showing this fragment instead of recreating it, so
     * becoming visible starts a fresh first-page load.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onLoadRetry()
        }
    }

    /**
     * Only failures of the list request reach the adapter, which ends the refresh or load-more
     * state. Other request codes are ignored here.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "xuzhou-biz-server/api/companyBus/list" -> {
                charteredBusRequirementAdapter.loadListError(loadStatus, mBinding.smart.smartRefresh)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onLoadRetry()
    }

    override fun lazyLoadData() {

    }

    override fun onLoadRetry() {
        mViewModel.getCharteredBusRequirementList(true)
    }

    /**
     * Rows are set or appended through loadListSuccess. The empty view is updated only on a
     * refresh, so an empty later page leaves it as it was.
     */
    override fun onRequestSuccess() {
        mViewModel.charterBusRequirementResponse.observe(this) {
            charteredBusRequirementAdapter.loadListSuccess(it, mBinding.smart.smartRefresh)
            if (it.isRefresh()) {
                if (it.isEmpty()) {
                    mBinding.smart.empty.run {
                        emptyTitle.text = "暂无定制"
                        emptyMessage.text = "您还未发起过车辆定制～"
                        emptyAll.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.smart.empty.emptyAll.visibility = View.GONE
                }
            }
        }
    }
}
