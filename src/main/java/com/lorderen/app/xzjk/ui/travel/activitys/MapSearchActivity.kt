/*
 * Screen for editing an ordered route of locations passed in by intent: start first, destination
 * last, and any stops in between. One shared list, mLocationList, holds the route, and the focused
 * flag on each entry picks the slot that typing and chosen results are written into. With exactly
 * two entries the screen shows two fixed edit fields; once a stop is added it switches to a
 * RecyclerView. Typing flows through afterTextChanged into search, which shows the result
 * fragment, or shows the history fragment when the text is empty. A chosen place goes through
 * finishOnResult, which rejects start and destination within 10 m of each other, stores it and
 * then calls goTravelPlanList.
 */
package com.lorderen.app.xzjk.ui.travel.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.TravelActivityMapSearchBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.travel.beans.MapsModel
import com.lorderen.app.xzjk.ui.travel.fragments.SearchHistoryFragment
import com.lorderen.app.xzjk.ui.travel.fragments.SearchResultFragment
import com.lorderen.app.xzjk.ui.travel.viewmodel.MapSearchViewModel
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.GeoUtils
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.DensityUtils2
import com.blankj.utilcode.util.FragmentUtils
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import org.json.JSONException
import java.util.Collections

class MapSearchActivity : BaseActivity<MapSearchViewModel, TravelActivityMapSearchBinding>(), TextWatcher {
    companion object {
        /**
         * 地址 列表
         */
        const val INTENT_KEY_LOCATION_LIST = "location_list"

        /**
         * 添加途经点
         */
        const val INTENT_KEY_ADD_WAYPOINT = "add_waypoint"

        /**
         * Plain launch with no result callback; the route list and the waypoint flag travel as
         * extras that initView reads back.
         */
        fun start(activity: Activity,mMapLocations: ArrayList<MapLocation>, isAddWaypoint: Boolean) {
            val intent = Intent(activity, MapSearchActivity::class.java)
            intent.putParcelableArrayListExtra(INTENT_KEY_LOCATION_LIST, mMapLocations)
            intent.putExtra(INTENT_KEY_ADD_WAYPOINT, isAddWaypoint)
            activity.startActivity(intent)
        }

        /**
         * 编辑其中一个地址，完成后返回  {@param mMapLocations}
         *
         * @param isAddWaypoint         是否添加途经点
         * @param mMapLocations         地址 列表
         * @param activityResultCallback 回调
         */
        @JvmStatic
        fun startActivityForResult(
            mActivity: BaseActivity<BaseViewModel, ViewBinding>,
            isAddWaypoint: Boolean,
            mMapLocations: ArrayList<MapLocation>,
            activityResultCallback: BaseActivity.ActivityResultCallback
        ) {
            val intent = Intent(mActivity, MapSearchActivity::class.java)
            intent.putParcelableArrayListExtra(
                INTENT_KEY_LOCATION_LIST,
                mMapLocations
            )
            intent.putExtra(INTENT_KEY_ADD_WAYPOINT, isAddWaypoint)
            // Goes through BaseActivity's callback overload, so the caller gets the result through
            // activityResultCallback instead of its own onActivityResult.
            mActivity.startActivityForResult(intent, activityResultCallback)
        }
    }

    /**
     * Tracks which search fragment is visible; it starts false because initSearchContent adds the
     * result fragment hidden.
     */
    private var mIsResultPage = false
    private var mHistoryFragment: SearchHistoryFragment? = null
    private var mResultFragment: SearchResultFragment? = null

    /**
     * Route shared by every method; index 0 is the start and the last index is the destination,
     * and initView finishes the screen when it has fewer than 2 entries.
     */
    private var mLocationList: ArrayList<MapLocation>? = null
    private var mAddWaypoint = false

    private var mEdtStartPoint: EditText? = null
    private var mEdtEndPoint: EditText? = null

    private var mRVMultiLocation: RecyclerView? = null
    private var mCoupleLocationView: RelativeLayout? = null

    /**
     * Returns the field of the focused slot; in list mode it asks the adapter for the row view,
     * which can be null when that row is not bound.
     */
    private fun getFocusEdt(): EditText? {
        return if (mRVMultiLocation!!.isShown) {
            mMultiLocationRVAdapter!!.getViewByPosition(getFocusEdtPosition(), R.id.edt_input_location) as EditText?
        } else if (mLocationList!![0].focused) {
            mEdtStartPoint
        } else {
            mEdtEndPoint
        }
    }

