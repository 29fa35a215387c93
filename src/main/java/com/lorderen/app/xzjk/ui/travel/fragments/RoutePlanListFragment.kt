/*
 * Shows the transit or walking route plans between two map locations inside the hosting
 * MapsActivity, and draws the chosen plan on its map. initView reads the location list from the
 * arguments, wires the top edit bar, creates the RouteSearch listener and then calls initData.
 * initData either searches right away or first locates the user to fill the start point.
 * getRoutePlan sends a walk query when the activity's strategy is "99" and a bus query otherwise.
 * Bus results go through the view model and come back via its routePlan LiveData. Walk results go
 * straight to onGetWalkRoutePlanSuccess, and both paths sort, fill the list, size the bottom sheet
 * and draw the first plan.
 */
package com.lorderen.app.xzjk.ui.travel.fragments

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkPath
import com.amap.api.services.route.WalkRouteResult
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.TravelFragmentRoutePlanListBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.travel.activitys.MapsActivity
import com.lorderen.app.xzjk.ui.travel.adapters.RoutePlanAdapter
import com.lorderen.app.xzjk.ui.travel.adapters.WalkRoutePlanAdapter
import com.lorderen.app.xzjk.ui.travel.custom.StartTimePopupView
import com.lorderen.app.xzjk.ui.travel.custom.TravelRoutePlanEditBar
import com.lorderen.app.xzjk.ui.travel.tools.BottomSheetUtils
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.convert.RouteConverter
import com.lorderen.trackbase.location.LocationCallback
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.util.AppContext
import com.lorderen.trackbase.util.DateUtils
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.util.FragmentStackUtils
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.StatusBarUtils
import com.lorderen.trackbase.util.StringResUtils
import com.lorderen.trackbase.util.ViewUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.Comparator
import kotlin.math.min

