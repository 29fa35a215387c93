/*
 * Shows a paged list on the privacy and agreements screen, loaded through PrivacyProtocolModel
 * with pull-to-refresh and load-more. The first load goes through onLoadRetry, so the first load
 * and a retry take the same path. One request path string serves two purposes: it is passed to the
 * view model and compared with requestCode to pick out list errors. Loaded pages come back through
 * listData, which onRequestSuccess observes and hands to the adapter. Tapping a row opens
 * AgreementDetailActivity.
 */
package com.lorderen.app.xzjk.ui.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityPrivacyProtocolLayoutBinding
import com.lorderen.app.xzjk.ui.setting.adapter.PrivacyProtocolAdapter
import com.lorderen.app.xzjk.ui.setting.viewmodel.PrivacyProtocolModel
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.divider
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.util.decoration.DividerOrientation
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.util.DensityUtils2

/**
 * <pre>
 *     desc   : 隐私与协议
 * </pre>
 */
class PrivacyProtocolActivity : BaseActivity<PrivacyProtocolModel, ActivityPrivacyProtocolLayoutBinding>() {

    /**
     * Created lazily, on its first use in initView.
     */
    private val listAdapter: PrivacyProtocolAdapter by lazy { PrivacyProtocolAdapter() }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyProtocolActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("隐私与协议")
        getTitleBar()?.setLineVisible(false)

        //初始化刷新与加载
        mBinding.refreshLayout.refresh {
            // The first argument is true for a refresh and false for load-more. The path carries a
            // %1$d integer format slot.
            mViewModel.getCommonLifeList(true, requestUrl = "xuzhou-base-server/article/list/%1\$d/json")
        }.loadMore {
            mViewModel.getCommonLifeList(false, requestUrl = "xuzhou-base-server/article/list/%1\$d/json")
        }
        //初始化列表
        mBinding.rvListView.vertical()
        // A transparent, zero-height divider leaves no visible gap between rows.
        mBinding.rvListView.divider {
            setColor(getColorExt(R.color.transparent))
            setDivider(DensityUtils2.dp2px(0))
            setIncludeVisible(false)
            setOrientation(DividerOrientation.VERTICAL)
        }
        mBinding.rvListView.adapter = listAdapter
        mBinding.rvListView.setOnItemClick(listAdapter) { adapter, view, position ->
            AgreementDetailActivity.start(this,"title","content")
        }
        // Starts the first load through the same method used for retries.
        onLoadRetry()


    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors whose requestCode equals the list path reach the adapter, which passes the
        // refresh layout into the error handling.
        if (loadStatus.requestCode == "xuzhou-base-server/article/list/%1\$d/json") {
            listAdapter.loadListError(loadStatus, mBinding.refreshLayout)
        }
    }

    override fun onLoadRetry() {
        // Called with refresh set to true, plus a second flag, and the same list path.
        mViewModel.getCommonLifeList(true, true, "xuzhou-base-server/article/list/%1\$d/json")
    }

    override fun onRequestSuccess() {
        // Each list emitted by listData goes to loadListSuccess together with the refresh layout.
        mViewModel.listData.observe(this) { listEntity ->
            listAdapter.loadListSuccess(listEntity, mBinding.refreshLayout)
        }
    }

}
