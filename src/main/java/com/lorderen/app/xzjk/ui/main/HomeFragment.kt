/*
 * Builds the home screen: it sets up the top banner, top menu grid, travel-notice pager, function
 * grid and template list, then asks HomeViewModel for booth resources, notices, services, notes,
 * ecology entries and templates, with extra requests for logged-in users. Replies arrive through
 * the LiveData observers registered in onRequestSuccess, which fill the adapters and show or hide
 * each section. Weather and the interstitial ad meet in showDialog through the adLoad and
 * weatherLoad flags: the ad is preferred, and the weather popup is considered only once the ad has
 * already been shown that day. Location is requested through PermissionManager, and the permission
 * result also toggles the location prompt row. Top-banner colours and image URL are cached in
 * SpUtils, so the next launch starts from the last values.
 */
package com.lorderen.app.xzjk.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.HomeRecommendFunctionAdapter
import com.lorderen.app.xzjk.adapter.HomeTemplateAdapter
import com.lorderen.app.xzjk.adapter.NoticeBannerAdapter
import com.lorderen.app.xzjk.adapter.TopMenuAdapter
import com.lorderen.app.xzjk.adapter.decoration.RecycleViewDivider
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.FragmentHomeBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.data.HomeCustomModel
import com.lorderen.app.xzjk.model.data.HomeMultiItemData
import com.lorderen.app.xzjk.model.data.SceneBean
import com.lorderen.app.xzjk.model.data.TypeListBean
import com.lorderen.app.xzjk.model.request.CancelFavorReq
import com.lorderen.app.xzjk.model.response.EcologyRspData
import com.lorderen.app.xzjk.model.response.InformationContentRspData
import com.lorderen.app.xzjk.model.response.WeatherResponse
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.main.viewmodel.HomeViewModel
import com.lorderen.app.xzjk.ui.travel.custom.HorizontalPageLayoutManager
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.widget.HomeTitleListView
import com.lorderen.app.xzjk.widget.dialog.HomeMoreFuncPopup
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.util.XLog
import com.lorderen.trackbase.config.AppConfig
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.ext.visibleOrGone
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.PermissionManager
import com.lorderen.trackbase.helper.RoundedCornerTransform
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.helper.WeatherPopupHelper
import com.bumptech.glide.Glide
import com.lorderen.trackbase.location.LocationCallback
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.util.AppContext
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DateUtils
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.SpUtils
import com.lorderen.trackbase.util.StatusBarUtils
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.json.JSONObject

