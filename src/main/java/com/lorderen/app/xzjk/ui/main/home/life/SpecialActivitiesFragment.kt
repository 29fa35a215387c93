/*
 * Shows a paged, pull-to-refresh list of life articles and opens the tapped article's link in
 * H5Activity. Refresh, load-more, the first lazy load and retries all call
 * LifeViewModel.getCommonLifeList with the same request URL string; they differ only in isRefresh
 * and loadingXml. Results arrive through listData, which onRequestSuccess observes and passes to
 * the adapter along with the refresh layout. Failures come back through onRequestError, which
 * matches the same string as the request code, so a change to the string in one place must be made
 * in every place.
 */
package com.lorderen.app.xzjk.ui.main.home.life

import android.os.Bundle
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CommonLifeAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentHomeLifeListBinding
import com.lorderen.app.xzjk.h5.H5Activity
import com.lorderen.app.xzjk.ui.main.home.viewmodel.LifeViewModel
import com.lorderen.lib.mvvmhelper.ext.divider
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.util.decoration.DividerOrientation
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.errors.LoadStatusEntity

class SpecialActivitiesFragment : BaseFragment<LifeViewModel, FragmentHomeLifeListBinding>() {


    companion object {
        fun newInstance(): SpecialActivitiesFragment {
            val fragment = SpecialActivitiesFragment()
            return fragment
        }
    }

    /**
     * Created on first access, which is the setAdapter call in initView; that one instance then
     * receives every loadListSuccess and loadListError.
     */
    private val listAdapter: CommonLifeAdapter by lazy {
        CommonLifeAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pulling down asks for a fresh first load (isRefresh = true) and pulling up asks for the
        // next page (isRefresh = false); the %1$d placeholder is passed unformatted to the view
        // model in both cases.
        mBinding.refreshLayout.refresh {
            mViewModel.getCommonLifeList(
                isRefresh = true,
                requestUrl = "xuzhou-base-server/article/list/%1\$d/json"
            )
        }.loadMore {
            mViewModel.getCommonLifeList(
                isRefresh = false,
                requestUrl = "xuzhou-base-server/article/list/%1\$d/json"
            )
        }

        mBinding.rvListView.vertical()
        // Draws a transparent 12 dp gap between rows, so the divider only spaces the items.
        mBinding.rvListView.divider {
            setColor(getColorExt(R.color.transparent))
            setDivider(DensityUtils2.dp2px(12))
            setIncludeVisible(false)
            orientation = DividerOrientation.VERTICAL
        }

        mBinding.rvListView.setAdapter(listAdapter)
        mBinding.rvListView.setOnItemClick(listAdapter) { _, _, position ->
            val item = listAdapter.getItem(position)
            H5Activity.launch(mActivity,item.link)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only a status whose requestCode equals the list URL is forwarded to the adapter and
        // refresh layout; any other request's error is ignored here.
        when (loadStatus.requestCode) {
            "xuzhou-base-server/article/list/%1\$d/json" -> {
                listAdapter.loadListError(
                    loadStatus,
                    mBinding.refreshLayout
                )
            }
        }
    }

    /**
     * The first visible load goes through onLoadRetry, so it is sent with loadingXml = true,
     * the same as a manual retry.
     */
    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onLoadRetry() {
        mViewModel.getCommonLifeList(
            isRefresh = true,
            loadingXml = true,
            requestUrl = "xuzhou-base-server/article/list/%1\$d/json"
        )
    }

    override fun onRequestSuccess() {
        // Each emission of listData, observed with this fragment as owner, goes to loadListSuccess
        // with the refresh layout.
        mViewModel.listData.observe(this) {
            listAdapter.loadListSuccess(it, mBinding.refreshLayout)
        }
    }

}
