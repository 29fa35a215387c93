/*
 * Shows a paged article list from ListViewModel with pull-to-refresh and load-more, and opens a
 * tapped item's link in H5Activity. initView wires the refresh layout and RecyclerView, then calls
 * onLoadRetry for the first request. Results reach the adapter through the listData observer
 * registered in onRequestSuccess. Failures reach it through onRequestError, which reacts only to
 * the list endpoint's request code. Both paths hand refreshLayout to the adapter so it can end the
 * refresh or load-more state.
 */
package com.lorderen.app.xzjk.ui.test

import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.ListAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityListBinding
import com.lorderen.app.xzjk.h5.H5Activity
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.app.xzjk.viewmodel.ListViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.ext.divider
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.util.decoration.DividerOrientation
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.errors.LoadStatusEntity

/**
 * 描述　: 测试列表页面
 */
class TestListActivity : BaseActivity<ListViewModel, ActivityListBinding>() {
    /**
     * Created on first access and shared by the RecyclerView, the item click handler and both load
     * callbacks, so all of them see the same item list.
     */
    private val listAdapter: ListAdapter by lazy { ListAdapter() }


    override fun initView(savedInstanceState: Bundle?) {

        setLeftTitle("列表页")
        //下拉刷新、加载更多
        mBinding.refreshLayout.refresh { mViewModel.getList(true) }.loadMore {
            mViewModel.getList(false)
        }

        // 初始化列表信息
        mBinding.rvListView.run {
            vertical()
            // A transparent 10dp divider acts only as vertical spacing between cards.
            divider {
                color = getColorExt(R.color.transparent)
                setDivider(DensityUtils2.dp2px(10))
                includeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = listAdapter
            // Each item is cast to AriticleResponse to read its link, so the adapter must hold
            // only that type or the click throws ClassCastException.
            setOnItemClick(listAdapter) { _, _, position ->
                H5Activity.launchForResult(
                    this@TestListActivity,
                    (listAdapter.getItem(position) as AriticleResponse).link
                )
            }
        }

        //一进来先请求
        onLoadRetry()

    }

    override fun onRequestSuccess() {

        // Each emission of listData is passed to loadListSuccess together with refreshLayout, so
        // the adapter can decide whether to replace or append items.
        mViewModel.listData.observe(this) {
            listAdapter.loadListSuccess(it, mBinding.refreshLayout)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // The unformatted path template, with its %1$d placeholder, is the request code being
        // compared, and errors carrying any other code are ignored here.
        when (loadStatus.requestCode) {
            //配置的接口地址
            "xuzhou-base-server/article/list/%1\$d/json" -> {
                listAdapter.loadListError(loadStatus, mBinding.refreshLayout)

            }
        }

    }

    override fun onBindViewClick() {
        // Returns the list to its first item.
        setOnClickNoRepeat(mBinding.btnBackTop) {
            mBinding.rvListView.scrollToPosition(0)
        }
    }

    /**
     * Serves both as the initial load and as the retry action, always restarting from the first
     * page with a loading dialog.
     */
    override fun onLoadRetry() {
        mViewModel.getList(isRefresh = true, isShowDialog = true)
    }

}
