/*
 * Shows one planned bus or walking route inside MapsActivity and starts or stops an in-app
 * navigation session for it. newInstance packs the route (TransitBean) and the ordered location
 * list into arguments. initView reads them back, fills the summary header and the segment list,
 * and starts navigation at once for a walking route. Starting navigation sends an open-remind
 * request and redraws the map overlay. Closing it first asks for the current location, then sends
 * a close-remind request; the observed result pops this fragment and redraws the overlay. The
 * join, start-navigation and ride-code actions send a logged-out user to LoginActivity instead.
 */
package com.lorderen.app.xzjk.ui.travel.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.WalkPath
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.TravelFragmentRoutePlanDetailBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ext.showCenterDialog
import com.lorderen.app.xzjk.ext.showListDialog
import com.lorderen.app.xzjk.model.request.AddUserTravelReq
import com.lorderen.app.xzjk.model.request.CloseRouteRemindReq
import com.lorderen.app.xzjk.model.request.OpenRouteRemindReq
import com.lorderen.app.xzjk.model.response.OpenRemindResponse
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.travel.activitys.MapsActivity
import com.lorderen.app.xzjk.ui.travel.adapters.RoutePlanAdapter
import com.lorderen.app.xzjk.ui.travel.adapters.TravelRouteDetailListAdapter
import com.lorderen.app.xzjk.ui.travel.custom.StartTimeBottomView
import com.lorderen.app.xzjk.ui.travel.dialogview.RideCodeView
import com.lorderen.app.xzjk.ui.travel.tools.BottomSheetUtils
import com.lorderen.app.xzjk.ui.travel.tools.SegmentBean
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.lorderen.app.xzjk.ui.travel.viewmodel.RoutePlanDetailModel
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.callback.BooleanCallback
import com.lorderen.trackbase.convert.BusRouteConverter
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.map.DistanceUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.LoginStatus
import com.lorderen.trackbase.location.LocationCallback
import com.lorderen.trackbase.helper.MapNavigator
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.util.FragmentStackUtils
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.ViewUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Route state lives in the fields below. initView fills them from the arguments, and the click
 * handlers and LiveData observers read them later, so nothing here works before initView has run.
 */
