/*
 * Shows a paged, pull-to-refresh article list and opens a tapped article's link in H5Activity.
 * Refresh, load-more, lazy load and retry all call LifeViewModel.getCommonLifeList with one URL
 * template. That template also serves as the request code for routing errors. Successful pages
 * arrive through the listData observer, and the library's loadListSuccess helper applies them to
 * the adapter and refresh layout.
 */
package com.lorderen.app.xzjk.ui.main.home.life

import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CommonLifeAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentHomeLifeListBinding
import com.lorderen.app.xzjk.h5.H5Activity
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.app.xzjk.ui.main.home.viewmodel.LifeViewModel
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

class HotNewsFragment : BaseFragment<LifeViewModel, FragmentHomeLifeListBinding>() {
    companion object {
        fun newInstance(): HotNewsFragment {
            return HotNewsFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.refreshLayout.refresh {
            // The URL keeps its %1$d placeholder here and is passed to the view model unformatted.
            mViewModel.getCommonLifeList(isRefresh = true, requestUrl = "xuzhou-base-server/article/list/%1\$d/json")
        }.loadMore {
            mViewModel.getCommonLifeList(isRefresh = false, requestUrl = "xuzhou-base-server/article/list/%1\$d/json")
        }
        mBinding.rvListView.run {
            vertical()
            divider {
                setColor(getColorExt(R.color.common_line_color))
                // A 1dp line-coloured divider separates the rows.
                setDivider(DensityUtils2.dp2px(1))
                includeVisible = false
                orientation = DividerOrientation.VERTICAL
            }
            adapter = listAdapter
            setOnItemClick(listAdapter) {adapter, _, position ->
                H5Activity.launch(mActivity, (listAdapter.getItem(position) as AriticleResponse).link)
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when(loadStatus.requestCode) {
            "xuzhou-base-server/article/list/%1\$d/json" -> {
                listAdapter.loadListError(loadStatus, mBinding.refreshLayout)
            }
        }
    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onLoadRetry() {
        // The three positional arguments differ from the named refresh call above, so this
        // first-load call goes through a different parameter set.
        mViewModel.getCommonLifeList(true, true, "xuzhou-base-server/article/list/%1\$d/json")
    }

    override fun onRequestSuccess() {
        mViewModel.listData.observe(this) {response ->
            listAdapter.loadListSuccess(response, mBinding.refreshLayout)
        }
    }

    private val listAdapter: CommonLifeAdapter by lazy {
        CommonLifeAdapter()
    }
}
