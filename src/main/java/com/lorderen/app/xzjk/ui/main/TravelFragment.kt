/*
 * Shows an AMap map with nearby transport markers and a horizontal, paged list of recommended bus
 * lines with dot indicators. onResume either asks for location permission on the first pass or
 * refreshes recommendations from a fresh location fix. The first location callback clears and
 * centres the map, creates the TravelOverlay and asks the view model for nearby markers and
 * recommendations. Observers registered in onRequestSuccess push those results into the list, the
 * dots and the overlay. Camera moves and radio-button changes re-query markers using the shared
 * mNearbyType, mCenterLatLng and mCurrentLocation fields. The home and company buttons load a
 * saved address, then either open route planning or let the user pick and save one.
 */
package com.lorderen.app.xzjk.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.FragmentTravelBinding
import com.lorderen.app.xzjk.model.request.AddHomeCompanyAddressReq
import com.lorderen.app.xzjk.model.request.QueryHomeCompanyAddressReq
import com.lorderen.app.xzjk.model.response.NearRecommendResponse
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.main.viewmodel.TravelViewModel
import com.lorderen.app.xzjk.ui.travel.activitys.DestinationPlanActivity
import com.lorderen.app.xzjk.ui.travel.activitys.MapSearchActivity
import com.lorderen.app.xzjk.ui.travel.activitys.MapsActivity
import com.lorderen.app.xzjk.ui.travel.adapters.NearBusRecommendAdapter
import com.lorderen.app.xzjk.ui.travel.beans.MapsModel
import com.lorderen.app.xzjk.ui.travel.custom.HorizontalPageLayoutManager
import com.lorderen.app.xzjk.ui.travel.custom.PagingScrollHelper
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.widget.TravelAMapInfoWindowAdapter
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.location.LocationCallback
import com.lorderen.trackbase.map.TravelOverlay
import com.lorderen.trackbase.map.MapViewHelper
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.permission.PermissionDialogInterceptor
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.AppContext
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.StringResUtils
import com.lorderen.trackbase.util.ViewUtils
import com.blankj.utilcode.util.SpanUtils
import com.hjq.permissions.XXPermissions
import org.json.JSONObject

/**
 * Implements OnPageChangeListener so that swiping the recommendation list reports the new page
 * index to onPageChange, which moves the highlighted dot.
 */
