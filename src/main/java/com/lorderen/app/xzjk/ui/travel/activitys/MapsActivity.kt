/*
 * Shows an AMap navigation view with route plans, route details and live bus or walking trips,
 * choosing the flow from the holder type and MapsModel passed to start(). initView reads the
 * extras, initMap builds the map and navigation objects, and initData pushes bottom-sheet
 * fragments and draws overlays. drawRouteOverlay and drawWalkRouteOverlay share mCurrentOverlay,
 * myLocation and the one-second timer behind mNaviUsedTime. In following mode a location listener
 * ends the trip near the end station and pushes the expense sheet. Bus events change view options
 * or zoom the overlay, and onDestroy releases navigation and the timer.
 */
package com.lorderen.app.xzjk.ui.travel.activitys

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.enums.MapStyle
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.WalkPath
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.TravelActivityMapsBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.request.CloseRouteRemindReq
import com.lorderen.app.xzjk.model.response.CloseRouteRemindResponse
import com.lorderen.app.xzjk.ui.travel.beans.MapsModel
import com.lorderen.app.xzjk.ui.travel.fragments.NaviExpenseFragment
import com.lorderen.app.xzjk.ui.travel.fragments.RoutePlanDetailFragment
import com.lorderen.app.xzjk.ui.travel.fragments.RoutePlanListFragment
import com.lorderen.app.xzjk.ui.travel.tools.SegmentBean
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.lorderen.app.xzjk.ui.travel.viewmodel.MapsActivityModel
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.amap.widget.custom.RouteOverlay
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.util.XLog
import com.lorderen.trackbase.convert.RouteConverter
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.map.DistanceUtils
import com.lorderen.trackbase.map.MapViewHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import com.lorderen.trackbase.widget.BusRouteOverlay
import com.lorderen.trackbase.widget.WalkRouteOverlay
import io.reactivex.rxjava3.disposables.Disposable
import com.lorderen.trackbase.mapstyle.LocationStyles
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.lifecycle.LifecycleBinder
import com.lorderen.trackbase.util.AppContext
import com.lorderen.trackbase.util.FragmentStackUtils
import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.TimeUnit

/**
 * Acts as the AMapNaviListener for the shared AMapNavi instance, so every navigation callback
 * below arrives here once initMap has registered it.
 */
class MapsActivity : BaseActivity<MapsActivityModel, TravelActivityMapsBinding>(), AMapNaviListener {

