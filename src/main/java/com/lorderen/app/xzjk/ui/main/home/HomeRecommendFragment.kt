/*
 * Builds the recommend tab of the home screen: a banner carousel, a five-column grid of service
 * shortcuts, a travel-plan card, nearby stations and travel notes, all inside a pull-to-refresh
 * container. setData fires the requests, and the observers registered in onRequestSuccess show
 * each section or hide it when its data is empty. initView must run before setData, because it
 * assigns the lateinit bannerPager that setData uses first. Login and logout events reload
 * everything, while narrower events reload only the affected section. A location permission
 * request supplies the coordinates for nearby stations and the city for a weather event.
 */
package com.lorderen.app.xzjk.ui.main.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.HomeBannerAdapter
import com.lorderen.app.xzjk.adapter.HomeRecommendFunctionAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentHomeRecommendBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.data.SceneBean
import com.lorderen.app.xzjk.model.request.CancelFavorReq
import com.lorderen.app.xzjk.model.response.InformationContentRspData
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.main.viewmodel.HomeViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.widget.HomeTitleListView
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.trackbase.location.LocationCallback
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.hjq.permissions.XXPermissions
import com.zhpan.bannerview.BannerViewPager

class HomeRecommendFragment : BaseFragment<HomeViewModel, FragmentHomeRecommendBinding>() {
    companion object {
        fun create(): HomeRecommendFragment {
            return HomeRecommendFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        // create() runs last, after the adapter, the indicator styling and the listeners are set.
        // A page click looks up bannerPager.data at click time, so it always uses the current
        // banner list.
        bannerPager.apply {
            setAdapter(HomeBannerAdapter())
            setIndicatorStyle(0)
            setIndicatorSlideMode(4)
            setIndicatorSliderGap(DensityUtils2.dp2px(7f))
            setIndicatorSliderRadius(DensityUtils2.dp2px(3f), DensityUtils2.dp2px(4f))
            setIndicatorSliderColor(
                ColorResolver.getColor(R.color.white),
                ColorResolver.getColor(R.color.white)
            )
            // Ties the banner to this fragment's lifecycle.
            registerLifecycleObserver(lifecycle)
            setOnPageClickListener { _, position ->
                CommonJumpUtils.jumpBoothResource(baseAct, bannerPager.data[position])
            }
            create()
        }
        mBinding.functionRv.apply {
            adapter = homeRecommendFunctionAdapter
            // A user who is not logged in is sent to login and nothing else happens. When logged
            // in, the last position always opens the fixed "mpaas" serve page whatever its data.
            // Any other position is cast to SceneBean and opens its pageUrl. With 5 items,
            // position 4 opens the serve page and positions 0–3 open their own URLs.
            setOnItemClick(homeRecommendFunctionAdapter) { adapter, view, position ->
                if (!isLogin()) {
                    LoginActivity.start(mActivity)
                    return@setOnItemClick
                }
                if (adapter.data.size - 1 == position) {
                    CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", "pages/serve/serves/index")
                } else {
                    val res = adapter.data[position] as SceneBean
                    CommonJumpUtils.jumpToUrl(mActivity, res.pageUrl)
                }
            }
            layoutManager = GridLayoutManager(mActivity, 5)
        }
        // Load-more is off. A pull reloads without the progress indicator and ends the refresh
        // animation right away, without waiting for the responses.
        mBinding.refresh.setEnableLoadMore(false)
        mBinding.refresh.setOnRefreshListener {
            setData(false)
            it.finishRefresh()
        }
        mBinding.travelsView.setOnItemChildClickListener(object :
            HomeTitleListView.OnItemChildClickListener {
            // A click toggles the favorite. A collected item is unfavored with type 3 and the item
            // id; otherwise the item is favored. The position travels with each request.
            override fun onItemChildClick(position: Int, item: InformationContentRspData) {
                if (item.hasCollected) {
                    mViewModel.cancelFavor(
                        position,
                        CancelFavorReq(type = 3, informationId = item.id)
                    )
                } else {
                    mViewModel.addLifeInfoFavor(position, item.id)
                }
            }

            // A long press sends a like request together with the item's current hasLiked state.
            override fun onItemChildLongClick(position: Int, item: InformationContentRspData) {
                mViewModel.likeInfo(position, item.id, item.hasLiked)
            }
        })
        // This listener's onUpdate has an empty body.
        mBinding.travelsView.setOnUpdateListListener(TravelsUpdateListener())
    }

    override fun lazyLoadData() {
        setData(true)
    }

    override fun onRequestSuccess() {
        // Non-empty banner data replaces the slides and shows the carousel; empty data hides it.
        mViewModel.bannerData.observe(this) {
            if(ListUtils2.isNotEmpty(it)){
                bannerPager.refreshData(it)
                bannerPager.visibility = View.VISIBLE
            }else{
                bannerPager.visibility = View.GONE
            }
        }
        mViewModel.functionData.observe(this) {
            if (ListUtils2.isNotEmpty(it)) {
                // The list is copied with toMutableList before it is handed to the adapter.
                homeRecommendFunctionAdapter.setNewInstance(it.toMutableList())
                mBinding.functionRv.visibility = View.VISIBLE
            }else{
                mBinding.functionRv.visibility = View.GONE
            }
        }
        // The station view is hidden when the list is empty, but the data is still passed in.
        mViewModel.nearbyStationList.observe(this) {
            ViewUtils.setVisible(mBinding.nearStationView, !it.isEmpty())
            mBinding.nearStationView.setViewData(1, it)
        }
        mViewModel.travelNoteList.observe(this) {
            ViewUtils.setVisible(mBinding.travelsView, !it.isEmpty())
            mBinding.travelsView.setViewData(2, it)
        }
        mViewModel.travelInfoData.observe(this) {
            // Handles both null and empty data, and only the first entry is shown on the card.
            if (it.isNullOrEmpty()) {
                mBinding.homeRecommendPlanView.visibility = View.GONE
            } else {
                mBinding.homeRecommendPlanView.visibility = View.VISIBLE
                mBinding.homeRecommendPlanView.setViewData(it[0])
            }
        }
    }

    /**
     * isShowProgress reaches only getHomeService. The other requests are fired the same way on
     * every reload.
     */
    private fun setData(isShowProgress: Boolean) {
        val dataList: MutableList<BoothResourceRspDataBoothResources> = ArrayList()
        // Clears the old slides before the new banner request returns.
        bannerPager.refreshData(dataList)
        mViewModel.getBanner()
        mViewModel.getHomeService(isShowProgress)
        if (isLogin()) {
            mViewModel.getTravelInfoList()
        } else {
            // Without a login the plan card is hidden at once, since no plan request is sent.
            mBinding.homeRecommendPlanView.visibility = View.GONE
        }

        getMapLocation(activity as BaseActivity<*, *>, LocationCallback {
            // A null location result is ignored, so neither the nearby stations nor the weather
            // are requested.
            it?.let {
                mViewModel.getNearbyStationList(it.latitude, it.longitude)
                EventBus.getDefault().post(EventMessage.GetWeather(it.city))
            }
        }, -1)
        //获取旅行笔记
        mViewModel.getTravelNotes()
    }

    /**
     * Asks for both coarse and fine location. AmapLocationPermission receives the grant result,
     * type and listener, and is what ends up calling the callback.
     */
    fun getMapLocation(activity: BaseActivity<*, *>, listener: LocationCallback, type: Int) {
        XXPermissions.with(activity.getContext())
            .permission("android.permission.ACCESS_COARSE_LOCATION")
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(AmapLocationPermission(activity, type, listener))
    }


    override fun onEvent(event: Any?) {
        when (event) {
            is EventMessage.AddTravel -> {
                // A new travel only refreshes the plan card.
                mViewModel.getTravelInfoList()
            }
            is EventMessage.Login, is EventMessage.Logout -> {
                setData(false)
            }
            is EventMessage.NotificationPage.HomeFragmentNotification -> {
                // Only the "recommend_function" part triggers a reload, and only of the service
                // grid.
                if (event.partName == "recommend_function") {
                    //首页推荐 - 功能更新
                    mViewModel.getHomeService(false)
                }
            }
        }
    }

    /**
     * Reading this before initView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>
    private val homeRecommendFunctionAdapter: HomeRecommendFunctionAdapter by lazy {
        // Starts empty on its first use in initView and is filled by the functionData observer.
        HomeRecommendFunctionAdapter(arrayListOf())
    }

    /**
     * The onUpdate callback does nothing.
     */
    private class TravelsUpdateListener : HomeTitleListView.OnUpdateListListener {
        override fun onUpdate() {
        }
    }

}
