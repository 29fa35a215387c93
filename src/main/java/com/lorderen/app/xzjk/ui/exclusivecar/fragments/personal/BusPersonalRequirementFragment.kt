/*
 * Shows the user's own bus customization requests as a paged, pull-to-refresh list backed by
 * ExclusiveCarViewModel. A pull-down, onResume, becoming visible after being hidden, and an
 * UpdateCharteredPersonalBus event all reload page one, and load-more asks the view model for the
 * following page. Results come back through busPersonRequirementResponse, observed in
 * onRequestSuccess, which passes them to the adapter and shows or hides the empty view. Failures
 * are matched by request code and passed to the adapter. Tapping a row opens an order detail page
 * for that item's id.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.adapter.BusPersonRequirementAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentBusPersonalRequirementBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.ExclusiveCarViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.util.decoration.SpaceItemDecoration
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.util.DensityUtils2

/**
 * 个人(巴士定制)
 */
class BusPersonalRequirementFragment : BaseFragment<ExclusiveCarViewModel, FragmentBusPersonalRequirementBinding>() {
  companion object {
    fun newInstance(): BusPersonalRequirementFragment {
      val fragment = BusPersonalRequirementFragment()
      return fragment
    }
  }

  /**
   * Built lazily and kept for the fragment's lifetime, so the list, the success observer and the
   * error handler all work on the same adapter and its data.
   */
  private val busPersonRequirementAdapter: BusPersonRequirementAdapter by lazy {
    BusPersonRequirementAdapter()
  }

  override fun lazyLoadData() {}

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  /**
   * The argument is the refresh flag: true restarts from the first page, false continues with the
   * next page.
   */
  private fun initRefresh() = mBinding.smart.smartRefresh
    .refresh({ mViewModel.getBusPersonRequirementList(true) })
    .loadMore({ mViewModel.getBusPersonRequirementList(false) })

  private fun initRv() {
    mBinding.smart.smartRecycler.run {
      adapter = busPersonRequirementAdapter
      // The position indexes the adapter's data directly, and the item's id goes into the query
      // string of the detail page path.
      setOnItemClick(busPersonRequirementAdapter) { adapter, _, position ->
        val item = busPersonRequirementAdapter.data[position]
        CommonJumpUtils.jumpToAppPage(mActivity, "mpaas", "pages/bus/chartered/casual/orderDetail?id=${item.id}")
      }
      layoutManager = LinearLayoutManager(baseAct, RecyclerView.VERTICAL, false)
      // Adds a spacing of 10dp, converted to pixels, between rows.
      addItemDecoration(SpaceItemDecoration(0, DensityUtils2.dp2px(10f), false))
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    initRefresh()
    initRv()
  }

  override fun onEvent(event: Any?) {
    // 个人定制刷新
    if (event is EventMessage.UpdateCharteredPersonalBus) {
      mViewModel.getBusPersonRequirementList(true)
    }
  }

  /**
   * Showing or hiding a fragment does not call onResume, so the list is reloaded here whenever the
   * fragment becomes visible again.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      onLoadRetry()
    }
  }

  override fun onRequestError(loadStatus: LoadStatusEntity) {
    // Only failures of this list request are handled here, and any other request code is ignored.
    if (loadStatus.requestCode == "xuzhou-biz-server/api/scatteredBus/list") {
      busPersonRequirementAdapter.loadListError(loadStatus, mBinding.smart.smartRefresh)
    }
  }

  override fun onResume() {
    super.onResume()
    onLoadRetry()
  }

  override fun onLoadRetry() = mViewModel.getBusPersonRequirementList(true)

  override fun onRequestSuccess() {
    mViewModel.busPersonRequirementResponse.observe(this) {
      busPersonRequirementAdapter.loadListSuccess(it, mBinding.smart.smartRefresh)
      // The empty view changes only on refresh results, so an empty load-more page leaves it as it
      // was.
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