class TravelFragment : BaseTitleBarFragment<TravelViewModel, FragmentTravelBinding>(),
    PagingScrollHelper.OnPageChangeListener {

    /**
     * Created on the first location fix in requestLocationPermission. Until then, the safe calls
     * to show, hide and setTravelData do nothing.
     */
    private var mTravelNearbyOverlay: TravelOverlay? = null
    private var mAdapter: NearBusRecommendAdapter? = null

    private var scrollHelper: PagingScrollHelper? = null

    /**
     * Holds one dot per recommendation page. initCircleLayout rebuilds the list and onPageChange
     * recolours the dots.
     */
    private var dotViews: ArrayList<ImageView> = ArrayList()

    /**
     * The map is read from the binding the first time this is accessed, so it must not be touched
     * before the binding exists.
     */
    private val amap: AMap? by lazy {
        mBinding.mapView.map
    }

    /**
     * Holds the marker enlarged by the last click, so the next click can shrink it back before
     * enlarging the new one.
     */
    private var mLastMarker: Marker? = null

    /**
     * Number of indicator pages. It starts at 3 and is recomputed from the list size each time
     * recommendations arrive.
     */
    private var indicatorSize = 3

    /**
     * 当前所在位置
     */
    private var mCurrentLocation: MapLocation? = null

    /**
     * Type key sent with every nearby-marker query. The radio group switches it between four
     * values, with bus selected at start.
     */
    private var mNearbyType = "BUS"

    // 搜索页返回的位置列表
    internal val mMapLocations: ArrayList<MapLocation> = ArrayList()


    //location
    private var isUpdatedCamera = false
    /**
     * Last fix stored by the requestLocationPermission callback and copied into the route-page
     * query string. Both stay null until that callback runs.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * Set to true after either permission outcome, or on pause when both permissions are granted.
     * While true, onResume refreshes instead of prompting.
     */
    private var isDisallowRequestPermission = false

    companion object {
        fun newInstance(): TravelFragment {
            return TravelFragment()
        }
    }

    /**
     * Returns quietly when logged out or when there is no location. The recommendation list comes
     * back later through the getNearBusRecommend observer.
     */
    private fun getNearBusRecommend(location: MapLocation?) {
        if (!isLogin()) return
        location ?: return
        mViewModel.getNearBusRecommend(location.latitude, location.longitude)
    }

    /**
     * Map centre taken from the last finished camera change. It is null until the first change or
     * query.
     */
    private var mCenterLatLng: LatLng? = null

    /**
     * Falls back to the camera target when no camera change has been seen yet. Nothing is
     * requested until both the centre and a location fix exist, so radio changes made before the
     * first fix have no effect.
     */
    private fun getTravelNearbyMarkers() {
        if (mCenterLatLng == null) {
            mCenterLatLng = amap?.cameraPosition?.target
        }
        val location = mCurrentLocation
        val center = mCenterLatLng
        if (location != null && center != null) {
            mViewModel.getTravelNearData(mNearbyType, center, location)
        }
    }

    /**
     * 设置推荐列表
     */
    private fun initRecommedListView() {
        mAdapter = NearBusRecommendAdapter()
        scrollHelper = PagingScrollHelper()
        val layoutManager = HorizontalPageLayoutManager(1, 2)
        mBinding.recommendList.adapter = mAdapter
        scrollHelper?.attachToRecyclerView(mBinding.recommendList)
        scrollHelper?.setOnPageChangeListener(this)
        mBinding.recommendList.layoutManager = layoutManager
        scrollHelper?.updateOrientation()
        scrollHelper?.smoothScrollToPage(0)
        mBinding.recommendList.setHorizontalScrollBarEnabled(true)
        //点击事件
        mAdapter?.onItemClickListener = object : NearBusRecommendAdapter.OnItemClickListener<NearRecommendResponse> {
            override fun onOutClick(view: View?, bean: NearRecommendResponse) {
                //打开路线页面
                val stationCode = bean.recentStationCode
                val lineCode = bean.lineCode
                val lineDirectionType = bean.lineDirectionType
                val lat = latitude
                val lon = longitude
                // Builds a route-page path that carries the tapped line's station, line and
                // direction plus the stored coordinates. It opens the path in the "mpaas"
                // container and then logs the line name as a tracking event.
                val url =
                    "pages/bus/site/route/index?stationCode=$stationCode&lineCode=$lineCode&lineDirectionType=$lineDirectionType&lat=$lat&lon=$lon"
                CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", url)

                val extInfo = JSONObject()
                extInfo.put("name", bean.lineName)
                EventTracker.trackEventWithParams("c_travel_reco_bus", extInfo)
            }

            // Chooses cancel or add from the item's current favourite flag. The flag itself is
            // only changed when refreshLine emits.
            override fun onCollectClick(view: View?, bean: NearRecommendResponse) {
                if (bean.isFavoritesLine) {
                    mViewModel.cancelLine(bean.lineCode, bean.lineDirectionType)
                } else {
                    mViewModel.addLine(bean.lineCode, bean.lineDirectionType)
                }
            }
        }
    }

    /**
     * Only runs when both location permissions are already granted, and otherwise does nothing. A
     * fresh fix updates recommendations only; the camera, overlay and stored location are left
     * unchanged.
     */
    private fun refreshNearBus() {
        if (XXPermissions.isGranted(
                baseAct,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            getMapLocation(LocationCallback { result ->
                result?.let {
                    getNearBusRecommend(it)
                }
            }, -1)
        }
    }


    /**
     * First-run path. Once the request succeeds, each fix delivered to the callback stores the
     * location, refreshes recommendations, centres the map on the first fix only, creates or
     * updates the overlay and requests nearby markers.
     */
    private fun requestLocationPermission() {
        XXPermissions.with(baseAct)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .interceptor(PermissionDialogInterceptor())
            .request(object : AmapLocationPermission(baseAct, LocationCallback {
                it?.let {
                    mCurrentLocation = it
                    latitude = it.latitude
                    longitude = it.longitude
                    getNearBusRecommend(it)
                    if (!isUpdatedCamera) {
                        // Clearing removes the markers drawn so far before the camera jumps to the
                        // real location for the first time.
                        amap?.let { map ->
                            map.clear()
                        }
                        zoomSpanToTopCenter(it)
                        isUpdatedCamera = true
                    }

                    if (mTravelNearbyOverlay == null) {
                        mTravelNearbyOverlay = TravelOverlay(context, amap)
                    }
                    mTravelNearbyOverlay?.setMapLocation(mCurrentLocation)
                    getTravelNearbyMarkers()
                }
            }) {
                // Both outcomes set the flag, so a denial also stops onResume from prompting
                // again.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    isDisallowRequestPermission = true
                    super.onDenied(permissions, doNotAskAgain)
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    isDisallowRequestPermission = true
                    super.onGranted(permissions, all)
                }
            })
    }

    /**
     * The selected state of the button means the map is centred on the user. Dragging clears it so
     * the next tap will recentre.
     */
    private fun resetBackMyLocationStatus() {
        // 如果当前地图被移动了，则需要重置回到我的位置按钮的状态
        if (mBinding.menuBar.ivBackMyLocation.isSelected) {
            mBinding.menuBar.ivBackMyLocation.isSelected = false
        }
    }

    /**
     * Zooms to maxZoomLevel minus 3; for example, a maximum of 20 gives zoom 17. The animation
     * lasts 300 ms, and the target lands at the screen point set by setPointToCenter in
     * lazyLoadData. Both completion callbacks are empty.
     */
    private fun zoomSpanToTopCenter(mapLocation: MapLocation) {
        amap?.let { aMap ->
            val animateCameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(
                LatLng(mapLocation.latitude, mapLocation.longitude),
                amap?.maxZoomLevel!! - 3
            )
            aMap.animateCamera(
                animateCameraUpdate,
                300,
                object : AMap.CancelableCallback {
                    override fun onCancel() {

                    }

                    override fun onFinish() {

                    }

                }
            )
        }
    }

    /**
     * 申请定位权限后获取当前定位
     */
    fun getMapLocation(callback: LocationCallback?, clientId: Int) {
        XXPermissions.with(baseAct)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .interceptor(PermissionDialogInterceptor())
            .request(AmapLocationPermission(baseAct, clientId, callback))
    }

    /**
     * Clears and rebuilds the dots as 20 by 20 px views with 10 px side margins. Only the first
     * dot starts selected and red, so an indicatorSize of 3 gives one red dot followed by two grey
     * ones.
     */
    fun initCircleLayout() {
        dotViews.clear()
        mBinding.imgLayout.removeAllViews()
        val layoutParams = LinearLayout.LayoutParams(20, 20)
        layoutParams.setMargins(10, 0, 10, 0)
        for (i in 0 until indicatorSize) {
            val imageView = ImageView(context)
            imageView.layoutParams = layoutParams
            imageView.setImageResource(R.drawable.gry_circle)
            imageView.isSelected = i == 0
            dotViews.add(imageView)
            dotViews[0].setImageResource(R.drawable.red_circle)
            mBinding.imgLayout.addView(imageView)
        }
    }

    /**
     * Ties the map view to the activity lifecycle with the saved state. Bus is checked before the
     * listener is attached, so that initial check starts no query. Any id not matched below keeps
     * the previous type, and every change clears the station toggle and re-queries markers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        MapViewHelper.bindLifecycle(mActivity, mBinding.mapView, savedInstanceState)
        ViewUtils.applyInsets(mBinding.menuBar.root)
        mBinding.menuBar.radioGroup.check(R.id.radio_button_bus)
        mBinding.menuBar.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            mBinding.menuBar.ivShowStations.isSelected = false
            when (checkedId) {
                R.id.radio_button_citizen -> {
                    mNearbyType = "CUSTOM_CAR"
                }

                R.id.radio_button_bicycle -> {
                    mNearbyType = "NEARBY_BICYCLE"
                }

                R.id.radio_button_metro -> {
                    mNearbyType = "METRO"
                }

                R.id.radio_button_bus -> {
                    mNearbyType = "BUS"
                }
            }
            getTravelNearbyMarkers()
        }
    }

    /**
     * Prepares the map once. The map centre point is moved 400 px above the middle of the screen,
     * and the camera starts at fixed coordinates until a real fix arrives. It also wires the list,
     * the touch reset, info windows, marker clicks, camera changes and the approval text.
     */
    override fun lazyLoadData() {
        if (amap != null) {
            amap!!.clear()
        }
        amap?.setPointToCenter(AppContext.screenWidth() / 2, AppContext.screenHeight() / 2 - 400)
        initRecommedListView()
        amap?.let {
            it.setOnMapTouchListener { motionEvent ->
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    // 地图移动时，重置回到我的位置按钮状态
                    resetBackMyLocationStatus()
                }
            }
        }

        val initLocation = MapLocation()
        initLocation.latitude = 34.2
        initLocation.longitude = 117.28
        zoomSpanToTopCenter(initLocation)

        // 地图infoWindow适配器
        amap?.setInfoWindowAdapter(TravelAMapInfoWindowAdapter(context))
        // Shrinks the previous marker, enlarges the tapped one and shows its info window.
        // Returning true tells AMap the click is handled.
        amap?.let { map ->
            map.setOnMarkerClickListener { marker ->
                mLastMarker?.let { last ->
                    TravelHelper.shrinkMarker(last)
                }
                TravelHelper.enlargeMarker(marker)
                mLastMarker = marker
                marker?.showInfoWindow()
                true
            }
            map.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                // Stores the new centre and queries markers around it, which keeps the overlay in
                // step with panning.
                override fun onCameraChangeFinish(cp: CameraPosition) {
                    mCenterLatLng = cp.target
                    getTravelNearbyMarkers()
                }

                // Only the toggle's selected state is cleared during movement; the overlay is not
                // hidden here.
                override fun onCameraChange(cameraPosition: CameraPosition) {
                    mBinding.menuBar.ivShowStations.isSelected = false
                }
            })
            ViewUtils.applyInsets(mBinding.clApproval)
            val spanUtils = SpanUtils.with(mBinding.tvApproval)
            // Combines the map's content approval number with two fixed attribution lines into the
            // span text.
            spanUtils.append("审图号：" + map.mapContentApprovalNumber)
                .appendLine()
                .append("测绘资质：甲测资字11112528")
                .appendLine()
                .append("地图服务由北京高德图强科技有限公司提供")
                .create()
        }
    }

    /**
     * Clicks are debounced and dispatched by comparing the clicked view against each bound view.
     */
    override fun onBindViewClick() {
        super.onBindViewClick()
        mBinding.run {
            setOnClickNoRepeat(
                *arrayOf(
                    layoutToSearch,
                    goToHome,
                    goToCompany,
                    menuBar.ivShowStations,
                    menuBar.ivBackMyLocation,
                    tvMore
                )
            ) {
                when (it) {
                    layoutToSearch -> {
                        // Search waits for a fix; openMapSearch returns without action when the
                        // fix is null.
                        getMapLocation(LocationCallback { result ->
                            openMapSearch(result)
                        }, -1)
                    }

                    goToHome -> {
                        // The labels "home" and "business" go out with the request. The reply is
                        // handled in the getHomeCompanyAddress observer.
                        if (!isLogin()) {
                            LoginActivity.start(mActivity)
                            return@setOnClickNoRepeat
                        }
                        mViewModel.getHomeCompanyAddress(QueryHomeCompanyAddressReq("home"))
                        val extInfo = JSONObject()
                        extInfo.put("name", "住址")
                        EventTracker.trackEventWithParams("c_travel_button", extInfo)
                    }

                    goToCompany -> {
                        if (!isLogin()) {
                            LoginActivity.start(mActivity)
                            return@setOnClickNoRepeat
                        }
                        mViewModel.getHomeCompanyAddress(QueryHomeCompanyAddressReq("business"))
                        val extInfo = JSONObject()
                        extInfo.put("name", "公司")
                        EventTracker.trackEventWithParams("c_travel_button", extInfo)
                    }

                    menuBar.ivShowStations -> {
                        // Flips the icon state and shows or hides the overlay. Before the first
                        // fix the overlay is null, so only the icon changes.
                        val checked = !menuBar.ivShowStations.isSelected
                        menuBar.ivShowStations.isSelected = checked
                        if (checked) {
                            mTravelNearbyOverlay?.show()
                        } else {
                            mTravelNearbyOverlay?.hide()
                        }
                    }

                    menuBar.ivBackMyLocation -> {
                        val extInfo = JSONObject()
                        extInfo.put("name", "当前位置")
                        EventTracker.trackEventWithParams("c_travel_button", extInfo)
                        // While selected, the map is treated as already centred and the tap only
                        // logs. It becomes active again after a drag resets the state.
                        if (!menuBar.ivBackMyLocation.isSelected) {
                            menuBar.ivBackMyLocation.isSelected = true
                            getMapLocation(LocationCallback { result -> moveToLocation(result) }, -1)
                        }
                    }
                    tvMore -> {
                        // Casts the context to Activity and passes the current login state along
                        // with the live-bus page path.
                        CommonJumpUtils.jumpToAppPage(context as Activity, "mpaas", "pages/bus/live/index", UserSession.isLoggedIn())
                    }
                }
            }
        }
    }

    /**
     * Passes two entries to search: the fix, renamed and unselected, followed by a selected entry
     * at 0.0, 0.0. mMapLocations is replaced only when the returned list is non-empty.
     */
    private fun openMapSearch(mapLocation: MapLocation?) {
        mapLocation ?: return
        val location_start = ArrayList<MapLocation>()
        // 搜索跳转，设置当前位置起点
        mapLocation.name = "我的位置"
        mapLocation.selected = false // 设置为非选中状态
        val location_current_first = MapLocation()
        location_current_first.latitude = 0.0
        location_current_first.longitude = 0.0
        location_current_first.selected = true
        location_start.add(mapLocation)
        location_start.add(location_current_first)
        MapSearchActivity.startActivityForResult(
            activity as BaseActivity<BaseViewModel, ViewBinding>, false, location_start,
            object : BaseActivity.ActivityResultCallback {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            val list = data.getSerializableExtra("location_list") as ArrayList<MapLocation>?
                            if (!ListUtils2.isEmpty(list)) {
                                mMapLocations.clear()
                                val mapLocations: ArrayList<MapLocation> = data.getSerializableExtra("location_list") as ArrayList<MapLocation>
                                mMapLocations.addAll(mapLocations)
                            }
                        }
                    }
                }
            }
        )
        EventTracker.trackEvent("c_travel_search")
    }

    /**
     * 移动中心点到位置
     */
    private fun moveToLocation(mapLocation: MapLocation?) {
        if (mapLocation != null) {
            amap?.let {
                it.clear()
            }
            zoomSpanToTopCenter(mapLocation)
            getNearBusRecommend(mapLocation)
        }
    }

    /**
     * Marks the dot at index red and selected and every other dot grey. An index outside the list
     * leaves all dots grey.
     */
    override fun onPageChange(index: Int) {
        for (i in 0 until dotViews.size) {
            if (index == i) {
                dotViews[i].isSelected = true
                dotViews[i].setImageResource(R.drawable.red_circle)
            } else {
                dotViews[i].isSelected = false
                dotViews[i].setImageResource(R.drawable.gry_circle)
            }
        }
    }

    /**
     * Records the current grant state so that, after permission is granted outside the app,
     * onResume skips the prompt.
     */
    override fun onPause() {
        super.onPause()
        isDisallowRequestPermission = XXPermissions.isGranted(
            baseAct,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Prompts only when neither flag is set, which in practice means the first resume.
     */
    override fun onResume() {
        super.onResume()
        if (isDisallowRequestPermission || isUpdatedCamera) {
            refreshNearBus()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Registers every view-model observer with the fragment as owner.
     */
    override fun onRequestSuccess() {
        mViewModel.getNearBusRecommend.observe(this) { recommendList ->
            if (recommendList != null && recommendList.isNotEmpty()) {
                mBinding.includeRecommendEmpty.root.visibility = View.GONE
                // Even counts get one dot per two-item page, for example 6 items give 3 dots. Odd
                // counts add one dot for the last partial page, for example 5 items give 3 dots.
                indicatorSize = if (recommendList.size % 2 == 0) recommendList.size / 2 else recommendList.size / 2 + 1
                // The dots are rebuilt before the new list is shown, and the scroll back to page 0
                // keeps the highlighted dot and the visible page in agreement.
                initCircleLayout()
                mAdapter?.setNewInstance(recommendList as MutableList<NearRecommendResponse>)
                scrollHelper?.smoothScrollToPage(0)
            } else {
                mBinding.includeRecommendEmpty.root.visibility = View.VISIBLE
                mAdapter?.setNewInstance(null)
            }
        }

        // The label captured here is the one sent in the request. When no saved address exists,
        // the user picks a destination and it is saved under that label. Otherwise the first
        // entry's label decides the branch, its coordinates must be non-null, and a fix is fetched
        // before route planning. Labels other than home and business do nothing.
        mViewModel.getHomeCompanyAddress.observe(this) {
            val addressLabel = it.addressLabel
            val data = it.data
            if (!data.isNullOrEmpty()) {
                val address = data[0]
                when (address.addressLabel) {
                    "home" -> {
                        // 跳转住址
                        val endPoint = MapLocation().apply {
                            this.latitude = address.lat!!
                            this.longitude = address.lon!!
                            this.name = address.name
                            this.title = address.name
                            this.address = address.address
                        }
                        getMapLocation(LocationCallback { result -> openDestinationPlan(result, endPoint) }, -1)
                    }

                    "business" -> {
                        //跳转公司
                        val endPoint = MapLocation().apply {
                            this.latitude = address.lat!!
                            this.longitude = address.lon!!
                            this.name = address.name
                            this.title = address.name
                            this.address = address.address
                        }
                        getMapLocation(LocationCallback { result -> openDestinationPlan(result, endPoint) }, -1)
                    }
                }
            } else {
                // 跳转目的地填写界面
                DestinationPlanActivity.startActivityForResult(
                    0, baseAct,
                    object : BaseActivity.ActivityResultCallback {
                        override fun onActivityResult(
                            resultCode: Int,
                            data: Intent?
                        ) {
                            if (resultCode == Activity.RESULT_OK ) {
                                if (data != null) {
                                    // The picked point is read from the "map_location" extra and
                                    // saved with the captured label. The empty
                                    // addHomeCompanyAddress observer means no route opens after
                                    // saving.
                                    val destinationPoint = data.getParcelableExtra<MapLocation?>("map_location")
                                    val addReq = AddHomeCompanyAddressReq().apply {
                                        this.address = destinationPoint!!.address
                                        this.addressLabel = addressLabel
                                        this.name = destinationPoint.name
                                        this.lat = destinationPoint.latitude
                                        this.lon = destinationPoint.longitude
                                        this.province = destinationPoint.province
                                        this.city = destinationPoint.city
                                        this.district = destinationPoint.district
                                    }
                                    mViewModel.addHomeCompanyAddress(addReq)
                                }
                            }
                        }
                    }
                )
            }
        }
        mViewModel.addHomeCompanyAddress.observe(this) {
            // 无需处理
        }

        // Updates the favourite flag on the first item whose lineCode matches, then redraws the
        // whole list and stops searching.
        mViewModel.refreshLine.observe(this) { model ->
            for (response in mAdapter!!.data) {
                if (response.lineCode == model.lineCode) {
                    response.isFavoritesLine = model.isCollect
                    mAdapter!!.notifyDataSetChanged()
                    break
                }
            }
        }

        // Hands the marker list and its type to the overlay. Results that arrive before the
        // overlay exists are dropped.
        mViewModel.travelNearbyDataResp.observe(this) {
            mTravelNearbyOverlay?.setTravelData(it.travelMarkerBeanList, it.nearbyType)
        }
    }

    /**
     * 起终点相同时提示，否则打开起点到终点的地图页面
     */
    private fun openDestinationPlan(startPoint: MapLocation?, endPoint: MapLocation) {
        startPoint ?: return
        startPoint.name = "我的位置"
        if (startPoint.latitude == endPoint.latitude && startPoint.longitude == endPoint.longitude) {
            ToastHelper.show(StringResUtils.getString(R.string.travel_tip_start_and_end_point_should_diff))
            return
        }
        MapsActivity.start(baseAct, 0, MapsModel(startPoint, endPoint))
    }
}