    /**
     * In list mode returns the first entry flagged focused, or 0 if none is; in two-field mode
     * returns 0 only when the start is focused, otherwise 1.
     */
    private fun getFocusEdtPosition(): Int {
        if (mRVMultiLocation!!.isShown) {
            for (i in mLocationList!!.indices) {
                if (mLocationList!![i].focused) {
                    return i
                }
            }
        } else {
            return if (mLocationList!![0].focused) 0 else 1
        }
        return 0
    }

    /**
     * Clears every focused flag so that, when the caller sets one afterwards, exactly one slot
     * stays focused.
     */
    private fun updateAllLocationFocus() {
        for (i in mLocationList!!.indices) {
            mLocationList!![i].focused = false
        }
    }

    private fun initListener() {
        mBinding.run {
            ivBack.setOnClickListener { finish() }
            flMyLocation.setOnClickListener {
                // Asks for both location permissions; the callback fills the focused slot with the
                // current position, named with the "my location" string.
                XXPermissions.with(this@MapSearchActivity)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(AmapLocationPermission(this@MapSearchActivity, -1) { location ->
                        if (location != null){
                            location.name = StringResUtils.getString(R.string.travel_my_location)
                            finishOnResult(location)
                        }
                    })
            }
            flMapLocChoose.setOnClickListener {
                ChooseLocationActivity.startActivityForResult(
                    this@MapSearchActivity,
                    ChooseLocationCallback(this@MapSearchActivity),
                    if (getFocusEdtPosition() == 0) 0 else 1
                )
            }
            ivExchange.setOnClickListener {
                // Reversing the list also moves the focused flags, so the focused entry keeps its
                // flag at its new index.
                mLocationList?.let { Collections.reverse(it) }
                if (mRVMultiLocation!!.isShown) {
                    mMultiLocationRVAdapter!!.notifyItemRangeChanged(0, mLocationList!!.size)
                } else {
                    val startAddress: String
                    val endAddress: String
                    // Watchers come off before the swap so that the two setText calls do not fire
                    // afterTextChanged, which would start a search or clear coordinates.
                    mEdtStartPoint!!.removeTextChangedListener(this@MapSearchActivity)
                    mEdtEndPoint!!.removeTextChangedListener(this@MapSearchActivity)
                    startAddress = mEdtStartPoint!!.text.toString().trim()
                    endAddress = mEdtEndPoint!!.text.toString().trim()
                    mEdtStartPoint!!.setText(endAddress)
                    mEdtEndPoint!!.setText(startAddress)
                }
                // addTextWatcher removes the watcher before adding it, so calling it again here
                // does not stack a second watcher.
                addTextWatcher(mEdtStartPoint, 0)
                addTextWatcher(mEdtEndPoint, 1)
                // The focus follows the moved entry: if the start was focused (index 0), after
                // reversing a 2-entry list it sits at index 1, so the end field gets focus and the
                // cursor goes to the end of its text.
                if (getFocusEdtPosition() == 0) {
                    mEdtStartPoint!!.requestFocus()
                    KeyboardUtils.showSoftInput(mEdtStartPoint!!)
                    mEdtStartPoint?.setSelection(mEdtStartPoint!!.text.length)
                } else {
                    mEdtEndPoint!!.requestFocus()
                    KeyboardUtils.showSoftInput(mEdtEndPoint!!)
                    mEdtEndPoint?.setSelection(mEdtEndPoint!!.text.length)
                }
            }

            btnFinish.setOnClickListener {
                finishOnResult(null)
            }
        }

    }

    /**
     * Binds field i to the shared watcher and to index i of the list; it is called again on every
     * row bind and after swaps, so it must stay idempotent.
     */
    private fun addTextWatcher(text: EditText?, i: Int) {
        text?.removeTextChangedListener(this)
        text?.addTextChangedListener(this)
        text?.setOnFocusChangeListener { _, q ->
            if (q) {
                updateAllLocationFocus()
                mLocationList!![i].focused = q
            }
        }
        // Any editor action, whatever its id, hides the keyboard and tries to open the route plan.
        text?.setOnEditorActionListener { _, _, _ ->
            KeyboardUtils.hideSoftInput(this@MapSearchActivity)
            goTravelPlanList()
            true
        }
    }

