/*
 * Lists life articles page by page with pull-to-refresh and load-more, and opens a tapped item's
 * link in H5Activity. All requests go through LifeViewModel.getCommonLifeList with one path
 * template. The first load starts from lazyLoadData via onLoadRetry. Loaded pages arrive through
 * listData, and failures reach the adapter only when their request code matches that template.
 */
package com.lorderen.app.xzjk.ui.main.home.life

import android.os.Bundle
import androidx.lifecycle.Observer
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CommonLifeAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentHomeLifeListBinding
import com.lorderen.app.xzjk.h5.H5Activity
import com.lorderen.app.xzjk.ui.main.home.viewmodel.LifeViewModel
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
 * 类描述：生活文章列表，点击条目打开 H5 页面
 */
class RecordXuzhouFragment : BaseFragment<LifeViewModel, FragmentHomeLifeListBinding>() {

    /**
     * This is a lazily built single adapter that holds the items shown, takes load results and
     * errors, and resolves click positions.
     */
    private val listAdapter by lazy { CommonLifeAdapter()}

    companion object {
        fun newInstance(): RecordXuzhouFragment {
            return RecordXuzhouFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The first argument is true for pull-down refresh and false for loading the next page.
        // The template is repeated verbatim in onRequestError and onLoadRetry and must stay in
        // sync.
        mBinding.refreshLayout.refresh {
            mViewModel.getCommonLifeList(true, requestUrl = "xuzhou-base-server/article/list/%1\$d/json")
        }.loadMore {
            mViewModel.getCommonLifeList(false, requestUrl = "xuzhou-base-server/article/list/%1\$d/json")
        }

        mBinding.rvListView.run {
            vertical()
            // Items are separated by a transparent 12dp vertical gap.
            divider {
                this.setColor(getColorExt(R.color.transparent))
                this.setDivider(DensityUtils2.dp2px(12))
                this.includeVisible = false
                this.orientation = DividerOrientation.VERTICAL
            }
            adapter = listAdapter
            // Looks up the tapped row in the adapter by position and launches H5Activity with that
            // item's link.
            setOnItemClick(listAdapter) { _, _, position ->
                H5Activity.launch(mActivity, listAdapter.getItem(position).link)
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // This is an exact string match against the template, so a changed URL here or in the
        // requests would silently drop error display.
        if (loadStatus.requestCode == "xuzhou-base-server/article/list/%1\$d/json") {
            listAdapter.loadListError(loadStatus, mBinding.refreshLayout)
        }
    }

    override fun lazyLoadData() {
        // Initial loading delegates to onLoadRetry, so a first load and a retry behave alike.
        onLoadRetry()
    }

    override fun onLoadRetry() {
        mViewModel.getCommonLifeList(true, true, "xuzhou-base-server/article/list/%1\$d/json")
    }

    override fun onRequestSuccess() {
        // Each list emitted while this fragment's lifecycle is active goes to loadListSuccess
        // together with the refresh layout.
        mViewModel.listData.observe(this, Observer {
            listAdapter.loadListSuccess(it, mBinding.refreshLayout)
        })
    }
}