class RoutePlanDetailFragment : BaseFragment<RoutePlanDetailModel, TravelFragmentRoutePlanDetailBinding>(),
    FragmentStackUtils.Callback {
    private var isSelectDepartTime = false
    private var routeDetailAdapter: TravelRouteDetailListAdapter? = null
    private var transitBean: TransitBean? = null
    private var travelId: String? = null
    /**
     * Set when the open-remind request answers. While it is still null, closing navigation skips
     * the close-remind request and redraws with an empty remind id.
     */
    private var openRemindResponse: OpenRemindResponse? = null
    /**
     * Ordered locations: index 0 is the origin and the last entry the destination, while the
     * navigation methods use index 1 as the end point. Any list shorter than two entries throws
     * there. initView replaces this empty default with the argument list, which may be null.
     */
    private var mapLocations: ArrayList<MapLocation>? =
        ArrayList<MapLocation>()


    /**
     * Registered for main-thread EventBus delivery, but the body ignores every event it receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments there is no route to show, so the host activity is closed instead of
        // rendering empty views.
        if (arguments == null) {
            act.finish()
            return
        }
        // Pads the back button below the status bar, since the layout draws under it.
        ViewUtils.setStatusBarPadding(mBinding.ivBack)
        isSelectDepartTime = getBoolean(INTENT_KEY_SELECT_DEPART_TIME)
        travelId = getString(INTENT_KEY_TRAVEL_ID)
        transitBean = getParcelable(INTENT_KEY_TRANSIT)
        mapLocations = getParcelableArrayList(INTENT_KEY_TRAVEL_INFO)
        initRouteInfo()
        initRouteDetails()
        // When the activity already holds a recorded trip, the join button is disabled and
        // relabelled as already joined, so the same trip cannot be added twice from here.
        if (act.mMapsModel?.recordBean != null) {
            mBinding.tvJoinSchedule.isEnabled = false
            mBinding.tvJoinSchedule.text = "已加入行程"
        }
        // Sized after the header and list are filled, so the first sheet layout sees the final
        // content.
        updateBottomSheetHeight()

        // A walking route enters navigation without a tap. For a logged-out user, startWalkNavi
        // opens login instead and leaves the start layout visible.
        if (transitBean?.walkPath != null) { //步行导航
            startWalkNavi()
        }
    }

    /**
     * Checks in order: while navigation runs (exit layout shown), it asks for confirmation instead
     * of leaving. A lone fragment on the stack closes the activity, and so does an empty back
     * stack. Otherwise this fragment is popped and the fragment now on top is resumed. Every
     * branch returns true except the empty-back-stack one, which returns false after finishing.
     */
    override fun onBackClick(): Boolean {
        if (mBinding.layoutBtnExitNav.isShown) {
            showFinishNavCenterDialog()
            return true
        }
        if (FragmentStackUtils.getFragmentStack(parentFragmentManager).size == 1) {
            act.finish()
            return true
        }
        if (parentFragmentManager.backStackEntryCount == 0) {
            act.finish()
            return false
        }

        FragmentStackUtils.popFragment(parentFragmentManager)
        // The top fragment is looked up again after the pop, so the fragment this one covered is
        // the one that gets resumed.
        if (FragmentStackUtils.getTopFragment(act.supportFragmentManager) != null) {
            FragmentStackUtils.resumeFragment(FragmentStackUtils.getTopFragment(act.supportFragmentManager))
        }
        return true
    }

    /**
     * setOnClickNoRepeat wraps all five views in one listener, and the when below picks the action
     * by view identity.
     */
    override fun onBindViewClick() {
        setOnClickNoRepeat(
            mBinding.ivBack,
            mBinding.tvJoinSchedule,
            mBinding.tvStartNavi,
            mBinding.layoutBtnExitNav,
            mBinding.btnEndNav
        ) {
            when (it) {
                mBinding.ivBack -> {
                    onBackClick()
                }

                mBinding.tvJoinSchedule -> {
                    if (!isLogin()) {
                        LoginStatus.setLoginToMainAct(false)
                        startActivity(LoginActivity::class.java)
                        return@setOnClickNoRepeat
                    }
                    // Joining first opens a departure-time picker. The request is built only
                    // inside the confirm callback, with the chosen time string, so dismissing the
                    // picker sends nothing.
                    getDepartureTime(BooleanCallback { state ->
                        val bean = transitBean!!
                        // cost is truncated toward zero by toInt, so a fare of 3.5 is sent as 3.
                        val amount = bean.busPath.cost.toInt()
                        // Each name falls back from poiName to name. Each position is written as
                        // "longitude,latitude": a point at 116.4, 39.9 becomes "116.4,39.9".
                        val destName = mapLocations!![mapLocations!!.size - 1].poiName ?: mapLocations!![mapLocations!!.size - 1].name
                        val destLoc =
                            mapLocations!![mapLocations!!.size - 1].longitude.toString() + "," + mapLocations!![mapLocations!!.size - 1].latitude
                        val originName = mapLocations!![0].poiName ?: mapLocations!![0].name
                        val originLoc = mapLocations!![0].longitude.toString() + "," + mapLocations!![0].latitude
                        val req = AddUserTravelReq(
                            "",
                            amount,
                            state,
                            destName,
                            destLoc,
                            originName,
                            originLoc,
                            BusRouteConverter.toTransLineRes(transitBean?.busPath)
                        )
                        // The result is handled in onRequestSuccess, which posts AddTravel, shows
                        // a toast and pops this fragment.
                        mViewModel.addUserTravel(req)
                    })

                    // getDepartureTime returns as soon as the dialog shows, so this tracking event
                    // fires on every tap, whether or not a time is confirmed.
                    val data = JSONObject()
                    data.put("name", "步行导航")
                    EventTracker.trackEventWithParams("c_navigation_button", data)
                }

                mBinding.tvStartNavi -> {
                    startNavi()
                }

                // Only opens the confirmation dialog. Both tracking events are sent even if the
                // user then cancels.
                mBinding.btnEndNav -> {
                    showFinishNavCenterDialog()
                    EventTracker.trackEvent("c_navigation_finish_button")
                    val data = JSONObject()
                    data.put("name", "退出导航")
                    EventTracker.trackEventWithParams("c_navigation_button", data)
                }
            }
        }

    }

    override fun onRequestSuccess() {
        // Only stores the response; its remindId is needed later to build the close-remind
        // request.
        mViewModel.openRouteRemindData.observe(this) {
            openRemindResponse = it
        }
        // The close result picks the walk or bus redraw by whether the route has a walkPath and
        // passes the returned remindId along to it.
        mViewModel.closeRouteRemindData.observe(this) {
            if (transitBean?.walkPath != null) {
                closeWalkNav(it.remindId)
            } else {
                closeNav(it.remindId)
            }
        }
        // After a successful join, other screens are told through EventBus, and this fragment
        // removes itself and resumes the one below, as the back path does.
        mViewModel.addUserTravelData.observe(this) {
            EventBus.getDefault().post(EventMessage.AddTravel())
            ToastHelper.showToast("成功加入行程")
            FragmentStackUtils.popFragment(parentFragmentManager)
            if (FragmentStackUtils.getTopFragment(act.supportFragmentManager) != null) {
                FragmentStackUtils.resumeFragment(FragmentStackUtils.getTopFragment(act.supportFragmentManager))
            }
        }
    }

    /**
     * A cast with as, so it throws ClassCastException if the fragment is hosted by any activity
     * other than MapsActivity.
     */
    val act: MapsActivity
        get() = baseAct as MapsActivity

    /**
     * Pops this fragment first, then has the activity redraw the bus route between index 0 and
     * index 1, passing 1 where openNav passes 2. The empty default id is used when no remind was
     * opened.
     */
    private fun closeNav(remid: String? = "") {
        FragmentStackUtils.popFragment(parentFragmentManager)
        act.drawRouteOverlay(transitBean!!.busPath, mapLocations!![0], mapLocations!![1], 1, remid)
    }

    /**
     * Walking counterpart of closeNav: pops this fragment, then has the activity redraw the walk
     * path with 1 and the remind id.
     */
    private fun closeWalkNav(remid: String? = "") {
        FragmentStackUtils.popFragment(parentFragmentManager)
        act.drawWalkRouteOverlay(transitBean!!.walkPath, mapLocations!![0], mapLocations!![1], 1, remid)
    }

    /**
     * 发车时间
     */
    private fun getDepartureTime(callback: BooleanCallback<String>) {
        // The picker is aligned to the bottom over a themed mask. The callback fires only from the
        // confirm listener, with result.time.
        CustomDialog.build()
            .setCustomView(StartTimeBottomView().setOnConfirmListener { result ->
                callback.callback(result.time)
            })
            .setMaskColor(ColorResolver.resolveColor(R.color.dialog_mask))
            .show(baseAct)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
    }

    /**
     * Asks XXPermissions for coarse and fine location. AmapLocationPermission is the permission
     * callback and receives the activity, the timeout and the LocationCallback that gets the fix.
     */
    private fun getMapLocation(
        mBaseActivity: BaseActivity<*, *>,
        mLocationCallback: LocationCallback,
        timeout: Int
    ) {
        XXPermissions.with(mBaseActivity.getContext()).permission("android.permission.ACCESS_COARSE_LOCATION")
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(AmapLocationPermission(mBaseActivity, timeout, mLocationCallback))
    }

    /**
     * Fills the summary header for a bus route: duration, strategy name, a description line, the
     * price and a horizontal list of trip modes.
     */
    private fun initBusRoueInfo() {
        mBinding.mapsRouteDetailTopInfo.tvTime.text = TravelHelper.formatDurationCn(
            transitBean!!.duration
        )
        mBinding.mapsRouteDetailTopInfo.tvFlag.text = TravelHelper.getRouteStrategyName(act.mStrategy)
        val desc = StringBuilder()
        // Each description part is appended only when its value is positive and is followed by " ·
        // ". With walking, a fare and segments present, the text reads walk distance, then fare in
        // 元, then the stop total.
        if (transitBean!!.busPath.walkDistance > 0) {
            desc.append(
                "步行" + TravelHelper.formatDistance(
                    transitBean!!.busPath.walkDistance.toString()
                )
            )
            desc.append(" · ")
        }
        if (transitBean!!.busPath.cost > 0) {
            desc.append(TravelHelper.formatPrice(transitBean!!.busPath.cost.toString()) + "元")
            desc.append(" · ")
        }
        if (ListUtils2.isNotEmpty(transitBean!!.segments)) {
            var totalStops = 0
            // Each segment's viaNum goes through formatPlusOneText, and only results made of
            // digits are summed. With results "2", "4" and "" the total is 6 and the text ends
            // "6站".
            for (i in transitBean!!.segments.indices) {
                val stops = TravelHelper.formatPlusOneText(
                    transitBean!!.segments[i].viaNum
                )
                if (!TextUtils.isEmpty(stops) && TextUtils.isDigitsOnly(stops)) {
                    totalStops += stops.toInt()
                }
            }
            desc.append("$totalStops" + "站")
        }

        mBinding.mapsRouteDetailTopInfo.tvDesc.text = desc.toString()

        // No price is shown when the activity's vehicle is "walking", or when the route is exactly
        // one segment whose transit mode is "walking". Any other case shows transitBean.price.
        var walkingOnly =
            transitBean!!.segments != null && transitBean!!.segments.size == 1 && TextUtils.equals(
                TravelHelper.getTransitMode(
                    transitBean
                ), "walking"
            )
        val isWalking = TextUtils.equals(act.mVehicles, "walking")
        mBinding.mapsRouteDetailTopInfo.tvPrice.text = if (isWalking || walkingOnly)
            "" else
            transitBean!!.price
        mBinding.mapsRouteDetailTopInfo.rvRidingMode.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        // showGoDirection is turned off before the adapter gets its data, so the header list
        // renders without direction labels.
        val adapter =
            RoutePlanAdapter.SegmentModeAdapter()
        adapter.showGoDirection = false
        mBinding.mapsRouteDetailTopInfo.rvRidingMode.adapter = adapter
        adapter.setNewInstance(transitBean!!.tripModelBeans)
    }

    private fun initRouteDetails() {
        if (transitBean == null) {
            LogUtils.i("mTransitBean is null")
            return
        }
        // Built with no data. The list is supplied at the end of this method, once the origin and
        // destination rows are added.
        routeDetailAdapter = TravelRouteDetailListAdapter(null, false)
        mBinding!!.rvRouteDetail.adapter = routeDetailAdapter
        routeDetailAdapter?.addChildClickViewIds(R.id.tv_ride_code, R.id.tv_walking_navi)
        routeDetailAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            if (id == R.id.tv_ride_code) {
                val data = JSONObject()
                data.put("name", "乘车码")
                EventTracker.trackEventWithParams("c_circuit_button", data)
                EventTracker.trackEventWithParams("c_navigation_button", data)
                if (!isLogin()) {
                    LoginStatus.setLoginToMainAct(false)
                    startActivity(LoginActivity::class.java)
                    return@setOnItemChildClickListener
                }
                // The item type picks the dialog title: 1006 opens a RideCodeView titled 乘车码, 1005
                // one titled 地铁码. Any other type does nothing after the login check.
                val itemType = routeDetailAdapter?.getItem(position)?.itemType
                if (itemType != null && itemType == 1006) {
                    val rideCodeView = RideCodeView(
                        lifecycle,
                        "乘车码",
                    )
                    CustomDialog.build()
                        .setCustomView(rideCodeView)
                        .setMaskColor(
                            ColorResolver.resolveColor(R.color.dialog_mask)
                        )
                        .setCancelable(true)
                        .show(act)
                        .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog?>() {
                            // The view is released when the dialog is dismissed, so its lifetime
                            // follows the dialog rather than this fragment.
                            override fun onDismiss(dialog: CustomDialog?) {
                                super.onDismiss(dialog)
                                rideCodeView.release()
                            }
                        })
                        .setAlign(CustomDialog.ALIGN.CENTER)
                } else if (itemType != null && itemType == 1005) {
                    val rideCodeView = RideCodeView(
                        lifecycle,
                        "地铁码",
                    )
                    CustomDialog.build()
                        .setCustomView(rideCodeView)
                        .setMaskColor(
                            ColorResolver.resolveColor(R.color.dialog_mask)
                        )
                        .setCancelable(true)
                        .show(act)
                        .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog?>() {
                            override fun onDismiss(dialog: CustomDialog?) {
                                super.onDismiss(dialog)
                                rideCodeView.release()
                            }
                        })
                        .setAlign(CustomDialog.ALIGN.CENTER)
                }

            } else if (id == R.id.tv_walking_navi) {
                // Walking legs open an external map app instead of in-app navigation. No login
                // check is made on this path.
                val data = JSONObject()
                data.put("name", "步行导航")
                EventTracker.trackEventWithParams("c_circuit_button", data)
                EventTracker.trackEventWithParams("c_navigation_button", data)
                val segmentBean = routeDetailAdapter?.getItem(position)
                val name: String? = segmentBean?.arrivalName
                // The target is the segment's destination; its arrivalName becomes the label shown
                // in the chosen map app.
                val latLonPoint = TravelHelper.parseLatLonPoint(segmentBean?.destination)
                val options = listOf("打开百度导航", "打开高德导航", "打开腾讯导航")
                showListDialog(
                    options
                , { _, _, index ->
                    when (index) {
                        // The list index maps to the options above: 0 Baidu, 1 Amap, 2 Tencent.
                        // Each receives 0.0, 0.0 and null for the origin and the parsed point as
                        // destination.
                        0 -> {
                            MapNavigator.openBaiduMap(
                                baseAct,
                                0.0,
                                0.0,
                                null,
                                latLonPoint.latitude,
                                latLonPoint.longitude,
                                name,
                            )
                        }

                        1 -> {
                            MapNavigator.openAmap(
                                baseAct,
                                0.0,
                                0.0,
                                null,
                                latLonPoint.latitude,
                                latLonPoint.longitude,
                                name,
                            )
                        }

                        2 -> {
                            MapNavigator.openTencentMap(
                                baseAct,
                                0.0,
                                0.0,
                                null,
                                latLonPoint.latitude,
                                latLonPoint.longitude,
                                name,
                            )
                        }
                    }
                })
            }
        }
        // The displayed list is the route's segments framed by two added rows: an "origin" row
        // named after index 0 at the front and a "destination" row named after the last location
        // at the end. Three segments become five rows.
        val tmpList: MutableList<SegmentBean> =
            ArrayList<SegmentBean>(transitBean!!.segments.size)
        tmpList.addAll(transitBean!!.segments)
        tmpList.add(
            0,
            SegmentBean(
                "origin",
                mapLocations!![0].name
            )
        )
        tmpList.add(
            SegmentBean(
                "destination",
                mapLocations!![mapLocations!!.size - 1].name
            )
        )
        routeDetailAdapter!!.setNewInstance(tmpList)
        // Selects row 0, the added origin row.
        routeDetailAdapter!!.setSelect(0)
    }

    /**
     * If both paths are set, both headers are filled. The walk header runs second, so its values
     * win in the shared views.
     */
    private fun initRouteInfo() {
        if (transitBean == null) {
            LogUtils.i("mTransitBean is null")
            return
        }
        if (transitBean?.busPath != null) { // 公交导航
            initBusRoueInfo()
        }
        if (transitBean?.walkPath != null) {//步行导航
            initWalkRoueInfo()
        }
    }

    /**
     * Walking version of the header: same duration, strategy and mode list, but the description
     * holds only the walk distance, and the price view is left as it is.
     */
    private fun initWalkRoueInfo() {
        mBinding.mapsRouteDetailTopInfo.tvTime.text = TravelHelper.formatDurationCn(
            transitBean!!.duration
        )
        mBinding.mapsRouteDetailTopInfo.tvFlag.text = TravelHelper.getRouteStrategyName(act.mStrategy)
        val desc = StringBuilder()
        // With no distance or a distance of 0, the description stays empty.
        if (transitBean?.walkPath?.distance != null && transitBean!!.walkPath.distance > 0) {
            desc.append(
                "步行" + TravelHelper.formatDistance(
                    transitBean!!.walkPath.distance.toString()
                )
            )
        }


        mBinding.mapsRouteDetailTopInfo.tvDesc.text = desc.toString()

        mBinding.mapsRouteDetailTopInfo.rvRidingMode.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        val adapter = RoutePlanAdapter.SegmentModeAdapter()
        adapter.showGoDirection = false
        mBinding.mapsRouteDetailTopInfo.rvRidingMode.adapter = adapter
        adapter.setNewInstance(transitBean!!.tripModelBeans)
    }

    /**
     * Builds the open-remind request from the bus path: duration truncated to Int, and distance as
     * walk plus bus distance, so 300.0 and 4200.0 give 4500. Start is index 0 and end is index 1.
     * The overlay is redrawn with 2 right after sending, without waiting for the response.
     */
    private fun openNav() {
        val busPath: BusPath = transitBean!!.busPath
        val startLocation: MapLocation = mapLocations!![0]
        val endLocation: MapLocation = mapLocations!![1]
        val destLocation: String =
            endLocation.longitude.toString() + "," + endLocation.latitude
        val endPoi: String = endLocation.address
        val duration: Int = busPath.duration.toInt()
        val distance: Int =
            (busPath.walkDistance + busPath.busDistance).toInt()
        val originLocation: String =
            startLocation.longitude.toString() + "," + startLocation.latitude
        val startPoi: String = startLocation.address
        val strategy: String = act.mStrategy
        // "walking" "bus"
        val req = OpenRouteRemindReq(
            destLocation,
            endPoi,
            duration,
            distance,
            originLocation,
            startPoi,
            strategy,
            "bus"
        )
        mViewModel.openRouteRemind(req)
        act.drawRouteOverlay(busPath, startLocation, endLocation, 2)
    }

    /**
     * Walking counterpart of openNav: duration and distance come from the walk path alone, and the
     * request type is "walking".
     */
    private fun openWalkNav() {
        val walkPath: WalkPath = transitBean!!.walkPath
        val startLocation: MapLocation = mapLocations!![0]
        val endLocation: MapLocation = mapLocations!![1]
        val destLocation: String =
            endLocation.longitude.toString() + "," + endLocation.latitude
        val endPoi: String = endLocation.address
        val duration: Int = walkPath.duration.toInt()
        val distance: Int = walkPath.distance.toInt()
        val originLocation: String =
            startLocation.longitude.toString() + "," + startLocation.latitude
        val startPoi: String = startLocation.address
        val strategy: String = act.mStrategy
        // "walking" "bus"
        val req = OpenRouteRemindReq(
            destLocation,
            endPoi,
            duration,
            distance,
            originLocation,
            startPoi,
            strategy,
            "walking"
        )
        mViewModel.openRouteRemind(req)
        act.drawWalkRouteOverlay(walkPath, startLocation, endLocation, 2)
    }

    /**
     * Requires login, then swaps the start layout for the exit layout. INVISIBLE keeps the start
     * layout's space in the layout. Once the exit layout shows, onBackClick asks before leaving.
     * The sheet is re-sized after opening navigation because the visible buttons changed.
     */
    private fun startNavi() {
        if (!isLogin()) {
            LoginStatus.setLoginToMainAct(false)
            startActivity(LoginActivity::class.java)
            return
        }
        mBinding.layoutBtnExitNav.setVisibility(View.VISIBLE)
        mBinding.layoutGoNav.setVisibility(View.INVISIBLE)
        openNav()
        updateBottomSheetHeight()
        val data = JSONObject()
        data.put("name", "开始导航")
        EventTracker.trackEventWithParams("c_navigation_button", data)

    }

    /**
     * Same sequence as startNavi but opens walking navigation; initView calls it directly for
     * walking routes.
     */
    private fun startWalkNavi() {
        if (!isLogin()) {
            LoginStatus.setLoginToMainAct(false)
            startActivity(LoginActivity::class.java)
            return
        }
        mBinding.layoutBtnExitNav.setVisibility(View.VISIBLE)
        mBinding.layoutGoNav.setVisibility(View.INVISIBLE)
        openWalkNav()
        updateBottomSheetHeight()
        val data = JSONObject()
        data.put("name", "开始导航")
        EventTracker.trackEventWithParams("c_navigation_button", data)

    }

    /**
     * On confirm, a location fix is requested with timeout -1 and everything else runs in its
     * callback. With a stored remind, closeRouteRemind is sent and its observer closes and
     * redraws. Without one, the matching close runs directly with an empty id. Cancel does
     * nothing.
     */
    private fun showFinishNavCenterDialog() {
        showCenterDialog(
            "您确认要关闭导航吗？",
            "提示", "确定",
            {
                getMapLocation(
                    baseAct,
                    LocationCallback { location ->
                        val distance: Int
                        // The distance runs from the origin to the current fix. When no fix
                        // arrives, it falls back to the origin-to-index-1 distance, as if the
                        // whole route were done.
                        if (location != null) {
                            distance = DistanceUtils.calculateDistance(
                                mapLocations!![0].longitude, mapLocations!![0].latitude,
                                location.longitude, location.latitude
                            )
                        } else {
                            distance = DistanceUtils.calculateDistance(
                                mapLocations!![0].longitude, mapLocations!![0].latitude,
                                mapLocations!![1].longitude, mapLocations!![1].latitude
                            )
                        }
                        if (transitBean?.walkPath != null) {
                            if (openRemindResponse != null) {
                                // mNaviUsedTime is truncated to Int, and the remindId ties this
                                // close to the open request stored earlier.
                                mViewModel.closeRouteRemind(
                                    CloseRouteRemindReq(
                                        distance,
                                        act.mNaviUsedTime.toInt(),
                                        openRemindResponse?.remindId
                                    )
                                )
                            } else {
                                closeWalkNav()
                            }
                        } else {
                            if (openRemindResponse != null) {
                                mViewModel.closeRouteRemind(
                                    CloseRouteRemindReq(
                                        distance,
                                        act.mNaviUsedTime.toInt(),
                                        openRemindResponse?.remindId
                                    )
                                )
                            } else {
                                closeNav()
                            }
                        }
                    },
                    -1
                )
            },
            "取消", { }
        )
    }

    /**
     * Posted to the list so it runs after layout, when the sheet's height and top are known. A
     * single-segment route opens fully expanded and others half expanded, with R.dimen.dp_220
     * passed to the setup.
     */
    private fun updateBottomSheetHeight() {
        mBinding!!.rvRouteDetail.post {
            val singleSegment = transitBean != null && transitBean!!.segments.size == 1
            BottomSheetUtils.setupBottomSheet(
                mBinding!!.routeDetailBottomSheet,
                if (singleSegment) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED,
                R.dimen.dp_220,
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Only while act.mDisposable is null does a settled state post
                        // ZoomOverlay. That happens for collapsed or half-expanded, and for
                        // expanded only on a single-segment route.
                        if (act.mDisposable == null) {
                            val padding =
                                DensityUtils2.dp2px(50f)
                            val bottom: Int = ViewUtils.screenWidth() * 3
                            val kNavEndFixPadding = DensityUtils2.dp2px(40f)
                            // Computed from the sheet's height minus its top plus 40dp. A 1200px
                            // sheet with top at 700 gives 500px plus 40dp.
                            val top: Int = mBinding!!.routeDetailBottomSheet.height -
                                    mBinding!!.routeDetailBottomSheet.top + kNavEndFixPadding
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                                newState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                                (singleSegment && newState == BottomSheetBehavior.STATE_EXPANDED)
                            ) {
                                // The two 50dp values, three screen widths and the computed top go
                                // out in this order; the map's subscriber decides how to use them.
                                EventBus.getDefault().post(
                                    EventMessage.ZoomOverlay(padding, padding, bottom, top)
                                )
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and initView; both sides must use the same constants
         * or the values read back as defaults.
         */
        const val INTENT_KEY_TRAVEL_INFO: String = "travel_info"
        const val INTENT_KEY_SELECT_DEPART_TIME: String = "select_depart_time"
        const val INTENT_KEY_TRAVEL_ID: String = "travel_id"
        const val INTENT_KEY_TRANSIT: String = "transit"

        /**
         * @param selectDepartTime     是否能选择发车时间
         * @param travelId             行程 id
         * @param transitBean          路线信息
         * @param locationList         起点和终点
         * @return a new instance of RoutePlanDetailFragment.
         */
        @JvmStatic
        fun newInstance(
            selectDepartTime: Boolean,
            travelId: String?,
            transitBean: TransitBean?,
            locationList: ArrayList<MapLocation>
        ): RoutePlanDetailFragment {
            // travelId and transitBean may be null. A null transitBean makes initRouteInfo and
            // initRouteDetails log and return, leaving the screen empty.
            val fragment: RoutePlanDetailFragment = RoutePlanDetailFragment()
            val bundle = Bundle()
            bundle.putBoolean(INTENT_KEY_SELECT_DEPART_TIME, selectDepartTime)
            bundle.putString(INTENT_KEY_TRAVEL_ID, travelId)
            bundle.putParcelable(INTENT_KEY_TRANSIT, transitBean)
            bundle.putParcelableArrayList(INTENT_KEY_TRAVEL_INFO, locationList)
            fragment.arguments = bundle
            return fragment
        }
    }
}
