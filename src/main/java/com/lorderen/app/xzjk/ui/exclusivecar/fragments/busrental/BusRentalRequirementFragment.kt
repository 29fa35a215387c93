/*
 * Shows the user's bus rental requests as a paged list with pull-to-refresh and load-more. Both
 * gestures go through BusRentalViewModel.getBusRentalRequirement, where true asks for the first
 * page and false asks for the next one. Results come back through the view model's listData. The
 * observer set up in onRequestSuccess passes each result to the adapter and, for a first-page
 * result, toggles the empty placeholder. The list is requested again from page one on resume, when
 * the fragment is un-hidden, and when an EventMessage.UpdateRentalBus event arrives.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.adapter.BusRentalListAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentBusRentalRequirementBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.BusRentalViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.util.decoration.SpaceItemDecoration
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.util.DensityUtils2

class BusRentalRequirementFragment : BaseFragment<BusRentalViewModel, FragmentBusRentalRequirementBinding>() {

    companion object{
        fun newInstance(): BusRentalRequirementFragment {
            return BusRentalRequirementFragment()
        }
    }
    /**
     * Created on first use and kept for the fragment's life, so the refresh callbacks, the
     * observer and item clicks all work on one data list.
     */
    private val busRentalListAdapter by lazy {
        BusRentalListAdapter()
    }

    private fun initRefresh(){
        // Pull-down restarts from the first page (true), and reaching the end asks for the next
        // page (false).
        mBinding.smart.smartRefresh.refresh({
            mViewModel.getBusRentalRequirement(true)
        }).loadMore({
            mViewModel.getBusRentalRequirement(false)
        })
    }

    private fun initRequireRv(){
        mBinding.smart.smartRecycler.run {
            adapter = busRentalListAdapter
            // Opens the order detail page in the mpaas container with the tapped item's id as a
            // query parameter; the position indexes the adapter's current data.
            setOnItemClick(busRentalListAdapter){adapter,view,position ->
                CommonJumpUtils.jumpToAppPage(mActivity
                    ,"mpaas"
                    ,"pages/bus/rent/orderDetail?id="+busRentalListAdapter.data[position].id
                )

            }
            layoutManager = LinearLayoutManager(baseAct, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(0, DensityUtils2.dp2px(10f), false))
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        initRefresh()
        initRequireRv()
    }

    override fun lazyLoadData() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fragments switched with show and hide get no onResume call, so un-hiding triggers the
        // first-page reload here instead.
        if (!hidden){
            onLoadRetry()
        }
    }



    override fun onRequestSuccess() {
        mViewModel.listData.observe(this){
            busRentalListAdapter.loadListSuccess(it,mBinding.smart.smartRefresh)
            // Only a refresh result decides the empty view; an empty load-more page leaves the
            // placeholder unchanged.
            if (it.isRefresh()){
                if (it.isEmpty()){
                    mBinding.smart.empty.emptyTitle.setText("暂无定制")
                    mBinding.smart.empty.emptyMessage.setText("您还未发起过车辆租赁～")
                    mBinding.smart.empty.emptyAll.visibility = View.VISIBLE
                }else{
                    mBinding.smart.empty.emptyAll.visibility = View.GONE
                }
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Errors from other requests are ignored here; only a failure of the lease list request is
        // handed to loadListError with the refresh layout.
        if (loadStatus.requestCode == "xuzhou-biz-server/api/lease/list"){
            busRentalListAdapter.loadListError(loadStatus,mBinding.smart.smartRefresh)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getBusRentalRequirement(true)
    }

    override fun onResume() {
        super.onResume()
        onLoadRetry()
    }

    override fun onEvent(event: Any?) {
        if (event is EventMessage.UpdateRentalBus){
            mViewModel.getBusRentalRequirement(true)

        }
    }

}
