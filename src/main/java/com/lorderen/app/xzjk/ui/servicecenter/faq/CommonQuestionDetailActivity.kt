/*
 * Shows a paged list of articles inside a refresh layout. Pull-to-refresh, load-more and retry all
 * call the view model's getCommonLifeList with the same request string, and onRequestError uses
 * that string to pick out errors from this list. initView sets up the title, the list and the
 * click handler, and then calls onLoadRetry for the first load. Data comes back through listData,
 * which onRequestSuccess observes and passes to the adapter. Tapping a row flips its collect flag
 * in place.
 */
package com.lorderen.app.xzjk.ui.servicecenter.faq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.CommonQuestionDetailBinding
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.app.xzjk.ui.servicecenter.faq.adapter.CommonQuestionDetailAdapter
import com.lorderen.app.xzjk.ui.servicecenter.faq.viewmodel.CommonQuestionDetailModel
import com.lorderen.lib.mvvmhelper.ext.divider
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.util.decoration.DividerOrientation
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.errors.LoadStatusEntity

class CommonQuestionDetailActivity  : BaseActivity<CommonQuestionDetailModel, CommonQuestionDetailBinding>(){
    companion object {
        /**
         * Starts the screen with no extras, so it needs no arguments.
         */
        fun start(context: Context) {
            Intent(context, CommonQuestionDetailActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }

    /**
     * Created lazily as one instance, so the list binding, the error path and the success path all
     * work on the same adapter.
     */
    private val listAdapter: CommonQuestionDetailAdapter by lazy {
        CommonQuestionDetailAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置标题
        setLeftTitle("常见问题")
        getTitleBar()?.setLineVisible(false)
        // The first flag is true for refresh and false for load-more, and the second is false for
        // both. The escaped dollar sign keeps %1$d as literal text instead of a Kotlin string
        // template.
        mBinding.refreshLayout.refresh {
            mViewModel.getCommonLifeList(true, false, "xuzhou-base-server/article/list/%1\$d/json")
        }.loadMore {
            mViewModel.getCommonLifeList(false, false, "xuzhou-base-server/article/list/%1\$d/json")
        }
        mBinding.rvRidingGuide.vertical()
        // The divider is transparent and zero pixels high, so the rows sit with no visible gap.
        mBinding.rvRidingGuide.divider {
            setColor(getColorExt(R.color.transparent))
            setDivider(DensityUtils2.dp2px(0))
            setIncludeVisible(false)
            setOrientation(DividerOrientation.VERTICAL)
        }
        mBinding.rvRidingGuide.adapter = listAdapter
        // The cast assumes every adapter item is an AriticleResponse. notifyItemChanged redraws
        // only the tapped row after its collect flag changes.
        mBinding.rvRidingGuide.setOnItemClick(listAdapter) { adapter, _, position ->
            // 切换收藏状态
            val item = adapter.data[position] as AriticleResponse
            item.collect = !item.collect
            adapter.notifyItemChanged(position)
        }
        // Runs only after the views and listeners are in place, so the first result has an adapter
        // and refresh layout to update.
        onLoadRetry()
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // 处理错误状态
        if (loadStatus.requestCode == "xuzhou-base-server/article/list/%1\$d/json") {
            listAdapter.loadListError(loadStatus, mBinding.refreshLayout)
        }
    }

    override fun onLoadRetry() {
        // 处理重试逻辑
        mViewModel.getCommonLifeList(true, true, "xuzhou-base-server/article/list/%1\$d/json")
    }

    override fun onRequestSuccess() {
        // 处理成功状态
        mViewModel.listData.observe(this) {
            listAdapter.loadListSuccess(it, mBinding.refreshLayout)
        }
    }
}
