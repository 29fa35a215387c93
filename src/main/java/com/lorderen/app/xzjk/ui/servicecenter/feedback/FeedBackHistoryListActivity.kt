/*
 * Lists feedback records in a paged list with pull-to-refresh and load-more. Pull-down, the first
 * load and retries call getFeedbackList with true, and load-more calls it with false. The view
 * model publishes pages through listData. onRequestSuccess observes listData and hands each page
 * to the adapter with the refresh layout, and on refresh pages it switches between the empty and
 * success states. Tapping a row opens that record's detail by id.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityFeedbackRecordListBinding
import com.lorderen.app.xzjk.ui.servicecenter.feedback.adapter.FeedBackListAdapter
import com.lorderen.app.xzjk.ui.servicecenter.feedback.viewmodel.FeedBackHistoryListModel
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.divider
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.util.decoration.DividerOrientation
import com.lorderen.trackbase.errors.LoadStatusEntity

class FeedBackHistoryListActivity : BaseActivity<FeedBackHistoryListModel, ActivityFeedbackRecordListBinding>() {

    private val listAdapter: FeedBackListAdapter by lazy { // 反馈列表
        FeedBackListAdapter()
    }


    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("反馈记录")
        getTitleBar()?.apply {
            setLineVisible(false)
        }

        // 刷新
        mBinding.refreshLayout.refresh {  mViewModel.getFeedbackList(true,"")}.loadMore { mViewModel.getFeedbackList(false,"")   }


        mBinding.rvListView.vertical()
        mBinding.rvListView.divider {
            setDivider(1)
            setColor(getColorExt(R.color.common_line_color))
            orientation = DividerOrientation.VERTICAL
            setEndVisible(true)
        }


        mBinding.rvListView.adapter = listAdapter


        // position indexes listAdapter, so the item opened is the row that was tapped.
        mBinding.rvListView.setOnItemClick(listAdapter) { adapter, _, position ->
            val item = listAdapter.getItem(position)
            FeedbackRecordDetailActivity.start(item.id)
        }

        // The first load takes the same refresh path as a retry.
        onLoadRetry()
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat {}
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors whose requestCode equals this exact path string reach the adapter. This
        // override leaves errors with any other requestCode unhandled.
        if (loadStatus.requestCode == "xuzhou-base-server/article/list/%1\$d/json") {
            listAdapter.loadListError(loadStatus, mBinding.refreshLayout)
        }
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this) {
            listAdapter.loadListSuccess(it, mBinding.refreshLayout)
            // The empty or success state is chosen only for refresh pages. An empty load-more page
            // updates the adapter but does not show the empty screen.
            if (it.isRefresh()) {
                if (it.isEmpty()) {
                    showEmptyUi()
                } else {
                    showSuccessUi()
                }

            }
        }
    }


    override fun onLoadRetry() {
        // Reloads with the same true flag that pull-down refresh uses.
        mViewModel.getFeedbackList(true,"")
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedBackHistoryListActivity::class.java))
        }
    }

}
