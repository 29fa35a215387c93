/*
 * Shows paged POI keyword search results in a list and returns the place the user picks. search()
 * resets to page 1 and starts an asynchronous query, and the listener passes each result to
 * showSearchResult. showSearchResult either replaces or appends the items and tells the load-more
 * module whether another page exists, while onLoadMore asks for the next page. A tapped item waits
 * on a location-permission request, is then added to the history fragment, and is handed to the
 * host activity. mPageIndex is shared by search, onLoadMore, the listener and showSearchResult.
 */
package com.lorderen.app.xzjk.ui.travel.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.TravelFragmentSearchResultBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.travel.activitys.MapSearchActivity
import com.lorderen.app.xzjk.ui.travel.adapters.SearchResultAdapter
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.location.LocationCallback
import com.lorderen.trackbase.map.DistanceUtils
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.FragmentUtils
import com.lorderen.trackbase.util.ListUtils2
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultFragment : BaseFragment<BaseViewModel, TravelFragmentSearchResultBinding>(), OnLoadMoreListener {
    private var mAdapter: SearchResultAdapter? = null
    private var mRVListView: RecyclerView? = null
    private var mCurrentLat = 0.0
    private var mCurrentLon = 0.0
    /**
     * 1-based page of the last query: raised before a load-more request, lowered again on failure,
     * then overwritten by the page number the result reports.
     */
    private var mPageIndex = 1
    private var mCurrentCity = ""
    private var mSearchKey: String? = null
    //前台返回处理
    fun finishOnResult(position: Int){
        // Reads from the adapter, so position must index the list as currently shown; the same
        // converted location goes to history and to the host.
        val location = DistanceUtils.toMapLocation(mAdapter!!.getItem(position))
        // History is only recorded when a SearchHistoryFragment sits in the same parent manager;
        // otherwise this step is skipped.
        FragmentUtils.findFragment(parentFragmentManager,SearchHistoryFragment::class.java)?.let {
            if (it is SearchHistoryFragment){
                it.addHistory(location)
            }
        }
        val data = Intent()
        activity?.let {
            // MapSearchActivity handles the pick itself; any other host gets the location as a
            // RESULT_OK extra under "map_location" and is finished.
            if (it is MapSearchActivity){
                it.finishOnResult(location)
            }else{
                data.putExtra("map_location", location as android.os.Parcelable)
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            }
        }
    }

    private fun initData() {
        mRVListView!!.layoutManager = LinearLayoutManager(context)
        mAdapter = SearchResultAdapter()
        mRVListView!!.adapter = mAdapter
        // Load-more requests come back to this fragment's onLoadMore; with the not-full-page flag
        // off, a short first page does not trigger another request.
        mAdapter!!.loadMoreModule.setOnLoadMoreListener(this)
        mAdapter!!.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Requests permission and the current position at once, so the city and coordinates can be
        // filled before any result is picked.
        getMapLocation(baseAct)
        mAdapter!!.setOnItemClickListener { _, _, i ->
            fGetMapLocation(baseAct,object : LocationCallback{
                override fun mapLocation(location: MapLocation?) {
                    if (location == null) return
                    finishOnResult(i)
                }
            }, -1)
        }
    }

    fun clear() {
        if (!isAdded) return
        mAdapter?.setNewInstance(null)
    }

    // 申请定位权限后回调定位结果
    fun fGetMapLocation(activity: BaseActivity<*, *>, callback: LocationCallback?, requestCode: Int) {
        XXPermissions.with(activity)
            .permission("android.permission.ACCESS_COARSE_LOCATION")
            .permission("android.permission.ACCESS_FINE_LOCATION")
            .request(AmapLocationPermission(activity, requestCode, callback))
    }

    override fun initView(savedInstanceState: Bundle?) {
        mRVListView = mBinding!!.rvListView
        initData()
    }

    /**
     * 搜索关键词
     */
    fun search(key: String?) {
        if (!isAdded) return
        mSearchKey = key
        // A new keyword restarts at page 1 and empties the list, so its first result replaces the
        // old items instead of being appended.
        mPageIndex = 1
        clear()
        searchPOIAsync(key, mPageIndex)
    }

    //事件监听
    private val mOnPoiSearchListener = object : PoiSearch.OnPoiSearchListener {
        //poi搜索事件
        override fun onPoiSearched(result: PoiResult, code: Int) {
            // Any code other than 1000 marks the load-more as failed and steps the page counter
            // back, so a retry asks for the same page again.
            if (code == AMapException.CODE_AMAP_SUCCESS) { //搜索成功
                showSearchResult(result)
            } else {
                if (mPageIndex > 1) mPageIndex--
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
        }

        //返回item
        override fun onPoiItemSearched(item: PoiItem, code: Int) {
        }
    }

    fun searchPOIAsync(key: String?, pageIndex: Int) {
        // The keyword is searched with an empty type filter, limited to the fixed city string
        // given here.
        var query = PoiSearch.Query(key, "", "徐州市")
        query.pageSize = 15// 设置每页最多返回多少条poiitem
        query.pageNum = pageIndex// 设置查询页码
        query.extensions = "all"// requires_extensions
        try {
            // The result arrives later through mOnPoiSearchListener; if building the search
            // throws, the error is only printed and the load-more state is left as it was.
            val poiSearch = PoiSearch(activity, query)
            poiSearch.setOnPoiSearchListener(mOnPoiSearchListener)
            poiSearch.searchPOIAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }

    }

    fun showSearchResult(poiResult: PoiResult) {
        if (poiResult.query != null) {
            // The counter takes the page number echoed back by the query, so it matches the page
            // that was actually loaded.
            mPageIndex = poiResult.query.pageNum
        }
        //判断有下一页
        if (mPageIndex == poiResult.pageCount) {
            mAdapter!!.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter!!.loadMoreModule.loadMoreComplete()
        }
        val pois = poiResult.pois
        // An empty page leaves the list untouched; for a new search the list was already cleared
        // in search().
        if (ListUtils2.isEmpty(pois)) return
        LogUtils.d("搜索结果", pois.size)
        if(mPageIndex == 1){
            mAdapter!!.setNewInstance(pois)
            // The first hit of a fresh search is posted on the EventBus so that subscribers can
            // move to it.
            var location = DistanceUtils.toMapLocation(mAdapter!!.getItem(0))
            EventBus.getDefault().post(EventMessage.UpdateSearchMapLocation(location))
        }else{
            mAdapter!!.addData(pois)
        }
    }

    fun getMapLocation(activity: BaseActivity<*, *>) {
        fGetMapLocation(activity,object : LocationCallback{
            override fun mapLocation(location: MapLocation?) {
                if(location == null) return
                mCurrentCity = location.city
                mCurrentLat = location.latitude
                mCurrentLon = location.longitude
            }
        }, -1)
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat { }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {

    }

    //加载更多
    override fun onLoadMore() {
        // The pre-increment keeps the request and the shared counter in step; the listener steps
        // it back if this page fails.
        searchPOIAsync(mSearchKey, ++mPageIndex)
    }

    fun showSearching(search:Boolean){}

    companion object {
        fun newInstance(): SearchResultFragment {
            val fragment = SearchResultFragment()
            val args = Bundle()
            // The argument bundle is empty, so all input reaches the fragment through search().
            fragment.arguments = args
            return fragment
        }
    }
}