    companion object {
        /**
         * Extra key for the Parcelable MapsModel; initView finishes the activity when it is
         * missing.
         */
        const val INTENT_KEY_MAPS_MODEL = "maps_model"
        /**
         * Extra key for the holder type that initData switches on: 0, 1, 3 and 5 start a flow, and
         * any other value, including the -1 default, starts none.
         */
        const val INTENT_KEY_MAPS_HOLDER_TYPE = "maps_holder_type"

        @JvmStatic
        fun start(context: Context, holderType: Int, mapsModel: MapsModel?) {
            val intent = Intent(context, MapsActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context, such as an
            // application context, without startActivity throwing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(INTENT_KEY_MAPS_HOLDER_TYPE, holderType)
                .putExtra(INTENT_KEY_MAPS_MODEL, mapsModel)
            context.startActivity(intent)
        }
    }

    //Map
    @JvmField
    var mAMap: AMap? = null
    /**
     * The single route overlay on the map. Each draw path removes it before replacing it, and
     * removeFromMap and zoomToSpan act on it. It stays null until a bus or walk path is drawn.
     */
    private var mCurrentOverlay: RouteOverlay? = null

    //Navi
    @JvmField
    var mAMapNavi: AMapNavi? = null
    var mAMapNaviView: AMapNaviView? = null

    /**
     * Holder type read from the intent in initView. It selects the branch in initData.
     */
    private var mMapsHolderType = 0

    @JvmField
    var mMapsModel: MapsModel? = null

    @JvmField
    var mStrategy = "0"

    /**
     * Travel mode read by drawRouteOverlay(TransitBean). "suggestedType" lets the transit itself
     * decide the mode. Any other value names the mode directly.
     */
    @JvmField
    var mVehicles = "suggestedType"

    @JvmField
    var mScenarios = "0"

    /**
     * Set by the navigation init callbacks: true after onInitNaviSuccess, false after
     * onInitNaviFailure.
     */
    private var onInitNaviResult = false

    /**
     * Seconds elapsed since the last startTimer call, written by the timer's onNext. It is sent as
     * the used time when a following trip reaches its end station.
     */
    var mNaviUsedTime: Long = 0

    var detailId: String? = null
    var mDisposable: Disposable? = null

    /**
     * Last position reported by the my-location listener in following mode. In mode 1, a non-null
     * value is what triggers the expense sheet.
     */
    var myLocation: Location? = null

    private fun initMap() {
        // An AMapException here is printed and swallowed, so mAMap and mAMapNavi can stay null.
        // Later code that uses !! on them would then throw.
        try {
            mAMapNaviView = mBinding.naviView

            // The AMap instance comes from the navigation view itself, so route overlays and the
            // navigation display share one map.
            mAMap = mAMapNaviView!!.map

            // AMapNavi is obtained through getInstance, so listener registration and the stop
            // calls in onDestroy act on that shared object.
            mAMapNavi = AMapNavi.getInstance(this)

            // 设置导航view的属性
            setNaviOptions(mAMapNaviView!!, mAMapNavi)

            mAMapNavi?.apply {
                // Registering the activity routes all AMapNaviListener callbacks here. onDestroy
                // removes it again.
                addAMapNaviListener(this@MapsActivity)
                setUseInnerVoice(true, true)
            }

        } catch (e: com.amap.api.maps.AMapException) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        val supportFragmentManager = supportFragmentManager
        // Gives the fragment stack in the bottom sheet the first chance to consume Back. Only when
        // it reports nothing handled does the activity finish.
        if (FragmentStackUtils.handleBackPressed(supportFragmentManager)) {
            return
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tears down navigation in order: listener removal first, so no callbacks reach a
        // finishing activity, then navigation, GPS, speech and aimless mode are stopped.
        if (mAMapNavi != null) {
            mAMapNavi?.removeAMapNaviListener(this)
            mAMapNavi?.stopNavi()
            mAMapNavi?.stopGPS()
            mAMapNavi?.stopSpeak()
            mAMapNavi?.stopAimlessMode()
            mAMapNaviView = null
        }
        // Disposes the trip timer even when navigation was never created.
        stopTimer()
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun onInitNaviFailure() {
        ToastHelper.show("初始化导航失败")
        onInitNaviResult = false
    }

    override fun onInitNaviSuccess() {
        LogUtils.i("onInitNaviSuccess")
        onInitNaviResult = true
    }

    override fun onStartNavi(type: Int) {
        LogUtils.d("onStartNavi")
    }

    override fun onTrafficStatusUpdate() {
        LogUtils.d("onTrafficStatusUpdate")
    }

    override fun onLocationChange(location: AMapNaviLocation) {

    }

    override fun onGetNavigationText(type: Int, text: String) {

    }

    override fun onGetNavigationText(text: String) {

    }

    override fun onEndEmulatorNavi() {

    }

    override fun onGpsOpenStatus(enabled: Boolean) {
        LogUtils.i("onGpsOpenStatus：enabled= $enabled")
    }

    override fun onNaviInfoUpdate(naviInfo: NaviInfo) {

    }

    override fun onServiceAreaUpdate(infos: Array<AMapServiceAreaInfo>) {

    }

    override fun showCross(aMapNaviCross: AMapNaviCross) {

    }

    override fun hideCross() {

    }

    override fun showModeCross(aMapModelCross: AMapModelCross) {

    }

    override fun hideModeCross() {

    }

    override fun showLaneInfo(laneInfos: Array<AMapLaneInfo>, laneBackgroundInfo: ByteArray, laneRecommendedInfo: ByteArray) {

    }

    override fun showLaneInfo(aMapLaneInfo: AMapLaneInfo) {

    }

    override fun hideLaneInfo() {

    }

    override fun onCalculateRouteSuccess(ints: IntArray) {

    }

    override fun onCalculateRouteFailure(errorInfo: AMapCalcRouteResult) {
        // Logs the SDK error code and description, then shows only the description to the user.
        LogUtils.iTag("onCalculateRouteFailure", "路线计算失败：错误码=" + errorInfo.errorCode + ",Error Message= " + errorInfo.errorDescription)
        LogUtils.iTag("onCalculateRouteFailure", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/")
        val errorDetail = errorInfo.errorDetail
        ToastHelper.show(errorInfo.errorDescription)
    }

    override fun onReCalculateRouteForYaw() {

    }

    override fun onReCalculateRouteForTrafficJam() {

    }

    override fun onArrivedWayPoint(wayPointIndex: Int) {
        LogUtils.d("onArrivedWayPoint")
    }

    override fun onGpsSignalWeak(isWeak: Boolean) {
        LogUtils.i("onGpsSignalWeak：isWeak= $isWeak")
    }

    override fun onRequestSuccess() {
        val obserable = (mViewModel as MapsActivityModel).closeRouteRemindData
        // Observes the view model's close-route-remind result with this activity as lifecycle
        // owner. Each call to onRequestSuccess adds one more registration.
        obserable.observe(this) { response: CloseRouteRemindResponse? ->

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binds the navigation view to the activity lifecycle before anything else.
        // savedInstanceState is passed so the map view can restore its state.
        MapViewHelper.bindLifecycle(this, mBinding.naviView, savedInstanceState)
        mMapsModel = getParcelable(INTENT_KEY_MAPS_MODEL)
        // Without a MapsModel no flow can run, so the activity closes immediately and skips map
        // setup.
        if (mMapsModel == null) {
            finish()
            return
        }
        // Defaults to -1 when the extra is absent. That value matches no branch in initData, so
        // nothing is shown.
        mMapsHolderType = getInt(INTENT_KEY_MAPS_HOLDER_TYPE, -1)
        // initMap must run before initData, because the draw methods that initData calls use mAMap
        // and mCurrentOverlay.
        initMap()
        initData()
    }

    /**
     * Requires mMapsModel to be non-null (initView guarantees this). It switches on
     * mMapsHolderType to decide which bottom sheet and which overlay to show first.
     */
    fun initData() {
        when (mMapsHolderType) {
            // Plan mode: passes the start and end locations, in that order, to the route plan
            // list.
            0 -> {
                val points = arrayListOf<MapLocation>()
                points.add(mMapsModel!!.startLocation)
                points.add(mMapsModel!!.endLocation)
                showRoutePlans(points)
            }

            // Record mode: rebuilds origin and destination MapLocations from the saved record.
            // Latitude and longitude are parsed out of the place fields by TravelHelper, and the
            // name doubles as the address.
            1 -> {
                val recordBean = mMapsModel!!.recordBean
                val points = arrayListOf<MapLocation>()
                val originPoint = MapLocation()
                originPoint.name = recordBean.originName
                originPoint.address = recordBean.originName
                originPoint.longitude = TravelHelper.parseLongitude(recordBean.originPlace).toDouble()
                originPoint.latitude = TravelHelper.parseLatitude(recordBean.originPlace).toDouble()
                points.add(originPoint)

                val destinationPoint = MapLocation()
                destinationPoint.name = recordBean.destinationName
                destinationPoint.address = recordBean.destinationName
                destinationPoint.longitude = TravelHelper.parseLongitude(recordBean.destinationPlace).toDouble()
                destinationPoint.latitude = TravelHelper.parseLatitude(recordBean.destinationPlace).toDouble()
                points.add(destinationPoint)
                // Pushed with addBackStack = true, so Back returns from the detail sheet.
                // showRouteDetail needs travelId and transLineRes to be non-null.
                showRouteDetail(false, recordBean.travelId, recordBean.transLineRes, points, true)
                // Must run before drawRouteOverlay, which reads mVehicles. A cost of 0.0 forces
                // the walking overlay. Any other cost lets TravelHelper pick the mode from the
                // transit.
                mVehicles = if (recordBean.cost != 0.0) {
                    "suggestedType"
                } else {
                    "walking"
                }
                drawRouteOverlay(recordBean.transLineRes)
            }

            // Taxi mode passes both endpoints to showTakeTaxi.
            3 -> {
                val startLocation = mMapsModel!!.startLocation
                showTakeTaxi(startLocation, mMapsModel!!.endLocation)
            }

            // Bus-path mode: converts the record's bus path into a TransitBean for the detail
            // sheet, shown without a back-stack entry, then draws the bus overlay in static mode
            // 1.
            5 -> {
                val points = arrayListOf<MapLocation>()
                points.add(mMapsModel!!.startLocation)
                points.add(mMapsModel!!.endLocation)
                val startPoints = mMapsModel?.recordBean?.transLineRes?.busPath
                val startStart = RouteConverter.toTransitBean(startPoints)
                showRouteDetail(false, "", startStart, points, false)
                // Mode 1 never starts following. myLocation is still null at startup, so the
                // expense sheet is not pushed here.
                drawRouteOverlay(mMapsModel!!.recordBean.transLineRes!!.busPath, mMapsModel!!.startLocation, mMapsModel!!.endLocation, 1)
            }

            else -> {}
        }
    }

    override fun onEvent(obj: Any?) {
        if (obj is EventMessage.NaviOptions) {
            // Type 0 selects the 2D preset, 1 the 3D preset, and any other value returns to the
            // default options from initMap.
            when (obj.type) {
                0 -> set2DNaviOptions(mAMapNaviView!!, mAMapNavi)
                1 -> set3DNaviOptions(mAMapNaviView!!, mAMapNavi)
                else -> setNaviOptions(mAMapNaviView!!, mAMapNavi)
            }
        } else if (obj is EventMessage.ZoomOverlay) {
            // Zooms the current overlay so the route fits inside the padding sent by the event,
            // for example leaving room for the bottom sheet.
            val event = obj as EventMessage.ZoomOverlay?
            zoomToSpan(event!!.paddingLeft, event.paddingRight, event.paddingTop, event.paddingBottom)
        }
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat { }
    }

    /**
     * Pushes the plan list into the bottom sheet container with the back-stack flag set, so Back
     * can pop it.
     */
    fun showRoutePlans(list: java.util.ArrayList<MapLocation>?) {
        FragmentStackUtils.pushFragment(
            supportFragmentManager,
            RoutePlanListFragment.newInstance(list),
            mBinding.flBottomSheetContainer.id,
            false,
            true
        )
    }

    /**
     * A null transit leaves the map untouched. Otherwise it draws using the mode currently held in
     * mVehicles.
     */
    fun drawRouteOverlay(transit: TransitBean?) {
        if (transit == null) {
            return
        }
        goDrawRouteOverlay(mAMap, mVehicles, transit);
    }

    /**
     * Always removes the current overlay first. The mode then comes from
     * TravelHelper.getTransitMode when type is "suggestedType", otherwise from type itself. A mode
     * matching none of bus, taxi, ebicycling or walking draws nothing new.
     */
    fun goDrawRouteOverlay(map: AMap?, type: String?, transit: TransitBean) {
        removeFromMap()
        if (TextUtils.equals(type, "suggestedType")) {
            if (TextUtils.equals(TravelHelper.getTransitMode(transit), "bus")) {
                drawBusRouteOverlay(map, transit)
            } else if (TextUtils.equals(TravelHelper.getTransitMode(transit), "taxi")) {
                drawTaxiRouteOverlay(map, transit)
            } else if (TextUtils.equals(TravelHelper.getTransitMode(transit), "ebicycling")) {
                drawEBicyclingOverlay(map, transit)
            } else if (TextUtils.equals(TravelHelper.getTransitMode(transit), "walking")) {
                drawWalkingRouteOverlay(map, transit)
            }
        } else {
            if (TextUtils.equals(type, "bus")) {
                drawBusRouteOverlay(map, transit)
            } else if (TextUtils.equals(type, "taxi")) {
                drawTaxiRouteOverlay(map, transit)
            } else if (TextUtils.equals(type, "ebicycling")) {
                drawEBicyclingOverlay(map, transit)
            } else if (TextUtils.equals(type, "walking")) {
                drawWalkingRouteOverlay(map, transit)
            }
        }
    }

    fun drawBusRouteOverlay(map: AMap?, transit: TransitBean) {
        var hasTrain = transit.segments
    }


    fun drawTaxiRouteOverlay(map: AMap?, transit: TransitBean) {
        var hasTrain = transit.segments
        val iterator = hasTrain.iterator()
        if (iterator.hasNext()) {
            iterator.next()
        }
    }

    fun drawEBicyclingOverlay(map: AMap?, transit: TransitBean) {
        var hasTrain = transit.segments
        val iterator = hasTrain.iterator()
        if (iterator.hasNext()) {
            iterator.next()
        }
    }

    fun drawWalkingRouteOverlay(map: AMap?, transit: TransitBean) {
        var hasTrain = transit.segments
        val iterator = hasTrain.iterator()
        if (iterator.hasNext()) {
            iterator.next()
        }
    }

    /**
     * Ignores a null segment and forwards the rest with the activity's own map.
     */
    fun drawSegmentRoute(index: Int, segment: SegmentBean?) {
        if (segment == null) {
            return
        }
        drawSegmentRoute(mAMap, index, segment)
    }

    /**
     * Removes the current overlay before handling the given segment.
     */
    fun drawSegmentRoute(map: AMap?, index: Int, segment: SegmentBean) {
        removeFromMap()
    }


    fun showTakeTaxi(startLocation: MapLocation?, endLocation: MapLocation?) {

    }

    /**
     * Requires non-null detailId and transit, because both are unwrapped with !! when building
     * RoutePlanDetailFragment. Each call also records a "pv_navigation" tracking event.
     */
    fun showRouteDetail(requestRefresh: Boolean, detailId: String?, transit: TransitBean?, points: java.util.ArrayList<MapLocation>, addBackStack: Boolean) {
        FragmentStackUtils.pushFragment(
            supportFragmentManager,
            RoutePlanDetailFragment.newInstance(false, detailId!!, transit!!, points),
            mBinding.flBottomSheetContainer.id,
            false,
            addBackStack
        )
        EventTracker.trackEvent("pv_navigation")
    }

    // model: 1 stops following and shows the expense sheet, 2 follows my location until the end station is reached
    fun drawRouteOverlay(busPath: BusPath, startStation: MapLocation, endStation: MapLocation, model: Int, keyId: String? = null) {
        val start = LatLonPoint(startStation.latitude, startStation.longitude)
        val endPoint = LatLonPoint(endStation.latitude, endStation.longitude)
        // Removes the previous overlay while mCurrentOverlay still points at it. Reassigning first
        // would leave the old route drawn.
        removeFromMap()

        mCurrentOverlay = BusRouteOverlay(
            this, mAMap, busPath, start, endPoint,
        )

        // Clears the whole map after building the new overlay but before showRoute, so only the
        // route drawn below remains visible.
        mAMap!!.clear()

        when (model) {
            2 -> {
                // Restarts the elapsed-seconds counter from 0 for this trip.
                startTimer()
                mAMap?.let {
                    LocationStyles.setupMyLocation(it)
                }
                mAMap?.apply {
                    // Moves the screen anchor 400 pixels above the middle. For example, a
                    // 1080x2340 screen gives (540, 770), leaving the lower part of the screen for
                    // the bottom sheet.
                    setPointToCenter(AppContext.getScreenWidth() / 2, AppContext.getScreenHeight() / 2 - 400)
                    // Starts the camera on the start station, 4 levels below the map's maximum
                    // zoom. With a maximum of 20 this is 16.
                    moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(startStation.latitude, startStation.longitude), maxZoomLevel - 4))

                    // Fires on each location fix. It stores the fix in myLocation, then measures
                    // its distance to the end station with DistanceUtils.
                    setOnMyLocationChangeListener {
                        this@MapsActivity.myLocation = it
                        val distance = DistanceUtils.calculateDistance(it.longitude, it.latitude, endStation.longitude, endStation.latitude)

                        XLog.debug("myLocation: ${this@MapsActivity.myLocation},\nendStation: $endStation,\ndistance: $distance")

                        // Below the threshold the trip is closed. The request carries walk plus
                        // bus distance truncated to Int (350.4 + 4200.0 gives 4550), the elapsed
                        // seconds from mNaviUsedTime, and keyId.
                        if (distance < 5) {
                            val closeRouteRemindReq = CloseRouteRemindReq(
                                (busPath.walkDistance + busPath.busDistance).toInt(),
                                mNaviUsedTime.toInt(),
                                keyId
                            )
                            // Unregisters the listener before sending, so later fixes near the
                            // station do not close the trip a second time.
                            setOnMyLocationChangeListener(null)
                            mViewModel.closeRouteRemind(closeRouteRemindReq)

                            // Pushes the bus expense sheet for the finished trip.
                            stopNavi(busPath, startStation, endStation, keyId)
                        }
                    }
                }

                (mCurrentOverlay as BusRouteOverlay).showRoute()
            }

            1 -> {
                // Freezes mNaviUsedTime at its last value and turns off the my-location layer.
                stopTimer()
                mAMap!!.isMyLocationEnabled = false
                (mCurrentOverlay as BusRouteOverlay).showRoute()
                // myLocation is non-null only after a location fix has been received, for example
                // after a mode 2 run. Only then is the expense sheet pushed directly.
                if (myLocation != null) {
                    stopNavi(busPath, startStation, endStation, keyId)
                }
            }
        }
    }

    // model: 1 stops following and shows the expense sheet, 2 follows my location until the end station is reached
    fun drawWalkRouteOverlay(walkPath: WalkPath, startStation: MapLocation, endStation: MapLocation, model: Int, keyId: String? = null) {
        val start = LatLonPoint(startStation.latitude, startStation.longitude)
        val endPoint = LatLonPoint(endStation.latitude, endStation.longitude)

        // Removes the previous overlay while mCurrentOverlay still references it.
        removeFromMap()

        mCurrentOverlay = WalkRouteOverlay(
            this, mAMap, walkPath, start, endPoint
        )

        // Clears the map before showRoute so only the new walking route is shown.
        mAMap!!.clear()

        when (model) {
            2 -> {
                startTimer()
                mAMap?.let {
                    LocationStyles.setupMyLocation(it)
                }
                mAMap?.apply {
                    // Uses the same anchor as the bus path: horizontally centered, 400 pixels
                    // above the vertical middle.
                    setPointToCenter(AppContext.getScreenWidth() / 2, AppContext.getScreenHeight() / 2 - 400)
                    moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(startStation.latitude, startStation.longitude), maxZoomLevel - 4))


                    setOnMyLocationChangeListener {
                        this@MapsActivity.myLocation = it
                        val distance = DistanceUtils.calculateDistance(it.longitude, it.latitude, endStation.longitude, endStation.latitude)
                        XLog.debug("myLocation: ${this@MapsActivity.myLocation},\nendStation: $endStation,\ndistance: $distance")

                        // Once within 5 of the end station, it sends the walk distance truncated
                        // to Int, for example 812.7 gives 812.
                        if (distance < 5) {
                            val closeRouteRemindReq = CloseRouteRemindReq(
                                walkPath.distance.toInt(),
                                mNaviUsedTime.toInt(),
                                keyId
                            )
                            // Unregistering first means this close-trip block runs at most once
                            // per listener registration.
                            setOnMyLocationChangeListener(null)
                            mViewModel.closeRouteRemind(closeRouteRemindReq)

                            stopWalkNavi(walkPath, startStation, endStation, keyId)
                        }
                    }
                }

                (mCurrentOverlay as WalkRouteOverlay).showRoute()
            }

            1 -> {
                stopTimer()
                mAMap!!.isMyLocationEnabled = false
                (mCurrentOverlay as WalkRouteOverlay).showRoute()
                // The expense sheet appears only if a location fix was stored earlier.
                if (myLocation != null) {
                    stopWalkNavi(walkPath, startStation, endStation, keyId)
                }
            }
        }
    }

    /**
     * Pushes the expense sheet with type "0" for a bus path, added to the back stack.
     */
    private fun stopNavi(busPath: BusPath, startStation: MapLocation, endStation: MapLocation, keyId: String?) {
        FragmentStackUtils.pushFragment(
            supportFragmentManager,
            NaviExpenseFragment.create("0", busPath, startStation, endStation, keyId),
            mBinding.flBottomSheetContainer.id,
            false,
            true
        )
    }

    /**
     * Same as stopNavi, but with type "1" and a WalkPath.
     */
    private fun stopWalkNavi(walkPath: WalkPath, startStation: MapLocation, endStation: MapLocation, keyId: String?) {
        FragmentStackUtils.pushFragment(
            supportFragmentManager,
            NaviExpenseFragment.create("1", walkPath, startStation, endStation, keyId),
            mBinding.flBottomSheetContainer.id,
            false,
            true
        )
    }

    /**
     * Does nothing when no overlay has been drawn yet.
     */
    fun removeFromMap() {
        mCurrentOverlay?.removeFromMap()
    }

    /**
     * 根据自定义padding缩放地图
     *
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    fun zoomToSpan(left: Int, right: Int, top: Int, bottom: Int) {
        // Does nothing when there is no current overlay.
        mCurrentOverlay?.zoomToSpan(left, right, top, bottom)
    }

    /**
     * 3D导航配置
     *
     * @param options
     * @param aMapNavi
     */
    fun set3DNaviOptions(options: AMapNaviView, aMapNavi: AMapNavi?) {
        // Same settings as set2DNaviOptions except for the 40-degree tilt.
        com.blankj.utilcode.util.LogUtils.i("------------设置3D导航------------")
        // Edits the view's current options object and assigns it back, so the changes take effect
        // on the navigation view.
        val viewOptions = options.viewOptions
        viewOptions.setCarBitmap(BitmapFactory.decodeResource(resources, R.drawable.map_my_location_ic))
        viewOptions.setTilt(40)
        viewOptions.isLayoutVisible = false
        // Locks the camera to the car with automatic zoom. After the user moves the map, it
        // relocks after lockMapDelayed (6000 ms).
        viewOptions.isAutoLockCar = true
        viewOptions.setPointToCenter(0.5, 0.5)
        viewOptions.isAutoChangeZoom = true
        viewOptions.lockMapDelayed = 6000
        viewOptions.setMapStyle(MapStyle.AUTO, "")
        options.viewOptions = viewOptions
        options.setNaviMode(0)
        options.setShowMode(3)
    }

    /**
     * 2D效果导航配置
     *
     * @param options
     * @param aMapNavi
     */
    fun set2DNaviOptions(options: AMapNaviView, aMapNavi: AMapNavi?) {
        com.blankj.utilcode.util.LogUtils.i("------------设置2D导航------------")
        val viewOptions = options.viewOptions
        viewOptions.setCarBitmap(BitmapFactory.decodeResource(resources, R.drawable.map_my_location_ic))
        // A tilt of 0 gives the flat view. Everything else matches the 3D preset.
        viewOptions.setTilt(0)
        viewOptions.isLayoutVisible = false
        viewOptions.isAutoLockCar = true
        viewOptions.setPointToCenter(0.5, 0.5)
        viewOptions.isAutoChangeZoom = true
        viewOptions.lockMapDelayed = 6000
        viewOptions.setMapStyle(MapStyle.AUTO, "")
        options.viewOptions = viewOptions
        options.setNaviMode(0)
        options.setShowMode(3)
    }

    /**
     * Default options used by initMap and by onEvent for unknown types. They differ from the 2D
     * preset by not locking the car, not auto-zooming, and using the DAY style instead of AUTO.
     */
    fun setNaviOptions(options: AMapNaviView, aMapNavi: AMapNavi?) {
        val viewOptions = options.viewOptions
        viewOptions.setCarBitmap(BitmapFactory.decodeResource(resources, R.drawable.map_my_location_ic))
        viewOptions.setTilt(0)
        viewOptions.isLayoutVisible = false
        viewOptions.isAutoLockCar = false
        viewOptions.setPointToCenter(0.5, 0.5)
        viewOptions.isAutoChangeZoom = false
        viewOptions.lockMapDelayed = 6000
        viewOptions.setMapStyle(MapStyle.DAY, "")
        options.viewOptions = viewOptions
        options.setNaviMode(0)
        options.setShowMode(3)
    }

    override fun onArriveDestination() {

    }

    override fun onCalculateRouteFailure(i: Int) {

    }

    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
        LogUtils.d("onCalculateRouteSuccess")
    }

