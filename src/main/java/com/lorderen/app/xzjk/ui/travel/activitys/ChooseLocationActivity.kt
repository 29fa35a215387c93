/*
 * Lets the user pick a place on an AMap map and returns it to the caller. On start it asks for
 * location permission, moves the map to the device position and runs a nearby POI search around
 * that point. Stopping the map after a large enough move, or typing in the edit box, runs the
 * search again. Both searches report to one listener, which fills the list and the map markers.
 * Picking a list item, or pressing the confirm view after a pick, sets the activity result, posts
 * an EventBus message and closes the screen.
 */
package com.lorderen.app.xzjk.ui.travel.activitys

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.TravelActivityChooseLocationBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.travel.adapters.MapChooseAdapter
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.ext.vertical
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.location.LocationCallback as OnMapLocationListener
import com.lorderen.trackbase.map.DistanceUtils
import com.lorderen.trackbase.map.MapViewHelper
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.util.ListUtils2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.permissions.XXPermissions

/**
 *
 *  @description 位置选择界面
 *
 */
class ChooseLocationActivity : BaseActivity<BaseViewModel,TravelActivityChooseLocationBinding>(),
    TextWatcher {


    /**
     * fromType lives in the companion, so it is one static value shared by every instance, and it
     * starts at -1. It keeps the last stored value until another typed launch replaces it.
     */
    companion object {

        const val INTENT_INPUT_SEARCH = "show"
        private var fromType = -1

        @JvmStatic
        fun startActivityForResult2(callback: LocationCallback)  {

        }
        /**
         * @mActivity  当前页面的Activity
         * @callback
         */
        @JvmStatic
        fun startActivityForResult(
            mActivity: BaseActivity<*, *>,
            callback: BaseActivity.ActivityResultCallback?
        ) {
            // This launches with no extras and leaves fromType unchanged, so a screen opened this
            // way sees whatever value an earlier typed launch stored.
            mActivity.startActivityForResult(
                Intent(mActivity, ChooseLocationActivity::class.java),
                callback
            )
        }

        /**
         *
         * @mActivity  当前页面的Activity
         * @callback
         * @type 从哪里选择定位
         */
        @JvmStatic
        fun startActivityForResult(
            mActivity: BaseActivity<*, *>,
            callback: BaseActivity.ActivityResultCallback?,
            type: Int
        ) {
            mActivity.startActivityForResult(
                Intent(mActivity, ChooseLocationActivity::class.java),
                callback
            )
            // The type is stored after the launch is requested. The new activity reads it only
            // when initMapChooseListView hands it to the adapter.
            setFromType(type)
        }

        fun getFromType(): Int {
            return fromType
        }


        fun setFromType(type: Int) {
            fromType = type
        }
    }


    var showInput: Boolean? = null
    private var mAMap: AMap? = null
    /**
     * Becomes true on the first finished camera move. That first stop always counts as a change in
     * isCameraChanged.
     */
    private var mIsMapOpened = false

    /* 当前地图中心点  经纬度*/
    private var mCurrentLat = 0.0
    /**
     * 0.0 in mCurrentLat or mCurrentLon means no location fix yet. Both are the center of the
     * nearby search and the reference point for isCameraChanged.
     */
    private var mCurrentLon = 0.0
    /**
     * Set only by the adapter's sure button. While it is null, finishOnResult closes the screen
     * without setting a result.
     */
    private var mPoiItem: PoiItem? = null

    private val mapChooseAdapter by lazy { MapChooseAdapter() }

    /*
     * 当前POI搜索的城市
     */
    private var mCurrentCity: String = ""

    /**
     * Holds the markers now drawn so the next result page can remove them first.
     */
    var markers:ArrayList<Marker> = ArrayList<Marker>()

    /**
     * POI搜索接口回调
     */
    private val mOnPoiSearchListener: PoiSearch.OnPoiSearchListener = object : PoiSearch.OnPoiSearchListener {
        // The keyword and nearby searches share this callback. A non-success code is ignored, so
        // the list, the markers and the searching label all stay as they were.
        override fun onPoiSearched(result: PoiResult, rcode: Int) {
            if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                showSearchResult(result)
            }
        }

        override fun onPoiItemSearched(item: PoiItem, rcode: Int) {
        }
    }

    private val mOnCameraChangeListener: AMap.OnCameraChangeListener = object : AMap.OnCameraChangeListener {
        // Only the end of a camera move is handled, so dragging the map does not start a search on
        // every frame.
        override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
            if (isCameraChanged(cameraPosition)) {
                // 滚动地图后再次搜索POI，获取附件地址
                searchPOIAsync(1)
            }
        }

        override fun onCameraChange(cameraPosition: CameraPosition) {
        }
    }

    /**
     * Old markers are always removed first, so the map shows only the latest page. A null list
     * just clears the map.
     */
    private fun addNearPoiToMap(poiList: java.util.ArrayList<PoiItem>?) {
        if (markers.size>0) {
            for (m in markers) {
                m.remove()
            }
            markers.clear()
        }
        if (poiList != null) {
            for (x in poiList) {
                // mAMap is assigned in initView before any search can start. Each marker decodes
                // the icon resource again.
                var m = mAMap!!.addMarker(
                    MarkerOptions().position(
                        LatLng(
                            x!!.latLonPoint.latitude,
                            x!!.latLonPoint.longitude
                        )
                    )
                        .title("")
                        .icon(
                            (BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(
                                    this.resources,
                                    R.mipmap.ic_near_location
                                )
                            ))
                        )
                )
                markers.add(m)
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // This must be assigned before the first search result arrives, because addNearPoiToMap
        // dereferences it with !!.
        mAMap = mBinding.mapView.map
        MapViewHelper.bindLifecycle(this, mBinding.mapView, savedInstanceState)
        setLeftTitle("地图选点")
        getTitleBar()?.setLineVisible(false)

        // The confirm view returns the current mPoiItem. Only the adapter sets that field, so with
        // no earlier pick the screen just closes.
        mBinding.tvTravelPlan.setOnClickListener {
            finishOnResult()
        }


        // 初始化地图
        initMapView(mBinding.mapView)
        // 地图选点列表
        initMapChooseListView()
        // Every text change runs a keyword search through afterTextChanged.
        mBinding.edtEndPoint?.addTextChangedListener(this)
        mBinding.edtEndPoint.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Enter only hides the keyboard, because the search already ran from the text
                // watcher. Returning true consumes both the key-down and the key-up events.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //点击enter的操作
                    KeyboardUtils.hideSoftInput(this@ChooseLocationActivity)
                    return true
                }
                return false
            }

        })
    }



    private fun initMapChooseListView() {
        with(mBinding.rvListView) {
            this.vertical()
            adapter = mapChooseAdapter
        }
        // Tapping an item's sure button selects it and closes the screen at once.
        mapChooseAdapter.sureBtnCLick = MapChooseAdapter.OnSureBtnClickListener { item ->
            mPoiItem = item
            finishOnResult()

        }
        // The static value is copied once, when the list is built, so a later setFromType does not
        // reach this adapter.
        mapChooseAdapter.fromType = fromType
    }

    /**
     * The result goes two ways: the Intent extra "map_location" for the activity-result caller,
     * and an EventBus message for other listeners. finish() runs on every path.
     */
    private fun finishOnResult() {
        if (mPoiItem == null) {
            finish()
            return
        }

        val mapLocation = DistanceUtils.toMapLocation(mPoiItem!!)
        val data = Intent().apply {
            putExtra("map_location", mapLocation as android.os.Parcelable)
        }
        setResult(Activity.RESULT_OK, data)

        EventBus.getDefault().post(
            EventMessage.JsGetMapLocation(mapLocation)
        )

        finish()
    }

    /**
     * 定位并且带权限处理
     */
    fun getMapLocation(
        activity: ChooseLocationActivity, listener: OnMapLocationListener, type: Int
    ) {
        // Both location permissions are requested together. The type and the listener go to
        // AmapLocationPermission, which is the only route by which the lambda in
        // locateTheCurrentPosition receives a location.
        XXPermissions.with(activity)
            .permission("android.permission.ACCESS_COARSE_LOCATION")
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(
                AmapLocationPermission(
                    activity,
                    type,
                    listener
                )
            )
    }

    fun initMapView(mapView: MapView) {
        val map = mapView.map
        map.uiSettings.logoPosition = 0
        map.uiSettings.setZoomControlsEnabled(false)
        map.uiSettings.setCompassEnabled(false)
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = true
        // The map's own location layer is off. Centering on the device is done by hand in
        // locateTheCurrentPosition.
        map.isMyLocationEnabled = false
        map.setOnCameraChangeListener(mOnCameraChangeListener)

        //放大地图 ，初始地图大小
        map.moveCamera(CameraUpdateFactory.zoomTo(16.007788f))
        val locationStyle = MyLocationStyle()
        locationStyle.myLocationType(1)
        locationStyle.showMyLocation(false)
        map.setMyLocationStyle(locationStyle)

        // This starts locating right after the map is set up, so the first nearby search follows
        // the first fix.
        locateTheCurrentPosition(mBinding.mapView.map)
    }

    /**
     * The first call returns true no matter where the camera is. After that, a move counts only if
     * latitude or longitude differs from the stored center by more than 0.0001 degrees. For
     * example, 30.00000 to 30.00008 gives false, while 30.00000 to 30.00015 gives true.
     */
    fun isCameraChanged(cameraPosition: CameraPosition) : Boolean {
        if (!mIsMapOpened) {
            mIsMapOpened = true
            return true
        }

        //计算移动的距离，只有差异很明显才进行搜索，防止每次滚动地图都要重新搜索位置
        val target = cameraPosition.target
        val cameraChanged = target != null &&
            (Math.abs(mCurrentLat - target.latitude) > 0.0001f ||
                Math.abs(mCurrentLon - cameraPosition.target.longitude) > 0.0001f)

        // 尚未获取到坐标时不更新中心点
        if (cameraChanged && mCurrentLat != 0.0 && mCurrentLon != 0.0) {
            //camera change后地图的中心点
            mCurrentLat = cameraPosition.target.latitude
            mCurrentLon = cameraPosition.target.longitude
        }

        return cameraChanged
    }
    override fun onBindViewClick() {
        setOnClickNoRepeat(
          mBinding.posToCurrent
        ) {
            // Only posToCurrent is registered, and the check guards against the shared callback
            // receiving any other view.
            if (it == mBinding.posToCurrent) {
                // 点击重新定位
                locateTheCurrentPosition(mBinding.mapView.map)
            }

        }
    }


    /**
     * 搜索输入框变动时，进行查询
     */
    override fun afterTextChanged(s: Editable?) {
        // Clearing the box does not search, so the list keeps the last results.
        if(s!=null && !TextUtils.isEmpty(s.toString())) {
            searchPOIAsync(s.toString(), 1)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The type passed is -1. On success the callback stores the city and center, moves the map and
     * searches page 1 when the network is connected.
     */
    fun locateTheCurrentPosition(aMap: AMap) {
        // 定位当前位置，使地图位于当前位置中心 , 移动地图的中心点到当前定位位置
       getMapLocation(
            this,
            { mapLocation ->
                // 定位结果为空时不处理
                if (mapLocation == null) {
                    // This returns from the lambda only, so a null location leaves the city,
                    // center and map untouched.
                    return@getMapLocation
                }

                // mCurrentCity is the city filter for both the nearby and the keyword search.
                mCurrentCity = mapLocation.city
                // 重新定位成功后，先移动地图到指定位置
                mCurrentLat = mapLocation.latitude
                mCurrentLon = mapLocation.longitude
                // The center is stored before the animation. When the camera then stops here,
                // isCameraChanged normally sees a difference below the threshold, so the search
                // below is the only one.
                aMap.animateCamera(
                    CameraUpdateFactory.changeLatLng(
                        LatLng(
                            mCurrentLat,
                            mCurrentLon
                        )
                    )
                )

                //搜索周边地址
                if (NetworkUtils.isConnected()) {
                    searchPOIAsync(1)
                }

            },
            -1
        )
    }

    /**
     * 进行POI查询
     *
     * @param pageIndex 页码
     */
    fun searchPOIAsync(keyword: String?,pageIndex: Int) {
        // The keyword search asks for up to 15 items in mCurrentCity and has no bound around the
        // map center. Unlike the nearby search, it does not show the searching label.
        val query = PoiSearch.Query(keyword, "", mCurrentCity) //keyWord表示搜索字符串，
        //city定位城市
        query.pageSize = 15 // 设置每页最多返回多少条poiitem
        query.pageNum = pageIndex // 设置查询页码
        query.extensions = "all"
        try {
            val poiSearch = PoiSearch(this, query)
            poiSearch.setOnPoiSearchListener(mOnPoiSearchListener)
            poiSearch.searchPOIAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    fun showSearchResult(poiResult: PoiResult) {
        showSearching(false)
        val poiItems = poiResult.pois // 取得当前页的poiitem数据
        // An empty or null page returns early, so the previous list and markers stay shown.
        if (ListUtils2.isEmpty(poiItems)) {
            return
        }

        // setNewInstance replaces the adapter's whole data set rather than appending a page.
        mapChooseAdapter.setNewInstance(poiItems)

        addNearPoiToMap(poiItems)

    }

    /**
     * The name and address fields and the searching label swap visibility, and INVISIBLE keeps
     * their layout space.
     */
    fun showSearching(searching: Boolean) {
        mBinding.tvLocationName.setVisibility(
            if (searching) View.INVISIBLE else View.VISIBLE
        )
        mBinding.tvLocationAddress.setVisibility(
            if (searching) View.INVISIBLE else View.VISIBLE
        )
        mBinding.tvSearching.setVisibility(
            if (searching) View.VISIBLE else View.INVISIBLE
        )
    }

    /**
     * 进行POI查询
     */
    fun searchPOIAsync(pageIndex: Int) {
        showSearching(true)
        // The nearby search has an empty keyword, asks for up to 5 items and is bounded around
        // mCurrentLat and mCurrentLon with the radius argument 0.
        val query = PoiSearch.Query("", "", mCurrentCity) //keyWord表示搜索字符串，
        //city定位城市
        query.pageSize = 5 // 设置每页最多返回多少条poiitem
        query.pageNum = pageIndex // 设置查询页码
        query.extensions = "all"
        try {
            val poiSearch = PoiSearch(this, query)
            poiSearch.bound =
                PoiSearch.SearchBound(LatLonPoint(mCurrentLat, mCurrentLon), 0)
            poiSearch.setOnPoiSearchListener(mOnPoiSearchListener)
            poiSearch.searchPOIAsyn() //异步搜索

        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    /**
     * 位置回调
     */
    interface LocationCallback {
        fun onLocationSelected(location: MapLocation)
    }

}