class HomeFragment : BaseTitleBarFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Banner image URL last passed to setBannerParams. The scroll listener reads it: with a
     * non-empty URL the top bar fades in as the page scrolls, otherwise the bar stays fully
     * opaque.
     */
    private var mTopBannerUrl: String? = null

    /**
     * Set to true at the start of a load only when popUpData finds the ad already shown today.
     * initData resets it to false, and showDialog does nothing until this flag and weatherLoad are
     * both true.
     */
    private var adLoad: Boolean = false
    /**
     * Becomes true when a weather response arrives, or at once when location permission is missing
     * so no weather can come. initData resets it to false on every load.
     */
    private var weatherLoad: Boolean = false
    /**
     * Last ad booth resource from popUpData, kept so showDialog can show it after both flags are
     * set.
     */
    private var adRes: BoothResourceRspDataBoothResources? = null
    /**
     * Last weather response from the observer, kept for showDialog and then handed to showWeather.
     */
    private var weatherResponse: WeatherResponse? = null

    private var dialogMainAd: CustomDialog? = null
    private var weatherDialog: BasePopupView? = null

    /**
     * The lazy adapters are built on first access; the init methods attach them and the observers
     * replace their data with setNewInstance.
     */
    private val mTopMenuAdapter: TopMenuAdapter by lazy { TopMenuAdapter() }
    private val homeRecommendFunctionAdapter by lazy { HomeRecommendFunctionAdapter(arrayListOf()) }
    private val templateAdapter by lazy { HomeTemplateAdapter(arrayListOf()) }

    companion object {
        fun create(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Adds llTitleBar as the ImmersionBar title bar, so that view is offset below the status bar
     * on top of the base configuration.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .titleBar(mBinding.llTitleBar)

    }

    /**
     * A pull-to-refresh calls initData(false), so a manual refresh reloads content without asking
     * for location or weather again.
     */
    override fun initView(savedInstanceState: Bundle?) {

        // 动态设置 fake_status_bar 的背景色
        StatusBarUtils.setViewBackgroundColor(mBinding.fakeStatusBar, ColorResolver.getColor(R.color.transparent))

        // 关闭加载更多
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            //刷新
            initData(false)
            // The refresh indicator is closed at once; the requests started above finish later
            // through the observers.
            refreshLayout.finishRefresh()
        }

        //NestedScrollView滑动监听
        mBinding.nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (!StringResUtils.isEmpty(mTopBannerUrl)) {
                //滑动时改变渐变色透明度
                val scrollYF = scrollY / 100.toFloat()
                if (scrollY == 0) {
                    mBinding.llTop.alpha = 0f
                }
                if (scrollYF < 1) {
                    mBinding.llTop.alpha = scrollYF
                } else {
                    mBinding.llTop.alpha = scrollYF
                }
            } else {
                // With no banner image there is nothing to fade over, so scrolling never changes
                // the bar here.
                mBinding.llTop.alpha = 1f
            }
        })
    }

    /**
     * The views are initialised before initData(true), so adapters, the pager and banner colours
     * are in place before any results are applied. The true argument allows an automatic location
     * and weather fetch.
     */
    override fun lazyLoadData() {
        initTopBanner()
        initTopMenu()
        initNoticeBanner()
        initFunction()
        initTemplate()
        initData(true)

    }

    override fun onLoadRetry() {
        super.onLoadRetry()
        // A retry repeats the whole lazy load, view setup included, not just the requests.
        lazyLoadData()
    }

    override fun onBindViewClick() {

        // One no-repeat click handler serves all six views and branches on which one was clicked.
        setOnClickNoRepeat(
            *arrayOf(
                mBinding.flMore, mBinding.noticeLl, mBinding.searchBarLl,
                mBinding.rlExpand, mBinding.flCustomerService, mBinding.tvRequestPermission
            )
        ) {
            when (it) {
                mBinding.flMore -> {
                    // Opens HomeMoreFuncPopup anchored to flMore, with a shadowed background that
                    // does not let touches pass through.
                    XPopup.Builder(context)
                        .hasShadowBg(true)
                        .isTouchThrough(false)
                        .isDestroyOnDismiss(false)
                        .atView(mBinding.flMore)
                        .isLightStatusBar(true)
                        .asCustom(
                            HomeMoreFuncPopup(
                                baseAct
                            )
                        )
                        .show()
                }
                mBinding.noticeLl -> {
                    // Messages, search and customer service all need a login; without one the user
                    // is sent to LoginActivity instead.
                    if (!isLogin()) {
                        LoginActivity.start(mActivity)
                        // Returns from this click only, so neither the jump nor the tracking event
                        // runs.
                        return@setOnClickNoRepeat
                    }
                    CommonJumpUtils.jumpToAppPage(
                        ActivityUtils.getTopActivity(),
                        "mpaas",
                        "pages/message/index"
                    )
                    EventTracker.trackEvent("c_home_message")
                }
                mBinding.searchBarLl -> {
                    if (!isLogin()) {
                        LoginActivity.start(mActivity)
                        return@setOnClickNoRepeat
                    }
                    CommonJumpUtils.jumpToAppPage(
                        ActivityUtils.getTopActivity(),
                        "mpaas",
                        "pages/search/index"
                    )
                    EventTracker.trackEvent("c_home_search")
                }
                // Reverses the FoldTravelMessage event handled in onEvent: it shows the
                // travel-notice banner again and hides the expand button.
                mBinding.rlExpand -> {
                    mBinding.rlBannerNotice.visibility = View.VISIBLE
                    mBinding.rlExpand.visibility = View.GONE
                }
                mBinding.flCustomerService -> {
                    if (!isLogin()) {
                        LoginActivity.start(mActivity)
                        return@setOnClickNoRepeat
                    }
                    CommonJumpUtils.jumpToAppPage(
                        ActivityUtils.getTopActivity(),
                        "mpaas",
                        AppConfig.getCustomerServicePath()
                    )
                }
                // Asks for location; once a location is delivered, the page reloads with auto
                // location on, which leads on to the weather request.
                mBinding.tvRequestPermission -> {
                    getMapLocation(activity as BaseActivity<*, *>, LocationCallback {
                        if(it != null){
                            initData(true)
                        }
                    }, -1)
                }
            }
        }
    }

    /**
     * For a logged-in user, asks for the unread count, which the allUnreadMessageData observer
     * turns into the badge. Otherwise it clears the badge directly, since there is nothing to
     * count.
     */
    private fun updateUnreadMsgBadge() {
        if (isLogin()) {
            mViewModel.queryAllUnreadMessage()
        } else {
            mBinding.noticeLl.hiddenBadge()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge catches up after the user returns from another page
        // such as the message list.
        updateUnreadMsgBadge()
        EventTracker.trackEvent("pv_home_pageone")
    }

    /**
     * Login, logout, a new preference and a service update all call autoRefresh, which drives the
     * refresh listener and so initData(false). GetWeather is posted by initData's location
     * callback and carries the city for the weather request.
     */
    override fun onEvent(event: Any?) {
        when (event) {
            //登录成功
            is EventMessage.Login -> {
                mBinding.refreshLayout.autoRefresh()
            }
            //退出登录
            is EventMessage.Logout -> {
                mBinding.refreshLayout.autoRefresh()
            }
            //获取天气数据
            is EventMessage.GetWeather -> {
                mViewModel.getWeather(event.city)

            }
            //折叠出行信息
            is EventMessage.FoldTravelMessage -> {
                mBinding.rlBannerNotice.visibility = View.GONE
                mBinding.rlExpand.visibility = View.VISIBLE
            }
            //新增偏好完成
            is EventMessage.AddPreferenceSuccess -> {
                mBinding.refreshLayout.autoRefresh()
            }

            //首页刷新
           is  EventMessage.HomeUpdateService ->  {
                    mBinding.refreshLayout.autoRefresh()
                }
        }
    }

    //初始化公告banner
    private fun initNoticeBanner() {
        // The travel-notice pager auto-plays in a loop and is bound to this fragment's lifecycle.
        // Its pages come from refreshData in the travelNotifyList observer, and a page click does
        // nothing.
        mBinding.bannerviewpager
            .setAdapter(NoticeBannerAdapter(requireContext()))
            .setIndicatorVisibility(View.GONE)
            .setAutoPlay(true)
            .setCanLoop(true)
            .registerLifecycleObserver(this.lifecycle)
            .setOnPageClickListener { _, _ -> }
            .disallowParentInterceptDownEvent(false)
            .setIndicatorView(mBinding.indicatorView)
            .setIndicatorSliderRadius(resources.getDimensionPixelSize(R.dimen.dp_3))
            .setIndicatorSliderColor(
                ColorResolver.getColor(R.color.theme_color),
                ColorResolver.getColor(R.color.white)
            )
            .setIndicatorStyle(4)
            .setIndicatorSlideMode(0)
            .create()
    }
    
    //初始化顶部功能菜单
    private fun initTopMenu() {
        // The menu shows a four-column grid and is filled by the ecologyRspDataList observer.
        mBinding.rvTopMenu.adapter = mTopMenuAdapter
        val horizontalPageLayoutManager = HorizontalPageLayoutManager(1, 4)
        mBinding.rvTopMenu.layoutManager = GridLayoutManager(baseAct, 4)
        mTopMenuAdapter.setOnItemClickListener { adapter, _, position ->
            //点击跳转
            if (UserSession.isLoggedIn()) {
                // The cast to EcologyRspData matches the list type that the ecologyRspDataList
                // observer puts into this adapter.
                val item = adapter.data[position] as EcologyRspData
                CommonJumpUtils.jumpToUrl(baseAct, item.pagePath)
                val json = JSONObject()
                json.put("name", item.name)
                EventTracker.trackEventWithParams("c_home_column", json)
            } else {
                LoginActivity.start(mActivity)
            }
        }
    }

    //初始化功能菜单
    private fun initFunction() {
        // The grid has five columns, and its last cell always acts as the More entry.
        mBinding.functionRv.let {
            it.adapter = homeRecommendFunctionAdapter
            it.setOnItemClick(homeRecommendFunctionAdapter) { adapter, view, position ->
                if (!isLogin()) {
                    LoginActivity.start(mActivity)
                } else if (adapter.data.size - 1 == position) {
                    //跳转更多
                    CommonJumpUtils.jumpToAppPage(
                        baseAct,
                        "mpaas",
                        "pages/serve/serves/index?name=homeUpdateService"
                    )
                    val json = JSONObject()
                    json.put("name", "更多")
                    EventTracker.trackEventWithParams("c_home_column", json)
                } else {
                    val item = adapter.data[position] as SceneBean
                    CommonJumpUtils.jumpToUrl(mActivity, item.pageUrl)
                    val json = JSONObject()
                    json.put("name", item.name)
                    EventTracker.trackEventWithParams("c_home_column", json)
                    // Only these three scene names map to a task id; any other name gives null,
                    // and no task is sent.
                    val taskId = when (item.name) {
                        "打车" -> "25"
                        "公共自行车" -> "27"
                        "哈啰骑行" -> "28"
                        else -> null
                    }
                    // The task is sent only with an id, a passing NetworkUtils.isConnected() check and a
                    // logged-in user.
                    if (taskId != null && NetworkUtils.isConnected() && isLogin()) {
                        mViewModel.sendTaskCollect(taskId)
                    }
                }
            }
            it.layoutManager = GridLayoutManager(mActivity, 5)
        }
        // A click toggles the favourite: a collected item is cancelled with type 3, otherwise it
        // is added. A long click passes the current hasLiked so the view model can flip the like.
        // The row position travels with the id in every call.
        mBinding.travelsView.setOnItemChildClickListener(object : HomeTitleListView.OnItemChildClickListener{
            override fun onItemChildClick(
                position: Int,
                item: InformationContentRspData
            ) {
                if(item.hasCollected){
                    mViewModel.cancelFavor(position,CancelFavorReq(item.id, null, null, null, 3))
                }else{
                    mViewModel.addLifeInfoFavor(position,item.id)
                }

            }

            override fun onItemChildLongClick(
                position: Int,
                item: InformationContentRspData
            ) {
                mViewModel.likeInfo(position,item.id,item.hasLiked)
            }

        })
    }

    //初始化模板
    private fun initTemplate() {

        mBinding.homeTemplateRv.let {
            it.adapter = templateAdapter
            // The list is vertical, with the home template divider drawable between rows.
            it.addItemDecoration(RecycleViewDivider(baseAct, LinearLayoutManager.VERTICAL, R.drawable.item_divider_home_temp,true))
            it.layoutManager =
                LinearLayoutManager(baseAct, LinearLayoutManager.VERTICAL, false)
        }
    }

    //初始化顶部横幅
    private fun initTopBanner() {
        // Reads the colours and image URL cached by setTopBanner. Both colours must be non-empty
        // to reuse them; for example, a stored start colour with an empty end colour falls back to
        // the defaults.
        val startColor = SpUtils.getInstance().getString("sp_current_top_banner_color_start")
        val endColor = SpUtils.getInstance().getString("sp_current_top_banner_color_end")
        val bg = SpUtils.getInstance().getString("sp_current_top_banner_url")
        if (TextUtils.isEmpty(startColor) || TextUtils.isEmpty(endColor)) {
            setDefaultTopBanner()
        } else {
            setTopBanner(startColor, endColor, bg)
        }
    }

    private fun setDefaultTopBanner() {
        // The URL is cleared first, so the view becomes the shorter, opaque, image-less variant
        // before the default gradient is painted on both views.
        setBannerParams(null)
        mBinding.llTop.shapeDrawableBuilder.setGradientColor(
            ColorResolver.getColor(R.color.home_top_default_start_color),
            ColorResolver.getColor(R.color.home_top_default_end_color)
        ).setOrientation(270)
            .intoBackground()
        mBinding.ivBanner.shapeDrawableBuilder.setGradientColor(
            ColorResolver.getColor(R.color.home_top_default_start_color),
            ColorResolver.getColor(R.color.home_top_default_end_color)
        ).setOrientation(270)
            .intoBackground()
    }

    private fun setTopBanner(startColor: String?, endColor: String?, bg: String?) {
        // Color.parseColor throws on a null or malformed string. In that case the catch paints the
        // defaults, and the colours are not cached, because the putString calls come after both
        // parses.
        try {
            mBinding.llTop.shapeDrawableBuilder.setGradientColor(
                android.graphics.Color.parseColor(startColor),
                android.graphics.Color.parseColor(endColor)
            ).setOrientation(270)
                .intoBackground()
            mBinding.ivBanner.shapeDrawableBuilder.setGradientColor(
                android.graphics.Color.parseColor(startColor),
                android.graphics.Color.parseColor(endColor)
            ).setOrientation(270)
                .intoBackground()
            SpUtils.getInstance().putString("sp_current_top_banner_color_start", startColor)
            SpUtils.getInstance().putString("sp_current_top_banner_color_end", endColor)
        } catch (e: Exception) {
            setDefaultTopBanner()
        }
        // This runs even after a colour failure, so a valid bg still shows over the default
        // gradient. It replaces the null URL set by setDefaultTopBanner.
        setBannerParams(bg)

        // An empty bg is not written, so the previously cached URL stays in SpUtils.
        if (!TextUtils.isEmpty(bg)) {
            SpUtils.getInstance().putString("sp_current_top_banner_url", bg)
        }
    }

    private fun setBannerParams(bg: String?) {
        this.mTopBannerUrl = bg

        // With an image, ivBanner height is 300/360 of screen width and the top bar starts
        // transparent for the scroll fade. Without one, height is 200/360 and the bar is opaque.
        // On a 1080-pixel screen that gives 900 or 600.
        if (bg != null) {
            val param = mBinding.ivBanner.layoutParams
            param.height = AppContext.getScreenWidth() * 300 / 360
            mBinding.ivBanner.setLayoutParams(param)

            mBinding.llTop.alpha = 0f
            Glide.with(baseAct).load(bg).placeholder(R.mipmap.no_img).error(R.mipmap.no_img).into(mBinding.ivBanner)
        } else {
            val param = mBinding.ivBanner.layoutParams
            param.height = AppContext.getScreenWidth() * 200 / 360
            mBinding.ivBanner.setLayoutParams(param)

            mBinding.llTop.alpha = 1f
            // Clears any earlier Glide load so a stale image does not stay under the default
            // gradient.
            Glide.with(baseAct).clear(mBinding.ivBanner)

            mBinding.llTop.shapeDrawableBuilder.setGradientColor(
                ColorResolver.getColor(R.color.home_top_default_start_color),
                ColorResolver.getColor(R.color.home_top_default_end_color)
            ).setOrientation(270)
                .intoBackground()
            mBinding.ivBanner.shapeDrawableBuilder.setGradientColor(
                ColorResolver.getColor(R.color.home_top_default_start_color),
                ColorResolver.getColor(R.color.home_top_default_end_color)
            ).setOrientation(270)
                .intoBackground()
        }
    }

    /**
     * Resets both dialog flags, so showDialog waits for this load's ad and weather results before
     * it acts.
     */
    private fun initData(isAutoLocation: Boolean) {
        adLoad = false
        weatherLoad = false
        if (UserSession.isLoggedIn()) {
            mViewModel.getPreferenceSelected()
            mViewModel.travelNotify()
            mViewModel.getNotice()
            updateUnreadMsgBadge()
            mViewModel.getUserInfo()
        } else {
            // Logged out, an empty preference list reaches the selectedList observer, which finds
            // no public transport preference and hides the nearby-stations section.
            mViewModel.selectedList.postValue(ArrayList<TypeListBean>())
        }

        //获取首页展位资源
        mViewModel.getHomeBoothResource()
        //公告出行通知
        mViewModel.getNotice()
        //获取功能列表
        mViewModel.getHomeService(isAutoLocation)
        //获取笔记
        mViewModel.getTravelNotes()
        mViewModel.queryListEcology()
        mViewModel.queryListContentTemplate("home_recommend_page")

        // Both coarse and fine location must be granted; otherwise the permission prompt row is
        // shown.
        if (!PermissionUtils.isGranted(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        ) {
            // With no permission no weather will arrive, so the weather side of the gate is marked
            // done and the ad does not wait for it.
            weatherLoad = true
            mBinding.llLocationPermissionPopup.visibility = View.VISIBLE
        } else {
            mBinding.llLocationPermissionPopup.visibility = View.GONE
            // Only loads with isAutoLocation fetch location. The city is then posted as
            // GetWeather, and onEvent turns that into the weather request.
            if (isAutoLocation)
                //获取天气
                getMapLocation(activity as BaseActivity<*, *>, LocationCallback{
                    if(it != null){
                        EventBus.getDefault().post(EventMessage.GetWeather(it.city))
                    }
                }, -1)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
    }

    /**
     * Registers an observer for every view-model stream, each tied to this fragment's lifecycle.
     */
    override fun onRequestSuccess() {
        //获取天气数据
        mViewModel.weatherResponse.observe(this, Observer {
            // Fills the weather header, then marks weather as loaded and keeps the response, so
            // showDialog can choose between ad and weather.
            mBinding.tvTemperature.text = "${it?.temperature}°"
            mBinding.tvCity.text = it?.city
            mBinding.tvWeather.text = it?.weather
            weatherLoad = true
            weatherResponse = it
            showDialog()
        })
        //实况天气
        mViewModel.weatherLiveData.observe(this, Observer { weatherLive ->
            weatherLive?.let {
                mBinding.tvTemperature.text = "${weatherLive.temperature}°"
                mBinding.tvCity.text = it.city
            }

        })

        //未读消息数
        mViewModel.allUnreadMessageData.observe(this, Observer { result ->
            result?.let {
                try {
                    if (Integer.parseInt(it) > 0) mBinding.noticeLl.showCirclePointBadge() else mBinding.noticeLl.hiddenBadge()
                } catch (e: NumberFormatException) {
                    XLog.e("未读消息:$e")
                }
            }
        })

        //功能列表数据
        mViewModel.functionData.observe(this, Observer { result ->
            if (ListUtils2.isNotEmpty(result)) {
                // The adapter gets a mutable copy of the list; an empty or null list hides the
                // whole function block instead.
                homeRecommendFunctionAdapter.setNewInstance(result.toMutableList())
                mBinding.functionRvLayout.visibility = View.VISIBLE
            } else {
                mBinding.functionRvLayout.visibility = View.GONE
            }
        })
        //附近站点数据
        mViewModel.nearbyStationList.observe(this, Observer { result ->
            mBinding.nearStationViewLayout.visibleOrGone(result.isNotEmpty())
            // The section is shown only when the station list is non-empty, and the list is passed
            // to setViewData with 1.
            mBinding.nearStationView.setViewData(1, result)

        })
        //游记
        mViewModel.travelNoteList.observe(this, Observer { result ->
            mBinding.travelsView.visibleOrGone(result.isNotEmpty())
            // The travel notes view is shown only when the list is non-empty, and the list is
            // passed to setViewData with 2.
            mBinding.travelsView.setViewData(2, result)
        })

        //顶部菜单数据
        mViewModel.ecologyRspDataList.observe(this, Observer { result ->
            result?.let {
                // The result is copied into a fresh mutable list before setNewInstance.
                val list = mutableListOf<EcologyRspData>()
                list.addAll(result)
                mTopMenuAdapter.setNewInstance(list)
            }
        })

        //行程通知
        mViewModel.travelNotifyList.observe(this, Observer { result ->
            result?.let {
                // The pager gets the new data, and the notice banner is visible only when the list
                // has entries.
                mBinding.bannerviewpager.refreshData(result)
                it.isEmpty().let { isEmpty ->
                    if (isEmpty) {
                        mBinding.rlBannerNotice.visibility = View.GONE
                    } else {
                        mBinding.rlBannerNotice.visibility = View.VISIBLE
                    }
                }
            }
        })

        //通知
        mViewModel.noticeList.observe(this, Observer { result ->
            if (ListUtils2.isNotEmpty(result)) {
                mBinding.noticeView.visibility = View.VISIBLE
                // Only each notice's content text is shown in the rolling view.
                mBinding.noticeView.setNewData(ArrayList(result.map { it?.content!! }))
                mBinding.noticeView.setClickListener {
                    // A click reads the current list at click time and always opens the first
                    // notice's jumpContent, with its authorize flag, or 0 when that flag is
                    // missing.
                    mViewModel.noticeList.value?.get(0)?.jumpContent?.let { jumpContent ->
                        CommonJumpUtils.jumpToUrl(
                            mActivity,
                            jumpContent,
                            mViewModel.noticeList.value?.get(0)?.authorize ?: 0
                        )
                    }
                }
            } else {
                mBinding.noticeView.visibility = View.GONE
            }
        })


        //模板
        mViewModel.templateResp.observe(this, Observer { result ->
            result?.let {
                // Booth entries with code home_screen_banner become one RECOMMEND_BANNER row; if
                // several match, the last one wins.
                var bgItem: HomeMultiItemData? = null
                val list = mutableListOf<HomeMultiItemData>()
                it.boothResourceModels?.forEach { item ->
                    if (item.boothCode == "home_screen_banner") {
                        bgItem = HomeMultiItemData(
                            HomeCustomModel().apply { homeRecommendBannerList = item },
                            HomeMultiItemData.RECOMMEND_BANNER
                        )
                    }
                }

                // Each styleCode maps to one row layout, and templates with any other style code
                // are dropped.
                it.contentTemplateModels?.forEach { item ->
                    when (item.styleCode) {
                        "style_one" -> {
                            list.add(
                                HomeMultiItemData(
                                    HomeCustomModel().apply { templateRspData = item },
                                    HomeMultiItemData.TAB_HORIZONTAL
                                )
                            )
                        }

                        "style_two" -> {
                            list.add(
                                HomeMultiItemData(
                                    HomeCustomModel().apply { templateRspData = item },
                                    HomeMultiItemData.HORIZONTAL_ONE
                                )
                            )
                        }

                        "style_three" -> {
                            list.add(
                                HomeMultiItemData(
                                    HomeCustomModel().apply { templateRspData = item },
                                    HomeMultiItemData.L1_R2
                                )
                            )
                        }

                        "style_four" -> {
                            list.add(
                                HomeMultiItemData(
                                    HomeCustomModel().apply { templateRspData = item },
                                    HomeMultiItemData.T1_B3
                                )
                            )
                        }

                        "style_five" -> {
                            list.add(
                                HomeMultiItemData(
                                    HomeCustomModel().apply { templateRspData = item },
                                    HomeMultiItemData.GRID_2_2
                                )
                            )
                        }
                    }
                }


                // The banner row goes at index 1, after the first template, or alone when no
                // template survived. For example, templates [A, B] plus a banner give [A, banner,
                // B].
                if (bgItem != null) {
                    if (list.size == 0)
                        list.add(bgItem!!)
                    else
                        list.add(1, bgItem!!)
                }
                templateAdapter.setNewInstance(list)
            }
        })

        //我的偏好
        mViewModel.selectedList.observe(this, Observer { result ->
            if (result.any { it.preferenceName == "公共交通" }) {
                if (!PermissionUtils.isGranted(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                ) {
                    mBinding.llLocationPermissionPopup.visibility = View.VISIBLE
                } else {
                    mBinding.llLocationPermissionPopup.visibility = View.GONE
                    getMapLocation(activity as BaseActivity<*, *>, LocationCallback{
                        if(it != null){
                            // Nearby stations are requested with the coordinates just delivered; a
                            // null location requests nothing.
                            mViewModel.getNearbyStationList(it.latitude, it.longitude)
                        }
                    }, -1)

                }
            } else {
                mBinding.nearStationViewLayout.visibility = View.GONE
            }
        })

        //顶部横幅
        mViewModel.bannerTopData.observe(this, Observer { item ->
            item?.let {
                val startColor = it.upColorStart
                val endColor = it.upColorEnd
                val bg = it.thumbnailNew
                // A non-null banner applies its colours and image, caches them and makes the image
                // open the booth resource. A null banner restores the defaults.
                setTopBanner(startColor, endColor, bg)
                mBinding.ivBanner.setOnClickListener(BannerClickListener(it))
            }
            if (item == null) {
                setDefaultTopBanner()
            }
        })

        //广告弹框
        mViewModel.popUpData.observe(this, Observer { item ->
            item?.let {
                // Only ads with a thumbnail are handled at all.
                if (!TextUtils.isEmpty(it.thumbnail)) {
                    adRes = it
                    // The ad shows directly when no show time is stored (0 or less) or the stored
                    // time is not today. If it was already shown today, adLoad is set and
                    // showDialog may offer the weather popup instead.
                    val lastShowTime = SpUtils.getInstance().getLong("INTERSTITIAL_ADD_TIME")
                    if (lastShowTime <= 0) {
                        showADDialog(adRes)
                    } else {
                        if (!DateUtils.isToday(lastShowTime)) {
                            showADDialog(adRes)
                        } else {
                            adLoad = true
                            showDialog()
                        }
                    }
                }
            }
        })
    }

    private fun showADDialog(adRes: BoothResourceRspDataBoothResources?) {
        // The show time is stored before the dialog opens, so any later check on the same day sees
        // it.
        SpUtils.getInstance()
            .putLong("INTERSTITIAL_ADD_TIME", System.currentTimeMillis())
        // The dialog is 71.6% of screen width (773 pixels on a 1080-pixel screen). It cannot be
        // cancelled by back or outside taps, only by its close button or an ad click.
        CustomDialog.build().setWidth((AppContext.getScreenWidth() * 0.716).toInt())
            .setCustomView(AdDialogBinder(adRes, this@HomeFragment))
            .setMaskColor(ColorResolver.getColor(R.color.dialog_mask))
            .setCancelable(false)
            .show(activity)
    }

    private fun getMapLocation(
        activity: BaseActivity<*, *>,
        callback: LocationCallback,
        requestCode: Int
    ) {
        // Requests both location permissions with a rationale string. LocationPermissionCallback
        // handles the result, and the location reaches callback through its AmapLocationPermission
        // base.
        PermissionManager.getInstance()
            .requestPermissionsDefault(
                activity,
                StringResUtils.getString(R.string.permission_get_location),
                LocationPermissionCallback(activity,requestCode, callback, this),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
    }


    private fun showWeather(weatherResponse: WeatherResponse?) {
        // A null response returns before the popup and before the show time is stored, so a later
        // response on the same day can still show.
        if (weatherResponse == null) return
        val context = requireContext()
        WeatherPopupHelper.showWeatherPopup(
            context,
            weatherResponse?.weather,
            weatherResponse?.temperature
        )
        // Stores the weather show time after the popup, and showDialog compares it with today.
        SpUtils.getInstance().putLong("WEATHER_ADD_TIME", System.currentTimeMillis())

    }

    private fun showDialog() {
        // Acts only once both halves of the load are done. The ad comes first if it has not been
        // shown today. Otherwise weather shows if it has not been shown today, with a missing or
        // non-positive stored time counting as not shown.
        if (adLoad && weatherLoad) {
            val lastShowTime = SpUtils.getInstance().getLong("INTERSTITIAL_ADD_TIME")
            if (lastShowTime <= 0) {
                showADDialog(adRes)
            } else {
                if (!DateUtils.isToday(lastShowTime)) {
                    showADDialog(adRes)
                } else {
                    val lastWeatherShowTime = SpUtils.getInstance().getLong("WEATHER_ADD_TIME")
                    if (lastWeatherShowTime <= 0) {
                        showWeather(weatherResponse)
                    } else {
                        if (!DateUtils.isToday(lastWeatherShowTime)) {
                            showWeather(weatherResponse)
                        }
                    }
                }
            }

        }
    }

    /**
     * Holds the fragment as f only to reach its binding when the permission result arrives.
     */
    private class LocationPermissionCallback(
        activity: BaseActivity<*, *>,
        requestCode: Int,
        callback: LocationCallback,
        private val f: HomeFragment
    ) : AmapLocationPermission(activity, requestCode, callback) {
        override fun onDenied(permissions: List<String>, never: Boolean) {
            super.onDenied(permissions, never)
            // A denial, permanent or not, keeps the permission prompt row visible.
            f.mBinding.llLocationPermissionPopup.visibility = View.VISIBLE
        }
        override fun onGranted(permissions: List<String>, all: Boolean) {
            super.onGranted(permissions, all)
            // The row hides only when every requested permission was granted; a partial grant
            // keeps it visible.
            if (all) {
                f.mBinding.llLocationPermissionPopup.visibility = View.GONE
            } else {
                f.mBinding.llLocationPermissionPopup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds dialog_main_ad for the interstitial. With a null resource the image gets neither a
     * picture nor a click action, and only the close button works.
     */
    private class AdDialogBinder(
        private val resources: BoothResourceRspDataBoothResources?,
        private val host: HomeFragment
    ) : OnBindView<CustomDialog>(R.layout.dialog_main_ad) {

        @SuppressLint("SetTextI18n")
        override fun onBind(dialog: CustomDialog, v: View) {
            val adIv: ImageView = v.findViewById(R.id.ad_iv)
            val closeIv: ImageView = v.findViewById(R.id.closeIv)

            resources?.apply {
                val thumbnail = thumbnail
                if (!TextUtils.isEmpty(thumbnail)) {
                    // The thumbnail is centre-cropped with 10 dp rounded corners.
                    Glide.with(host.baseAct).load(thumbnail).centerCrop()
                        .transform(
                            RoundedCornerTransform(
                                host.baseAct,
                                DensityUtils2.dp2px(10F).toFloat()
                            )
                        )
                        .into(adIv)
                }
                adIv.setOnClickListener {
                    val activity = ActivityUtils.getTopActivity()
                    // Inside apply, this is the booth resource, so the jump uses the ad's own
                    // target before the dialog closes.
                    CommonJumpUtils.jumpBoothResource(activity, this)
                    dialog.dismiss()
                }
            }


            closeIv.setOnClickListener {
                dialog.dismiss()
            }

        }

    }


    /**
     * 广告banner点击
     * @param resources BoothResourceRspDataBoothResources
     */
    private class BannerClickListener(private val resources: BoothResourceRspDataBoothResources?) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // Jumps from whatever activity is on top at click time, using the banner resource
            // captured when the listener was set.
            val activity = ActivityUtils.getTopActivity()
            CommonJumpUtils.jumpBoothResource(activity, resources)
        }

    }
}
