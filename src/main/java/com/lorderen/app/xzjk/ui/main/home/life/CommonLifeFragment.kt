/*
 * Shows a paged, pull-to-refresh list of life news for one category code and opens a tapped item
 * in NewsH5Activity. newInstance stores the code in the arguments, and initView reads it back
 * before the list is set up. Refresh, load-more, lazy first load and retry all call
 * CommonLifeViewModel.getLifeNews with the same request code string. Results come back through the
 * lifeList observer, which uses the view model's pageIndex to choose between replacing and
 * appending. Failures come back through onRequestError, matched on that same string.
 */
package com.lorderen.app.xzjk.ui.main.home.life

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.HomeTravelAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentHomeLifeListBinding
import com.lorderen.app.xzjk.model.response.InformationContentRspData
import com.lorderen.app.xzjk.ui.main.home.news.NewsH5Activity
import com.lorderen.app.xzjk.ui.main.home.viewmodel.CommonLifeViewModel
import com.lorderen.lib.mvvmhelper.ext.divider
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.util.decoration.DividerOrientation
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.errors.LoadStatusEntity

class CommonLifeFragment :
    BaseFragment<CommonLifeViewModel, FragmentHomeLifeListBinding>() {
    companion object {
        /**
         * The category code travels in the fragment arguments, so it is still there when the
         * system rebuilds the fragment.
         */
        fun newInstance(categoryCode: String) = CommonLifeFragment().also {
            it.arguments = Bundle().apply {
                putString("categoryCode", categoryCode)
            }
        }
    }

    private var categoryCode = ""

    override fun initView(savedInstanceState: Bundle?) {
        // The non-null assertion expects the value stored by newInstance, so this fragment must be
        // created through that factory.
        categoryCode = getString("categoryCode")!!
        mBinding.refreshLayout.refresh {
            // Clearing the adapter first means a refresh never shows old rows next to the new
            // first page.
            listAdapter.setList(ArrayList())
            // This path string is also the request code that onRequestError matches, so the two
            // must stay identical.
            mViewModel.getLifeNews(isFirstInit = false, isRefresh = true, categoryCode, "xuzhou-base-server/information/query-page-column-category-content")
        }.loadMore {
            mViewModel.getLifeNews(isFirstInit = false, isRefresh = false, categoryCode, "xuzhou-base-server/information/query-page-column-category-content")
        }
        mBinding.rvListView.run {
            vertical()
            divider {
                setColor(getColorExt(R.color.transparent))
                setDivider(DensityUtils2.dp2px(12))
                // A transparent 12dp divider works as plain spacing between cards.
                includeVisible = false
                orientation = DividerOrientation.VERTICAL
            }
            // Extra bottom space below the last item
            addItemDecoration(object: RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only the row whose adapter position equals itemCount - 1 gets the extra
                    // offset. With 10 items, that is position 9.
                    if(parent.getChildAdapterPosition(view) == listAdapter.itemCount-1) {
                        outRect.bottom = DensityUtils2.dp2px(30f)
                    }
                }
            })
            adapter = listAdapter
            setOnItemClick(listAdapter) { adapter, _, position ->
                val data = adapter.data[position] as InformationContentRspData
                // The cast assumes the hosting activity is a BaseActivity, which
                // NewsH5Activity.launch needs for its result callback.
                NewsH5Activity.launch(context as BaseActivity<*, *>, true, data, object: BaseActivity.ActivityResultCallback {
                    override fun onActivityResult(
                        resultCode: Int,
                        intent: Intent?
                    ) {
                        // Nothing to do when the news page returns
                    }

                })
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when(loadStatus.requestCode) {
            "xuzhou-base-server/information/query-page-column-category-content" -> {
                listAdapter.loadListError(loadStatus, mBinding.refreshLayout)
            }
        }
    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onLoadRetry() {
        // isFirstInit is true only here, which separates the initial or retry load from
        // user-driven refreshes.
        mViewModel.getLifeNews(isFirstInit = true, isRefresh = true, categoryCode, "xuzhou-base-server/information/query-page-column-category-content")
    }

    override fun onRequestSuccess() {
        // A pageIndex of 1 marks a first page, so the list is replaced. Any other value is treated
        // as a further page and appended.
        mViewModel.lifeList.observe(this) {list ->
            if(mViewModel.pageIndex == 1) {
                listAdapter.setList(list)
                mBinding.refreshLayout.finishRefresh()
                // An empty or null first page switches the page to the empty state instead of
                // showing an empty list.
                if (list.isNullOrEmpty()) {
                    showEmptyUi()
                } else {
                    showSuccessUi()
                }
            }else {
                listAdapter.addData(list)
                mBinding.refreshLayout.finishLoadMore()
                if (list.isEmpty()) {
                    // An empty later page stops further load-more calls for this list.
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }

            }
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The adapter is created lazily on first use in initView and then kept for the fragment's
     * lifetime.
     */
    private val listAdapter: HomeTravelAdapter by lazy {
        HomeTravelAdapter()
    }
}
