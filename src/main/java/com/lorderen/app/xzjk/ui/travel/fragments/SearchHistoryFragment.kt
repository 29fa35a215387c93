/*
 * Keeps a list of recently chosen map places, stored as JSON in shared preferences, and hands a
 * tapped place to the hosting activity. initView builds the adapter, and onResume then reloads the
 * saved list into it and switches between the list and the empty view. Tapping an entry first
 * requests location permissions. Only when a non-null location comes back does it forward the
 * place and move that place to the top of the history. addHistory removes duplicates, caps the
 * list at ten entries, saves it and refreshes what is shown. Clearing the history empties the
 * adapter and stores null.
 */
package com.lorderen.app.xzjk.ui.travel.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.TravelFragmentSearchHistoryBinding
import com.lorderen.app.xzjk.ext.showConfirmDialog
import com.lorderen.app.xzjk.ui.travel.activitys.DestinationPlanActivity
import com.lorderen.app.xzjk.ui.travel.activitys.MapSearchActivity
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.location.LocationCallback
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.helper.JsonUtils2
import com.lorderen.trackbase.util.SpUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchHistoryFragment :
    BaseFragment<BaseViewModel, TravelFragmentSearchHistoryBinding>() {

    companion object {
        /**
         * Arguments are set to an empty Bundle, so the fragment reads nothing from them.
         */
        fun create() =
            SearchHistoryFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    /**
     * The same key is read by getHistory and written by saveHistory.
     */
    private val SP_KEY_SEARCH_HISTORY: String = "search_history"

    /**
     * The adapter's data is the in-memory history, with the newest entry at index 0.
     */
    var mHistoryAdapter: BaseQuickAdapter<MapLocation?, BaseViewHolder>? = null

    private var mLlHistory: LinearLayout? = null

    private var mRVHistory: RecyclerView? = null


    /**
     * This dereferences mRVHistory, so it must run after initView has assigned the binding views.
     */
    private fun initHistoryRV() {
        mRVHistory!!.layoutManager = LinearLayoutManager(context)
        mHistoryAdapter = object :
            BaseQuickAdapter<MapLocation?, BaseViewHolder>(R.layout.travel_item_search_history) {
            override fun convert(holder: BaseViewHolder, location: MapLocation?) {
                holder.setText(R.id.tv_name, location?.name)
                holder.setText(R.id.tv_address, location?.address)
            }
        }
        mRVHistory!!.adapter = mHistoryAdapter
        // The position i is captured here and read again only once a location arrives.
        mHistoryAdapter?.setOnItemClickListener { _, _, i ->
            getMapLocation(LocationCallback { aMapLocation ->
                if (aMapLocation == null) {
                    return@LocationCallback
                }
                search(mHistoryAdapter?.getItem(i))
                addHistory(mHistoryAdapter?.getItem(i))
            }, -1)
        }
    }

    /**
     * Only two host activity types are handled. Under any other host the tap has no effect.
     */
    private fun search(location: MapLocation?) {
        if (baseAct is DestinationPlanActivity) {
            (baseAct as DestinationPlanActivity).search(location)
        } else if (baseAct is MapSearchActivity) {
            (baseAct as MapSearchActivity).finishOnResult(location)
        }
    }

    /**
     * There are two states: the list is shown when the adapter has data, and the empty layout
     * otherwise.
     */
    fun updateHistoryVisible() {
        if (mHistoryAdapter == null) {
            mRVHistory!!.visibility = View.GONE

            mBinding.rlEmpty.visibility = View.VISIBLE
            mHistoryAdapter!!.removeAllFooterView()
            return
        }
        if (mHistoryAdapter!!.data.isEmpty()) {
            mRVHistory!!.visibility = View.GONE
            mBinding.rlEmpty.visibility = View.VISIBLE
            mHistoryAdapter!!.removeAllFooterView()
            return
        }
        mRVHistory!!.visibility = View.VISIBLE
        mBinding.rlEmpty.visibility = View.GONE
        // The footer view is inflated but not attached to the list
        LayoutInflater.from(baseAct).inflate(
            R.layout.travel_layout_search_history_footer,
            null,
            false
        ).setOnClickListener {
        }
    }




    /**
     * Example: with [A, B, C], adding C finds index 2, removes C and inserts it at 0, giving [C,
     * A, B]. Adding A, already at index 0, returns early with no save.
     */
    fun addHistory(location: MapLocation?) {
        val data = mHistoryAdapter!!.data
        var index = -1
        for (i in data.indices) {
            if (data[i]!!.isSamePlace(location)) {
                index = i
                break
            }
        }
        if (index == 0) {
            return
        }
        if (index > 0) {
            mHistoryAdapter!!.removeAt(index)
        }
        mHistoryAdapter!!.addData(0, location)
        // Adding a new place to ten entries gives eleven, so the oldest, the last one, is dropped.
        if (mHistoryAdapter!!.data.size > 10) {
            mHistoryAdapter!!.removeAt(mHistoryAdapter!!.data.size - 1)
        }
        saveHistory(mHistoryAdapter!!.data)
        updateHistoryVisible()
    }


    /**
     * The TypeToken keeps the generic element type, so the JSON is parsed as a list of
     * MapLocation.
     */
    fun getHistory(): MutableList<MapLocation?>? {
        return JsonUtils2.fromJson(
            SpUtils.getString(SP_KEY_SEARCH_HISTORY),
            object : TypeToken<List<MapLocation?>?>() {}.type
        )
    }


    /**
     * The permission result, the callback and i all go to AmapLocationPermission. The item click
     * passes -1.
     */
    fun getMapLocation(callback: LocationCallback?, i: Int) {
        XXPermissions.with(baseAct)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION).request(
                AmapLocationPermission(
                    baseAct, i, callback
                )
            )
    }

    override fun initView(savedInstanceState: Bundle?) {
        mLlHistory = mBinding!!.llHistory
        mRVHistory = mBinding!!.rvHistory
        initHistoryRV()
    }

    override fun onBindViewClick() {
        // The listener is also checked against the view, so only the delete icon acts.
        setOnClickNoRepeat(mBinding.hisDelImg) {
            if (it == mBinding.hisDelImg) {
                KeyboardUtils.hideSoftInput(baseAct)
                showConfirmDialog(
                    "确定要清除历史记录？",
                    "提示",
                    "确定",
                    {
                        // The adapter is cleared and the views are updated before null is saved as
                        // the history.
                        mHistoryAdapter!!.setNewInstance(null)
                        updateHistoryVisible()
                        saveHistory(null)
                    },
                    "取消",
                    {

                    }
                )
            }
        }
    }

    /**
     * This receives EventBus events on the main thread and ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {

    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded from storage on every resume, so any change saved while the
        // fragment was paused shows up.
        mHistoryAdapter!!.setNewInstance(getHistory())
        updateHistoryVisible()
    }

    /**
     * The whole list is serialized each time. Passing null stores the JSON for null.
     */
    fun saveHistory(mapLocations: List<MapLocation?>?) {
        val o = JsonUtils2.toJson(mapLocations)
        SpUtils.putString(SP_KEY_SEARCH_HISTORY, o)
    }

}
