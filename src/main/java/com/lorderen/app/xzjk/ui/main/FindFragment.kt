/*
 * Fills the discovery page with a list of content templates. Both lazyLoadData and pull-to-refresh
 * ask the HomeViewModel for the find_recommend_page template. The response arrives through the
 * templateResp LiveData, which is observed in onRequestSuccess. That observer turns booth and
 * template models into HomeMultiItemData rows, each tagged with a view-type constant, and passes
 * them to templateAdapter. initView attaches that adapter to the RecyclerView, so it must run
 * before data arrives.
 */
package com.lorderen.app.xzjk.ui.main

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.HomeTemplateAdapter
import com.lorderen.app.xzjk.adapter.decoration.RecycleViewDivider
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.FragmentFindBinding
import com.lorderen.app.xzjk.model.data.HomeCustomModel
import com.lorderen.app.xzjk.model.data.HomeMultiItemData
import com.lorderen.app.xzjk.ui.main.viewmodel.HomeViewModel
import com.blankj.utilcode.util.BarUtils
import com.lorderen.trackbase.util.ColorResolver

//首页-发现
class FindFragment : BaseTitleBarFragment<HomeViewModel, FragmentFindBinding>() {

    companion object {
        fun newInstance(): FindFragment = FindFragment()
    }

    /**
     * Created on first use with an empty list; its rows are replaced as a whole by each observed
     * response.
     */
    private val templateAdapter by lazy { HomeTemplateAdapter(arrayListOf()) }

    /**
     * 模板adapter初始化
     */
    private fun initTemplate() {
        with(mBinding.smart) {
            smartRecycler.apply {
                this.adapter = templateAdapter
                addItemDecoration(
                    RecycleViewDivider(
                        baseAct,
                        LinearLayoutManager.VERTICAL,
                        R.drawable.item_divider_home_temp,
                        false
                    )
                )
                // A vertical, non-reversed layout, which matches the VERTICAL orientation given to
                // the divider above.
                layoutManager = LinearLayoutManager(baseAct, LinearLayoutManager.VERTICAL, false)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Paints the fake status bar view white through BarUtils.
        BarUtils.setStatusBarColor(
            mBinding.fakeStatusBar,
            ColorResolver.getColor(R.color.colorWhite)
        )
        mBinding.also {
            // The page has no paging, so only pull-to-refresh is enabled and load-more is switched
            // off.
            it.smart.smartRefresh.setEnableLoadMore(false)
            it.smart.smartRefresh.setOnRefreshListener {
                initData(false)
                // The refresh indicator is closed right after the request is issued, not when the
                // response comes back.
                mBinding.smart.smartRefresh.finishRefresh()
            }
        }
        initTemplate()
    }

    override fun lazyLoadData() {
        initData(true)
    }

    private fun initData(isInit: Boolean) {
        // isInit is not read, so the first load and a refresh send the same query.
        mViewModel.queryListContentTemplate("find_recommend_page")
    }


    override fun onRequestSuccess() {
        mViewModel.run {
            // The observer is bound to this fragment's lifecycle; a null response is ignored and
            // leaves the current list on screen.
            templateResp.observe(this@FindFragment, Observer {
                it?.run {
                    val tempData = arrayListOf<HomeMultiItemData>().apply {
                        // the last matching banner booth wins
                        var bannerData: HomeMultiItemData? = null
                        // Booth resources whose code is not home_screen_banner are skipped; if
                        // none match, bannerData stays null and no banner row is added.
                        this@run.boothResourceModels?.forEach { template ->
                            when (template.boothCode) {
                                "home_screen_banner" -> {
                                    val new = HomeCustomModel()
                                    new.homeRecommendBannerList = template

                                    bannerData = HomeMultiItemData(
                                        new,
                                        HomeMultiItemData.RECOMMEND_BANNER
                                    )
                                }
                            }
                        }
                        // Maps each template's styleCode to a row view type; codes outside
                        // style_one to style_five give null and that template is dropped, while
                        // the others keep the server order.
                        this@run.contentTemplateModels?.forEach { temp ->
                            val style: Int? = when (temp.styleCode) {
                                "style_one" -> {
                                    HomeMultiItemData.TAB_HORIZONTAL
                                }
                                "style_two" -> {
                                    HomeMultiItemData.HORIZONTAL_ONE
                                }
                                "style_three" -> {
                                    HomeMultiItemData.L1_R2
                                }
                                "style_four" -> {
                                    HomeMultiItemData.T1_B3
                                }
                                "style_five" -> {
                                    HomeMultiItemData.GRID_2_2
                                }
                                else ->
                                    null
                            }
                            style?.let {
                                val new = HomeCustomModel()
                                new.templateRspData = temp
                                this.add(HomeMultiItemData(new, it))
                            }
                        }
                        bannerData?.run {
                            // The banner goes second, or first if no template survived; for
                            // example, styles style_one, style_nine and style_two with a banner
                            // give TAB_HORIZONTAL, banner, HORIZONTAL_ONE.
                            if (this@apply.size == 0) {
                                this@apply.add(this)
                            } else this@apply.add(1, this)
                        }
                    }
                    // Swaps in the new list, so a refresh discards the previous rows.
                    templateAdapter.setNewInstance(tempData)
                }
            })
        }
    }
}