    /**
     * 在终点前插入一个新的途经点，并切换到多地址列表
     */
    private fun addWaypoint() {
        // The new stop is created already focused, so typing and chosen results go into it.
        updateAllLocationFocus()
        val location = MapLocation()
        location.name = StringResUtils.getString(R.string.travel_new_stop_point)
        location.focused = true
        initMultiLocationRVAdapter()
        // Inserts just before the destination: a 2-entry list gets the stop at index 1, and the
        // destination moves to index 2.
        mMultiLocationRVAdapter!!.addData(mLocationList!!.size - 1, location)
    }

    private var mMultiLocationRVAdapter: BaseQuickAdapter<MapLocation, BaseViewHolder>? = null
    /**
     * Creates the adapter only once; the switch from the two fixed fields to the RecyclerView
     * happens on that first call.
     */
    private fun initMultiLocationRVAdapter() {
        if (mMultiLocationRVAdapter == null) {
            mRVMultiLocation!!.visibility = View.VISIBLE
            mCoupleLocationView!!.visibility = View.GONE
            mMultiLocationRVAdapter = object : BaseQuickAdapter<MapLocation, BaseViewHolder>(
                R.layout.travel_item_input_location, mLocationList
            ) {
                override fun convert(holder: BaseViewHolder, location: MapLocation) {
                    val edtInputLocation = holder.getView<EditText>(R.id.edt_input_location)
                    // The role of a row comes from its position: with 3 items, 0 is the start, 2
                    // is the destination and 1 is a stop.
                    val i = getItemPosition(location)
                    // An entry with no address and coordinates 0,0 counts as unset, so the field
                    // stays empty and its hint shows.
                    if (TextUtils.isEmpty(location.address) && location.latitude == 0.0 && location.longitude == 0.0) {
                        edtInputLocation.setText("")
                    } else {
                        edtInputLocation.setText(location.name)
                    }
                    if (location.focused) {
                        KeyboardUtils.showSoftInput(edtInputLocation)
                    }
                    // Rebinding re-registers the watcher and focus listener with the row's current
                    // index, so focus changes reach the right slot after inserts.
                    addTextWatcher(edtInputLocation, i)
                    val params = edtInputLocation.layoutParams as RelativeLayout.LayoutParams
                    if (i == 0) {
                        edtInputLocation.hint = StringResUtils.getString(R.string.travel_hint_enter_starting_point)
                        params.topMargin = 0
                        params.bottomMargin = 0
                        holder.setImageResource(R.id.iv_icon, R.mipmap.travel_start_point_ic)
                        holder.setGone(R.id.iv_line_vertical, false)
                        holder.setGone(R.id.iv_line_hor, false)
                    } else if (i == itemCount - 1) {
                        edtInputLocation.hint = StringResUtils.getString(R.string.travel_hint_enter_destination)
                        params.topMargin = DensityUtils2.dp2px(5f)
                        params.bottomMargin = 0
                        holder.setImageResource(R.id.iv_icon, R.mipmap.travel_end_point_ic)
                        holder.setGone(R.id.iv_line_vertical, true)
                        holder.setGone(R.id.iv_line_hor, true)
                    } else {
                        edtInputLocation.hint = StringResUtils.getString(R.string.travel_new_stop_point)
                        params.topMargin = DensityUtils2.dp2px(5f)
                        params.bottomMargin = 0
                        holder.setImageResource(R.id.iv_icon, R.mipmap.travel_pass_point_remove_ic)
                        holder.setGone(R.id.iv_line_vertical, false)
                        holder.setGone(R.id.iv_line_hor, false)
                    }
                }
            }
            mRVMultiLocation!!.layoutManager = LinearLayoutManager(this)
            mRVMultiLocation!!.adapter = mMultiLocationRVAdapter
        }
    }

    /**
     * Registers the no-repeat click helper with an empty handler; clicks are wired in initListener
     * instead.
     */
    override fun onBindViewClick() {
        setOnClickNoRepeat { }
    }