class RoutePlanListFragment : BaseFragment<RoutePlanListViewModel, TravelFragmentRoutePlanListBinding>(),
    FragmentStackUtils.Callback {

    companion object {
        @JvmStatic
        fun newInstance(locations: ArrayList<MapLocation>?): RoutePlanListFragment {
            return RoutePlanListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(INTENT_KEY_START_LOCATIONS, locations)
                }
            }
        }

        const val INTENT_KEY_START_LOCATIONS = "locations"
    }

    private var mRoutePlanAdapter: RoutePlanAdapter? = null
    private var mWalkRoutePlanAdapter: WalkRoutePlanAdapter? = null
    private var mTransitBean: TransitBean? = null
    private var mTravelRoutePlanEditBar: TravelRoutePlanEditBar? = null
    /**
     * Created in initRouteSearchTool; getRoutePlan dereferences it with !!, so that method must
     * run before any search is started.
     */
    var mRouteSearch: RouteSearch? = null

    /**
     * Casts the base activity on every access, so this fragment only works when hosted by
     * MapsActivity; any other host throws ClassCastException here.
     */
    val act: MapsActivity
        get() = baseAct as MapsActivity
    
    private fun createRoutePlanReq() {
        val myStartLocation = mMapLocations!![0]
        val myEndLocation = mMapLocations!![1]
        val startId = myStartLocation.id
        val endId = myEndLocation.id
        act.mStrategy
        act.mVehicles
        act.mScenarios
    }
    
    /**
     * Index 0 is the start and index 1 the end for coordinates and overlays. The edit bar shows
     * the last entry's name as the end, which matches index 1 only when the list has exactly two
     * entries.
     */
    private var mMapLocations: ArrayList<MapLocation>? = null
    /**
     * The search is asynchronous; results arrive in the listener set up in initRouteSearchTool,
     * not as a return value.
     */
    private fun getRoutePlan() {
        val startLocation =
            LatLonPoint(mMapLocations!![0].latitude, mMapLocations!![0].longitude)
        val endLocation =
            LatLonPoint(mMapLocations!![1].latitude, mMapLocations!![1].longitude)
        val fromAndTo = RouteSearch.FromAndTo(startLocation, endLocation)
        // Each branch installs a fresh adapter before querying, because the listener's
        // empty-result branches use the matching adapter with !!.
        if (act.mStrategy == "99") {
            initWalkAdapter()
            val query = RouteSearch.WalkRouteQuery(fromAndTo, 1)
            mRouteSearch!!.calculateWalkRouteAsyn(query)
        } else {
            initAdapter()
            // The strategy string must be numeric here, as toInt throws NumberFormatException
            // otherwise.
            val routeSearchMode = act.mStrategy.toInt()
            val query = RouteSearch.BusRouteQuery(fromAndTo, routeSearchMode, mCurrentCityName, 0)
            mRouteSearch!!.calculateBusRouteAsyn(query)
        }
    }

    /**
     * Called on every non-walk search, so each search replaces the list's adapter and drops the
     * previous item click handler.
     */
    private fun initAdapter() {
        val rv = mBinding.rvRouteList
        rv.layoutManager = LinearLayoutManager(rv.context)
        mRoutePlanAdapter = RoutePlanAdapter(act).also {
            rv.adapter = it
            it.setOnItemClickListener { _, _, position ->
                FragmentStackUtils.popToRoot(parentFragmentManager)
                FragmentStackUtils.pushFragment(
                    parentFragmentManager,
                    RoutePlanDetailFragment.newInstance(
                        isSelectDepartTime,
                        "",
                        mRoutePlanAdapter!!.getItem(position) as TransitBean,
                        mMapLocations!!
                    ),
                    this.id,
                    false,
                    true
                )
                // Remembers the tapped plan so its bus path can be drawn; the cast assumes every
                // item in this adapter is a TransitBean.
                mTransitBean = mRoutePlanAdapter!!.getItem(position) as TransitBean?
                mTravelRoutePlanEditBar!!.updateLocationInfo(
                    mMapLocations!![0].name,
                    mMapLocations!![mMapLocations!!.size - 1].name
                )
                // 显示路线覆盖物
                val mBusPath: BusPath = mTransitBean!!.busPath
                val startLocation = mMapLocations!![0]
                val endLocation = mMapLocations!![1]
                act.drawRouteOverlay(mBusPath, startLocation, endLocation, 1)
                zoomSpan()
                EventTracker.trackEvent("c_circuit_list")
            }
        }
    }


    /**
     * Each change made in the edit bar reruns the search. A preference change first copies
     * strategy, vehicles and scenarios onto the activity, where getRoutePlan and the sorting read
     * them.
     */
    private fun initTravelPlanInfoView() {
        mTravelRoutePlanEditBar!!.initView(
            true,
            mMapLocations,
            object : TravelRoutePlanEditBar.EditListener {
                override fun onPreferChanged(strategy: String, vehicles: String, scenarios: String) {
                    act.mStrategy = strategy
                    act.mVehicles = vehicles
                    act.mScenarios = scenarios
                    getRoutePlan()
                }

                override fun onDepartNow() {
                }

                override fun onDepartTimeSelected(success: Boolean, result: StartTimePopupView.StartTimeItem) {
                }

                override fun onBackClick() {
                    baseAct.finish()
                }

                override fun onLocationChanged() {
                    getRoutePlan()
                }
            }
        )
    }

    /**
     * The row itself and its navigation button lead to the same jumpToWalkNavi call; the child id
     * has to be registered through addChildClickViewIds, or the child listener never fires.
     */
    private fun initWalkAdapter() {
        val rv = mBinding.rvRouteList
        rv.layoutManager = LinearLayoutManager(rv.context)
        mWalkRoutePlanAdapter = WalkRoutePlanAdapter(act).also {
            rv.adapter = it
            it.setOnItemClickListener { adapter,view,position->
                jumpToWalkNavi(position)
            }
            it.addChildClickViewIds(R.id.btn_nav)
            it.setOnItemChildClickListener { adapter,view,position->
                if (view.id == R.id.btn_nav) {
                    jumpToWalkNavi(position)
                }
            }
        }
    }

    /**
     * Mirrors the bus item click in initAdapter, except that it reads from the walk adapter and
     * draws a walk path.
     */
    private fun jumpToWalkNavi(position: Int) {
        FragmentStackUtils.popToRoot(parentFragmentManager)
        FragmentStackUtils.pushFragment(
            parentFragmentManager,
            RoutePlanDetailFragment.newInstance(
                isSelectDepartTime,
                "",
                mWalkRoutePlanAdapter!!.getItem(position) as TransitBean,
                mMapLocations!!
            ),
            this.id,
            false,
            true
        )
        mTransitBean = mWalkRoutePlanAdapter!!.getItem(position) as TransitBean?
        mTravelRoutePlanEditBar!!.updateLocationInfo(
            mMapLocations!![0].name,
            mMapLocations!![mMapLocations!!.size - 1].name
        )
        // 显示路线覆盖物
        val walkPath = mTransitBean!!.walkPath
        val startLocation = mMapLocations!![0]
        val endLocation = mMapLocations!![1]
        act.drawWalkRouteOverlay(walkPath, startLocation, endLocation, 2)
        zoomSpan()
        EventTracker.trackEvent("c_circuit_list")
    }

    /**
     * 更新路线列表区域高度
     * @param isForceUpdate true 按列表内容高度收起  false 按空布局高度展开
     */
    private fun updateBottomSheetHeight(isForceUpdate: Boolean) {
        // Deferred with post so the RecyclerView has been laid out and computeVerticalScrollRange
        // reflects the new items.
        mBinding.rvRouteList.post {
            val screenHeight = AppContext.getScreenHeight()
            // Caps the sheet at the space below the edit bar. For example, a screen height of 2000
            // px with the bar's bottom at 400 px gives 1600; content of 900 px keeps 900, while
            // content of 2500 px is capped to 1600.
            val maxHeight = screenHeight - mTravelRoutePlanEditBar!!.bottom
            val bottomSheetHeight = mBinding.rvRouteList.computeVerticalScrollRange()
            val maxContentHeight = min(bottomSheetHeight, maxHeight)
            LogUtils.d("BottomSheet", "maxHeight: $maxHeight,bottomSheetHeight: $bottomSheetHeight,maxContentHeight: $maxContentHeight")
            if (isForceUpdate) {
                // Scrolls the sheet back to the top so a new list is not shown at the previous
                // scroll offset.
                mBinding.routePlanListBottomSheet.scrollTo(0, 0)
                BottomSheetUtils.setStateWithHeightRes(mBinding.routePlanListBottomSheet, STATE_COLLAPSED, R.dimen.dp_160, maxContentHeight)
            } else {

                // The empty view of the adapter the list shows must be set before this call, or
                // emptyLayout is null and !! throws. Every caller here sets it first.
                val emptyViewHeight = if (mBinding.rvRouteList.adapter === mWalkRoutePlanAdapter) {
                    mWalkRoutePlanAdapter!!.emptyLayout!!.height
                } else {
                    mRoutePlanAdapter!!.emptyLayout!!.height
                }

                BottomSheetUtils.setStateHeightAndCallback(mBinding.routePlanListBottomSheet,STATE_EXPANDED,emptyViewHeight, emptyViewHeight)
            }
        }
    }
    /**
     * Posts the padding to EventBus rather than moving the camera itself; the receiver of
     * ZoomOverlay is expected to fit the drawn overlay within these insets.
     */
    private fun zoomSpan() {
        val padding = DensityUtils2.dp2px(50.toFloat())
        // Keeps the route clear of the edit bar. For example, a bar bottom of 300 px and a status
        // bar of 60 px give 300 + 2 × 60 = 420 px of top padding.
        val topPadding = mTravelRoutePlanEditBar!!.bottom + 2 * StatusBarUtils.getStatusBarHeight()
        val bottomPadding = (resources.getDimensionPixelSize(R.dimen.dp_200))
        org.greenrobot.eventbus.EventBus.getDefault().post(
            EventMessage.ZoomOverlay(
                padding,
                padding,
                topPadding,
                bottomPadding
            )
        )
    }
    
    fun getMapLocation(locationCallback: LocationCallback?, clientId: Int) {
        // Both coarse and fine location are requested; AmapLocationPermission gets the callback
        // and the client id and handles delivery of the location.
        XXPermissions.with(baseAct)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(AmapLocationPermission(baseAct, clientId, locationCallback))
    }

    fun initData() {
        // Searching needs both a start and an end; a null, empty or one-entry list leaves the
        // screen without a search.
        if(mMapLocations.isNullOrEmpty() || mMapLocations!!.size < 2){
            return
        }
        // A null start means the current position should be used. The label is shown at once, and
        // the search waits until a location arrives.
        if (mMapLocations!![0] == null) {
            mTravelRoutePlanEditBar!!.updateLocationInfo(
                StringResUtils.getString(com.lorderen.app.xzjk.R.string.travel_my_location),
                mMapLocations!![mMapLocations!!.size - 1].name
            )

            getMapLocation(LocationCallback { location: MapLocation? ->
                if(location == null){
                    return@LocationCallback
                }

                // The located city replaces the default so that the bus query searches in the
                // user's city.
                mCurrentCityName = location.city

                location.name =  StringResUtils.getString(com.lorderen.app.xzjk.R.string.travel_my_location)
                // Writing the location into index 0 makes later searches, overlays and detail
                // pages use it as the start.
                mMapLocations!![0] = location
                getRoutePlan()
                val aMap = act!!.mAMap
                if (aMap != null) {
                    aMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(location.latitude,location.longitude),
                            act!!.mAMap!!.maxZoomLevel - 4
                        )
                    )
                }
            },-1)

        } else {
            mTravelRoutePlanEditBar!!.updateLocationInfo(
                mMapLocations!![0].name,
                mMapLocations!![mMapLocations!!.size - 1].name
            )
            // With a given start, its city is used for the bus query instead of the default.
            mCurrentCityName = mMapLocations!![0].city
            getRoutePlan()
        }
    }

    private var mDepartTime: String = DateUtils.getCurrentDate()
    /**
     * Passed to the list adapter and to every detail fragment opened from this list.
     */
    private var isSelectDepartTime = true
    private var mArrivalTime: String? = null
    /**
     * Used as the bus query city until initData replaces it with a location's city.
     */
    var mCurrentCityName: String = "徐州"
    fun initRouteSearchTool() {
        mRouteSearch = RouteSearch(context)
        mRouteSearch!!.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
                // The error code is not checked; a null result or null paths gives a size of 0 and
                // falls into the no-data branch.
                val listSize: Int? = result?.paths?.size
                val buses: MutableList<TransitBean> = ArrayList()
                // 查询失败时结果为空，按无数据处理
                if ((listSize ?: 0) > 0) {
                    for (path: BusPath in result!!.paths!!) {
                        buses.add(
                            RouteConverter.toTransitBean(path)
                        )
                    }
                    // Bus plans are not shown here; the view model processes them and posts the
                    // list to routePlan, which initView observes and forwards to
                    // onGetRoutePlanSuccess.
                    mViewModel.getBusRentalRequirement(buses)
                } else {
                    // The adapter is non-null here because getRoutePlan calls initAdapter before
                    // starting a bus query.
                    mRoutePlanAdapter!!.setNewInstance(null)
                    mRoutePlanAdapter!!.setEmptyView(
                        ViewUtils.layoutId2View(R.layout.travel_route_plan_empty)
                    )
                    // Passing false sizes the sheet to the empty view's height, which requires the
                    // empty view set just above.
                    updateBottomSheetHeight(false)
                    showMyLocation()
                }
            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {
                val listSize: Int? = result?.paths?.size
                val walks: MutableList<TransitBean> = ArrayList()
                if((listSize ?: 0) > 0) {
                    for (path: WalkPath  in result!!.paths!!) {
                        walks.add(
                            RouteConverter.toWalkTransitBean(path)
                        )
                    }
                    // Walk plans skip the view model and go straight to the list.
                    onGetWalkRoutePlanSuccess(walks)
                } else {
                    mWalkRoutePlanAdapter!!.setNewInstance(null)
                    mWalkRoutePlanAdapter!!.setEmptyView(
                        ViewUtils.layoutId2View(R.layout.travel_route_plan_empty)
                    )
                    updateBottomSheetHeight(false)
                    showMyLocation()
                }

            }

            // Only bus and walk queries are started, so the drive and ride callbacks are left
            // empty.
            override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {}
            override fun onRideRouteSearched(result: RideRouteResult?, rCode: Int) {}
        })
    }
    
    override fun initView(bundle: Bundle?) {
        // The edit bar is assigned before anything else, because every later step reaches it
        // through !!.
        mTravelRoutePlanEditBar = mBinding.travelPlanTopView
        StatusBarUtils.addStatusBarPadding(mTravelRoutePlanEditBar!!)
        // Without arguments there are no locations, so the activity is closed instead.
        if (arguments == null) {
            baseAct.finish()
            return
        }
        mMapLocations = getParcelableArrayList(INTENT_KEY_START_LOCATIONS)
        initTravelPlanInfoView()
        // The route search must exist before initData, since initData can call getRoutePlan at
        // once.
        initRouteSearchTool()
        initData()
        // The observer is bound to this fragment's lifecycle and is the only path by which bus
        // results reach the list.
        mViewModel.routePlan.observe(this@RoutePlanListFragment) {
            onGetRoutePlanSuccess(it)
        }
    }

    /**
     * Returning true tells the fragment stack that back has been handled by closing the whole
     * activity.
     */
    override fun onBackClick(): Boolean {
        act.finish()
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(eventMessage: Any?) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
    }

    override fun onBindViewClick() {
        // Recenters the camera on a freshly requested position each time, and does not change the
        // route's start point.
        setOnClickNoRepeat(mBinding.ivReturnMyLocation) {
            when(it) {
                mBinding.ivReturnMyLocation -> {
                    getMapLocation(LocationCallback { location: MapLocation? ->
                        if (location == null) {
                            return@LocationCallback
                        }
                        val aMap = act.mAMap
                        if (aMap != null) {
                            aMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        location.latitude,
                                        location.longitude
                                    ), act.mAMap!!.maxZoomLevel - 4
                                )
                            )
                        }
                    }, -1)
                }
                mBinding.ivSwitchMapLayer ->{

                }
            }
        }
    }

    /**
     * 获取路线计划失败
     */
    fun onGetRoutePlanFail(errMsg: String) {
        // Sets the adapter to no data and shows the empty layout, then sizes the sheet to that
        // layout's height.
        mRoutePlanAdapter!!.setNewInstance(null)
        mRoutePlanAdapter!!.setEmptyView(
            ViewUtils.layoutId2View(R.layout.travel_route_plan_empty)
        )
        updateBottomSheetHeight(false)
    }

    /**
     * 获取路线计划成功
     */
    fun onGetRoutePlanSuccess(plans: MutableList<TransitBean>) {
        // With no plans, the map is recentered on the user because no overlay will be drawn.
        if (ListUtils2.isEmpty(plans)) {
            mRoutePlanAdapter!!.setNewInstance(null)
            mRoutePlanAdapter!!.setEmptyView(
                ViewUtils.layoutId2View(R.layout.travel_route_plan_empty)
            )
            updateBottomSheetHeight(true)
            showMyLocation()
            return
        }
        // The task report is sent only while online and logged in.
        if(NetworkUtils.isConnected() && isLogin()){
            mViewModel.sendTaskCollect("23")
        }
        // This !! runs before the null check below, so the adapter must already exist when this
        // method is called.
        mRoutePlanAdapter!!.setSelectDepartTime(isSelectDepartTime)
        if (mRoutePlanAdapter != null) {
            mRoutePlanAdapter!!.setStrategy(
                TravelHelper.getRouteStrategyName(act.mStrategy)
            )
        }
        try {
        // Strategies "0" to "3" sort ascending by duration, cost, segment count and walking
        // distance. Any other value keeps the order of the search result. For example, with
        // strategy "1" and plan costs 4, 2 and 6, the list becomes 2, 4, 6.
        when (act.mStrategy) {
            "0" -> {
                Collections.sort(
                    plans,
                    DurationComparator()
                )
            }
            "1" -> {
                Collections.sort(
                    plans,
                    CostComparator()
                )
            }
            "2" -> {
                Collections.sort(
                    plans,
                    SegmentCountComparator()
                )
            }
            "3" -> {
                Collections.sort(
                    plans,
                    WalkDistanceComparator()
                )
            }
        }
        } catch (e: Exception) {}

        mRoutePlanAdapter!!.setNewInstance(plans)

        // The first plan after sorting is the one drawn on the map by default; the empty check
        // above ensures index 0 exists.
        mTransitBean = plans[0]
        updateBottomSheetHeight(true)

        // 显示路线覆盖物
        val mBusPath = mTransitBean!!.busPath
        val startLocation = mMapLocations!![0]
        val endLocation = mMapLocations!![1]
        act.drawRouteOverlay(mBusPath, startLocation, endLocation, 1)
        zoomSpan()
    }

    fun onGetWalkRoutePlanSuccess(plans: MutableList<TransitBean>) {
        // Both adapter calls are guarded against null, unlike the bus path.
        if (ListUtils2.isEmpty(plans)) {
            if(mWalkRoutePlanAdapter!=null){
                mWalkRoutePlanAdapter!!.setNewInstance(null)
            }
            if(mWalkRoutePlanAdapter!=null){
                mWalkRoutePlanAdapter!!.setEmptyView(
                    ViewUtils.layoutId2View(R.layout.travel_route_plan_empty)
                )
            }
            updateBottomSheetHeight(true)
            showMyLocation()
            return
        }
        // 步行路线排序 步行最短
        try {
            // Walk plans are sorted only by shortest distance, and only when the strategy is "99".
            if (act.mStrategy == "99") {
                Collections.sort(
                    plans,
                    DistanceComparator()
                )
            }
        } catch (e: java.lang.Exception) {
        }
        mWalkRoutePlanAdapter!!.setNewInstance(plans)

        mTransitBean = plans[0]
        updateBottomSheetHeight(true)

        // 显示路线覆盖物
        val walkPath = mTransitBean!!.walkPath
        val startLocation = mMapLocations!![0]
        val endLocation = mMapLocations!![1]
        act.drawWalkRouteOverlay(walkPath, startLocation, endLocation, 1)
        zoomSpan()
    }

    /**
     * Recenters the camera on the user after a search yields nothing to draw.
     */
    private fun showMyLocation(){
        getMapLocation(LocationCallback { location: MapLocation? ->
            if (location == null) {
                return@LocationCallback
            }
            val aMap = act.mAMap
            if (aMap != null) {
                aMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), act.mAMap!!.maxZoomLevel - 4
                    )
                )
            }
        }, -1)
    }

    /**
     * Orders by the walking part of a bus path; a plan without a bus path counts as 0 and sorts
     * first.
     */
    class WalkDistanceComparator : Comparator<TransitBean> {
        override fun compare(o1: TransitBean, o2: TransitBean): Int {
            val walk1 = o1.busPath?.walkDistance ?: 0f
            val walk2 = o2.busPath?.walkDistance ?: 0f
            return walk1.compareTo(walk2)
        }
    }

    /**
     * Orders walk plans by total distance; a plan without a walk path counts as 0.
     */
    class DistanceComparator : Comparator<TransitBean> {
        override fun compare(o1: TransitBean, o2: TransitBean): Int {
            val walk1 = o1.walkPath?.distance ?: 0f
            val walk2 = o2.walkPath?.distance ?: 0f
            return walk1.compareTo(walk2)
        }
    }

    /**
     * A plan with null segments counts as 0, so it sorts before any plan that has segments.
     */
    class SegmentCountComparator : Comparator<TransitBean> {
        override fun compare(bean1: TransitBean, bean2: TransitBean): Int {
            val count1 = bean1.segments?.size ?: 0
            val count2 = bean2.segments?.size ?: 0
            return count1.compareTo(count2)
        }
    }

    class DurationComparator : Comparator<TransitBean> {
        override fun compare(o1: TransitBean, o2: TransitBean): Int {
            // Trims characters up to the space character, then parses; for example " 1800 "
            // becomes 1800.0. A null duration counts as 0.0, and an unparsable one throws
            // NumberFormatException.
            val duration1 = o1.duration?.trim { it <= ' ' }?.toDouble() ?: 0.0
            val duration2 = o2.duration?.trim { it <= ' ' }?.toDouble() ?: 0.0
            return duration1.compareTo(duration2)
        }
    }

    class CostComparator : Comparator<TransitBean> {
        override fun compare(o1: TransitBean, o2: TransitBean): Int {
            // A missing bus path counts as zero cost and sorts first.
            val cost1 = o1.busPath?.cost ?: 0F
            val cost2 = o2.busPath?.cost ?: 0F
            return cost1.compareTo(cost2)
        }
    }

    object ViaCountCalculator {
        /**
         * The segments list must be non-null, or the !! throws.
         */
        fun countViaStops(item: TransitBean): Int {
            val segmentSize = item.segments!!.size
            var viaCount = 0
            for (i in 0 until segmentSize) {
                val viaNum = item.segments!![i].viaNum
                val finalViaNumStr = TravelHelper.formatPlusOneText(viaNum)
                // Only values that come back as a non-empty string of digits are added. For
                // example, formatted values "3", "" and "5" give a total of 8.
                if (!TextUtils.isEmpty(finalViaNumStr) && TextUtils.isDigitsOnly(finalViaNumStr)) {
                    val viaNumInt = finalViaNumStr.toInt()
                    viaCount += viaNumInt
                }
            }
            return viaCount
        }
    }
}