    override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData) {
        LogUtils.d("onNaviRouteNotify")
    }

    override fun onPlayRing(i: Int) {
        LogUtils.d("onPlayRing")
    }

    override fun OnUpdateTrafficFacility(trafficFacilityInfo: AMapNaviTrafficFacilityInfo) {

    }

    override fun OnUpdateTrafficFacility(infos: Array<AMapNaviTrafficFacilityInfo>) {

    }

    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo) {

    }

    override fun updateAimlessModeStatistics(aimLessModeStatistics: AimLessModeStat) {

    }

    override fun updateCameraInfo(aMapCameraInfos: Array<AMapNaviCameraInfo>) {

    }

    override fun notifyParallelRoad(i: Int) {

    }

    override fun updateIntervalCameraInfo(aMapNaviCameraInfo: AMapNaviCameraInfo, aMapNaviCameraInfo1: AMapNaviCameraInfo, i: Int) {

    }

    /**
     * Stops any running timer first, so only one subscription ever writes mNaviUsedTime.
     */
    fun startTimer() {
        stopTimer()
        // intervalRange emits 0 at once, then 1, 2 and so on each second, so mNaviUsedTime reads
        // 90 after about 90 seconds. The stream passes through LifecycleBinder bound to this
        // activity.
        Observable.intervalRange(0, Long.MAX_VALUE, 0, 1, TimeUnit.SECONDS).to(LifecycleBinder.bind(this)).subscribe(object : Observer<Long> {
            override fun onNext(aLong: Long) {
                mNaviUsedTime = aLong
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onSubscribe(d: Disposable) {
                // Keeps the subscription handle so stopTimer can dispose it.
                mDisposable = d
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Disposes the timer and clears the handle. Calling it when no timer runs does nothing, and
     * mNaviUsedTime keeps its last value.
     */
    fun stopTimer() {
        if (mDisposable != null) {
            mDisposable!!.dispose()
            mDisposable = null
        }
    }
}
