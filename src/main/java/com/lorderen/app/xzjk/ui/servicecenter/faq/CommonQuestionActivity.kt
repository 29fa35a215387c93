/*
 * Shows a paged list of common questions. Pull-to-refresh reloads the list, load-more fetches
 * further items, and tapping a row opens the detail screen. Every load goes through the view
 * model's getCommonLifeList with the same path string. That same string is what onRequestError
 * compares against to pick out list failures. Successful pages arrive through the listData
 * observer set up in onRequestSuccess. Both the success and error paths hand the adapter the
 * refresh layout along with the data or status.
 */
package com.lorderen.app.xzjk.ui.servicecenter.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.CommonQuestionLayoutBinding
import com.lorderen.app.xzjk.ui.servicecenter.faq.adapter.CommonQuestionAdapter
import com.lorderen.app.xzjk.ui.servicecenter.faq.viewmodel.CommonQuestionModel
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.ext.divider
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.lib.mvvmhelper.util.decoration.DividerOrientation

class CommonQuestionActivity :
        BaseActivity<CommonQuestionModel, CommonQuestionLayoutBinding>() {

    companion object {

        fun launch(context: Context) {
            Intent(context, CommonQuestionActivity::class.java).also {

                context.startActivity(it)
            }
        }
    }
    private val listAdapter: CommonQuestionAdapter by lazy { CommonQuestionAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("常见问题")
        getTitleBar()?.run {
            setLineVisible(false)
        }
        // The first flag is true for refresh and false for load-more. The second flag is true only
        // in onLoadRetry.
        mBinding.refreshLayout.refresh {
            // The escaped \$ stops Kotlin from reading $d as a template, so the literal %1$d
            // reaches the view model.
            mViewModel.getCommonLifeList(true,false, "xuzhou-base-server/article/list/%1\$d/json")
        }.loadMore {
            mViewModel.getCommonLifeList(false,false, "xuzhou-base-server/article/list/%1\$d/json")
        }
        mBinding.rvListView.run {
            vertical()
            // The divider is transparent and zero pixels high, so rows sit with no visible gap.
            divider {
                setColor(com.lorderen.lib.mvvmhelper.ext.getColorExt(R.color.transparent))
                setDivider(DensityUtils2.dp2px(0))
                setIncludeVisible(false)
                setOrientation(DividerOrientation.VERTICAL)
            }
            adapter = listAdapter
            // The clicked item and position are ignored, so every row opens the same detail
            // screen.
            setOnItemClick(listAdapter) { _, _, _ ->
                CommonQuestionDetailActivity.start(this@CommonQuestionActivity)
            }
        }
        // The first load goes through onLoadRetry, so the opening load and a retry make the same
        // call with the second flag set to true.
        onLoadRetry()
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only a failure whose request code equals this exact path string is routed to the list.
        // Errors from other requests are ignored here.
        if (loadStatus.requestCode == "xuzhou-base-server/article/list/%1\$d/json") {
            listAdapter.loadListError(loadStatus, mBinding.refreshLayout)
        }
    }

    override fun onLoadRetry() {
        mViewModel.getCommonLifeList(true,true, "xuzhou-base-server/article/list/%1\$d/json")
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this){
            listAdapter.loadListSuccess(it, mBinding.refreshLayout)
        }

    }

}