    override fun showTitleBar(): Boolean {
        return false
    }
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .titleBar((mBinding.llSearchRootView))
    }

    override fun initView(bundle: Bundle?) {

        mBinding.run {
            mEdtStartPoint = edtStartPoint
            mEdtEndPoint = edtEndPoint
            mRVMultiLocation = rvMultiPoint
            mCoupleLocationView = rlCouplePoint
        }


        // The waypoint flag is read here but is not used further in this class.
        mAddWaypoint = getBoolean(INTENT_KEY_ADD_WAYPOINT, false)
        mLocationList = getParcelableArrayList(INTENT_KEY_LOCATION_LIST)

        // Fewer than 2 locations means there is no start and destination to edit, so the screen
        // closes before any listener is attached.
        if (ListUtils2.isEmpty(mLocationList) || mLocationList!!.size < 2) {
            finish()
            return
        }

        initListener()
        // The fragments must exist before initData and the search below, since search shows or
        // hides them.
        initSearchContent()

        // initData sets the field text before attaching watchers, so filling the fields does not
        // fire afterTextChanged.
        initData()

        //获取搜索内容
        val keyword = mEdtEndPoint?.text.toString()
        if (!TextUtils.isEmpty(keyword)){
            search(keyword, false)

        }
    }

    /**
     * Only sets up the two-field mode, and only when the list has exactly 2 entries; focus goes to
     * the start if its flag is set, otherwise to the end.
     */
    fun initData() {
        if (mLocationList != null && mLocationList!!.size == 2) {
            mRVMultiLocation!!.visibility = View.GONE
            mCoupleLocationView!!.visibility = View.VISIBLE
            val startPoint = mLocationList!![0]
            val endLocation = mLocationList!![1]


            mEdtStartPoint!!.setText(startPoint.name)
            mEdtEndPoint!!.setText(endLocation.name)
            addTextWatcher(mEdtStartPoint, 0)
            addTextWatcher(mEdtEndPoint, 1)
            if (startPoint.focused) {
                mEdtStartPoint!!.requestFocus()
                KeyboardUtils.showSoftInput(mEdtStartPoint!!)
            } else {
                mEdtEndPoint!!.requestFocus()
                KeyboardUtils.showSoftInput(mEdtEndPoint!!)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Acts on the focused field and not on the edited Editable, so it relies on the focus flags
     * matching the field being typed in.
     */
    override fun afterTextChanged(s: Editable?) {
        val focusEdit = getFocusEdt() ?: return
        if (TextUtils.isEmpty(focusEdit.text.toString())) {
            // Picks the slot by comparing the hint with fixed literals, so a clear only takes
            // effect when the field's hint text equals one of them exactly.
            when (focusEdit.hint) {
                "请输入起点" -> {
                    val mMapLocations: ArrayList<MapLocation>? = mLocationList
                    if (mMapLocations != null && mMapLocations.size > 1) {
                        // Clearing the text also zeroes the slot's coordinates, which
                        // goTravelPlanList treats as "not chosen".
                        mMapLocations[0].latitude=0.0
                        mMapLocations[0].longitude=0.0
                    }
                }
                "请输入终点" -> {
                    val mMapLocations: ArrayList<MapLocation>? = mLocationList
                    if (mMapLocations != null && mMapLocations.size >= 2) {
                        mMapLocations[1].latitude=0.0
                        mMapLocations[1].longitude=0.0
                    }
                }
            }

            showHistoryFragment()
        } else {
            // Passes false because the field already holds this text.
            search(focusEdit.text.toString(), false)
        }
    }

    @Throws(JSONException::class)
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is EventMessage.UpdateSearchMapLocation) {
            val pos = getFocusEdtPosition()
            // Replaces the focused slot with the location carried by the event.
            mLocationList!![pos] = event.mapLocation
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.addPoint("TRAVEL_PLAN")
    }

    /**
     * 通知搜索
     */
    fun search(keyword: String?, updateFocusEditText: Boolean) {
        if (TextUtils.isEmpty(keyword)) {
            showHistoryFragment()
        } else {
            showResultFragment()
            // The watcher is removed while the text is written; otherwise setText would call
            // afterTextChanged and search the same keyword again.
            if (updateFocusEditText) {
                val focusEdit = getFocusEdt() ?: return
                focusEdit.removeTextChangedListener(this)
                focusEdit.setText(keyword)
                // Moves the cursor to the end of the new text.
                focusEdit.setSelection(focusEdit.text.toString().length)
                focusEdit.addTextChangedListener(this)
            }
            mResultFragment?.search(keyword)
        }
    }

    fun goTravelPlanList() {

        // Only the first two entries are checked; a value of 0.0 in either coordinate counts as
        // unset.
        if (mLocationList != null && mLocationList!![0] != null && mLocationList!![1] != null) {
            if (mLocationList!![0].latitude != 0.0 && mLocationList!![0].longitude != 0.0
                && mLocationList!![1].latitude != 0.0 && mLocationList!![1].longitude != 0.0
            ) {
                // If a MapsActivity is already in the back stack, the whole list goes back as the
                // result and this screen closes.
                if (ActivityUtils.isActivityExistsInStack(MapsActivity::class.java)) {
                    val intent = Intent()
                    intent.putParcelableArrayListExtra(INTENT_KEY_LOCATION_LIST, mLocationList)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    return
                }

                // Otherwise it opens MapsActivity with only entries 0 and 1 and leaves this screen
                // open.
                MapsActivity.start(baseContext, 0, MapsModel(mLocationList!![0], mLocationList!![1]))
                return
            }
            ToastHelper.show("请选择地址")
        }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * 添加历史页和结果页，结果页初始隐藏
     */
    private fun initSearchContent() {
        // Both fragments share the fl_search container; the history one is added visible and the
        // result one hidden, which matches mIsResultPage starting false.
        mHistoryFragment = SearchHistoryFragment.create()
        FragmentUtils.add(
            supportFragmentManager, mHistoryFragment!!, R.id.fl_search,
            mHistoryFragment!!::class.java.name, false, false
        )
        mResultFragment = SearchResultFragment.newInstance()
        FragmentUtils.add(
            supportFragmentManager, mResultFragment!!, R.id.fl_search,
            mResultFragment!!::class.java.name, true, false
        )
    }

    fun showHistoryFragment() {
        // The flag guard skips the show/hide transaction when the wanted page is already showing.
        if (!mIsResultPage) {
            return
        }
        mIsResultPage = false
        mHistoryFragment?.let { FragmentUtils.show(it) }
        mResultFragment?.let { FragmentUtils.hide(it) }
    }

    fun showResultFragment() {
        if (mIsResultPage) {
            return
        }
        mIsResultPage = true
        mHistoryFragment?.let { FragmentUtils.hide(it) }
        mResultFragment?.let { FragmentUtils.show(it) }
    }

    /**
     * With a location it stores that place in the focused slot; with null (the finish button) it
     * only checks the current start and destination. In both cases it ends in goTravelPlanList
     * unless a check fails.
     */
    fun finishOnResult(location: MapLocation?) {

        //两个点不能选择同一地址
        if (location != null) {
            // The chosen place is checked against the opposite end of the route; a stop in the
            // middle goes through both checks without any comparison.
            val idx = getFocusEdtPosition()
            //起点
            if (idx == 0) {
                if (mLocationList!![mLocationList!!.size - 1] != null) {
                    val destinationLat = mLocationList!![mLocationList!!.size - 1].latitude
                    val destinationLng =
                        mLocationList!![mLocationList!!.size - 1].longitude
                    // Rejects a start within 10 m of the current destination and keeps the list
                    // unchanged.
                    if (isSameLocation(destinationLat, destinationLng, location.latitude, location.longitude)) {
                        ToastHelper.show(StringResUtils.getString(R.string.travel_tip_start_and_end_point_should_diff))
                        return
                    }
                }
            }
            //终点
            if (idx == mLocationList!!.size - 1) {
                if (mLocationList!![0] != null) {
                    val startLat = mLocationList!![0].latitude
                    val startLng = mLocationList!![0].longitude
                    if (isSameLocation(startLat, startLng, location.latitude, location.longitude)) {
                        ToastHelper.show(StringResUtils.getString(R.string.travel_tip_start_and_end_point_should_diff))
                        return
                    }
                }
            }
        } else {
            if (mLocationList!![0] != null && mLocationList!![mLocationList!!.size - 1] != null) {
                val startLat = mLocationList!![0].latitude
                val startLng = mLocationList!![0].longitude
                val destinationLat = mLocationList!![mLocationList!!.size - 1].latitude
                val destinationLng =
                    mLocationList!![mLocationList!!.size - 1].longitude
                if (isSameLocation(startLat, startLng, destinationLat, destinationLng)) {
                    ToastHelper.show(StringResUtils.getString(R.string.travel_tip_start_and_end_point_should_diff))
                    return
                }
            }
        }
        if (location != null) {
            val idx = getFocusEdtPosition()
            // Overwrites the focused slot; the two fixed fields are then synced from the list with
            // watchers still attached, so any text change also runs afterTextChanged.
            mLocationList!![idx] = location
            val preStartPoint = mEdtStartPoint!!.text.toString()
            if (TextUtils.equals(
                    preStartPoint,
                    mLocationList!![0].name
                )
            ) {
            } else {
                mEdtStartPoint!!.setText(mLocationList!![0].name)
            }
            val preEndPoint = mEdtEndPoint!!.text.toString()
            if (TextUtils.equals(preEndPoint, mLocationList!![1].name)) {
            } else {
                mEdtEndPoint!!.setText(mLocationList!![mLocationList!!.size - 1].name)
            }
            if (idx == 0) {
                mEdtStartPoint?.setSelection(mEdtStartPoint!!.text.length)
            } else {
                mEdtEndPoint?.setSelection(mEdtEndPoint!!.text.length)
            }
        }
        // Works on a copy, so the removals and filtering below leave mLocationList as it is.
        val f: ArrayList<MapLocation> = ArrayList<MapLocation>(mLocationList!!)
        //删除非空非0的地址
        ListUtils2.removeIf(f) { mapLocation -> !TextUtils.isEmpty(mapLocation.address) && mapLocation.latitude != 0.0 && mapLocation.longitude != 0.0 }

        //过滤相邻的重复位置
        filterSameAdjacentLocation(f)

        goTravelPlanList()
    }

    /**
     * Keeps the first entry of each run of neighbours for which isSamePlace holds: if A2 matches
     * A1 and B2 matches B1, then [A1, A2, B1, B2] becomes [A1, B1].
     */
    private fun filterSameAdjacentLocation(mLocationList: ArrayList<MapLocation>) {
        // The early return is needed because iter.next() on an empty list would throw.
        if (ListUtils2.isEmpty(mLocationList)) {
            return
        }
        val iter: MutableIterator<MapLocation> = mLocationList.iterator()
        var last: MapLocation? = iter.next()
        while (iter.hasNext()) {
            val p: MapLocation = iter.next()
            if (p.isSamePlace(last!!)) {
                iter.remove()
            } else {
                // last moves on only when an entry is kept, so a run of three matching entries
                // collapses to one.
                last = p
            }
        }
    }

    /**
     * Refuses the update only when the start and destination already share both name and address;
     * otherwise it stores the location in the focused slot and shows its name in the focused
     * field.
     */
    fun updateEdtBar(location: MapLocation) {
        val originStartLocationName = mLocationList!![0].name
        val originDestinationLocationName =
            mLocationList!![mLocationList!!.size - 1]
        if (StringResUtils.isEqual(
                originStartLocationName,
                originDestinationLocationName.name
            )
        ) {
            val originStartLocationNick = mLocationList!![0].address
            if (StringResUtils.isEqual(
                    originStartLocationNick,
                    originDestinationLocationName.address
                )
            ) {
                ToastHelper.show(StringResUtils.getString(R.string.travel_tip_start_and_end_point_should_diff))
                return
            }
        }
        val idx = getFocusEdtPosition()
        mLocationList!![idx] = location
        // setText with the watcher attached also triggers afterTextChanged and so a search for the
        // new name.
        getFocusEdt()!!.setText(location.name)
        getFocusEdt()!!.setSelection(location.name.length)
    }

    /**
     * 判断两个经纬度是否相距10米以内（含10米）
     */
    private fun isSameLocation(aLat: Double, aLng: Double, bLat: Double, bLng: Double): Boolean {
        // The result is scaled by 1000 on the basis that it is in kilometres.
        val distance = GeoUtils.haversineDistance(aLat, aLng, bLat, bLng) * 1000//单位换算成米
        // Truncating before the compare means 0.0105 km gives 10.5 m, then 10, which counts as the
        // same place, while 0.011 km gives 11 and does not.
        return (distance.toInt()) <= 10
    }
}
