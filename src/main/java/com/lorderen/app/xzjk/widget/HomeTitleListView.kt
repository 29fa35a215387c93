/*
 * Shows a titled vertical list on the home screen in one of two modes, nearby stations or service
 * news items, chosen by the type passed to setViewData. setViewData copies the incoming list into
 * that mode's backing list and points the "more" link at the matching page. On the first call it
 * builds the RecyclerView adapter, layout manager and item click handling; later calls only
 * refresh the adapter. Tapping an item opens an app page and logs a tracking event. For news
 * items, a task report may also be sent from a coroutine on the main dispatcher.
 */
package com.lorderen.app.xzjk.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ui.main.carcode.adapter.NearStationAdapter
import com.lorderen.app.xzjk.adapter.HomeTravelAdapter
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.response.InformationContentRspData
import com.lorderen.app.xzjk.model.response.NearbyStationResp
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.divider
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.util.decoration.DividerOrientation
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.UserSession
import kotlinx.coroutines.Dispatchers
import com.lorderen.trackbase.util.DensityUtils2
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorderen.trackbase.agreement.AgreementUrls
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.layout.ShapeLinearLayout
import com.mpaas.mriver.api.integration.Mriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class HomeTitleListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeLinearLayout(context, attrs, defStyleAttr) {

    interface OnItemChildClickListener {
        fun onItemChildClick(position: Int, item: InformationContentRspData)
        fun onItemChildLongClick(position: Int, item: InformationContentRspData)
    }

    interface OnUpdateListListener {
        fun onUpdate()
    }

    /**
     * Main-dispatcher scope used to send the task report after a news item is tapped.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    var titleTv: TextView
    var moreTv: TextView
    var recyclerView: RecyclerView

    var titleBarLl: LinearLayout
    private var adapter: BaseQuickAdapter<*, *>? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemChildClickListener: OnItemChildClickListener? = null
    private var onUpdateListListener: OnUpdateListListener? = null

    /**
     * Backing lists are cleared and refilled in place rather than replaced, so an adapter that
     * keeps this same list object sees the new contents when notifyDataSetChanged is called.
     */
    private var nearStations = mutableListOf<NearbyStationResp>()
    private var travels = mutableListOf<InformationContentRspData>()

    /**
     * The inflated layout must supply all four ids, because the fields they fill are non-nullable.
     */
    init {
        val view = inflate(context, R.layout.view_title_list, this)
        titleTv = view.findViewById(R.id.titleTv)
        moreTv = view.findViewById(R.id.moreTv)
        recyclerView = view.findViewById(R.id.recyclerView)
        titleBarLl = view.findViewById(R.id.rl_title_bar)
    }

    /**
     * Opens the bus live page in the mpaas container and passes the current login state; the
     * view's context is cast to Activity.
     */
    private fun openBusLive(view: View) {
        CommonJumpUtils.jumpToAppPage(
            getContext() as Activity, "mpaas", "pages/bus/live/index",
            UserSession.isLoggedIn()
        )
    }

    /**
     * Sets the heading and replaces the station list. On the first call it creates the adapter
     * over nearStations, attaches it with a vertical LinearLayoutManager and installs the click
     * handler; later calls only notify the existing adapter.
     */
    private fun setNearStationData(list: List<NearbyStationResp>) {
        titleTv.text = "附近站点"
        nearStations.clear()
        nearStations.addAll(list)
        if (adapter == null) {
            adapter =
                NearStationAdapter().apply { setNewInstance(nearStations) }.also { adapter ->
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager =
                        LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
                    recyclerView.setOnItemClick(adapter) { adapter, _, position ->
                        val data = adapter.data[position] as NearbyStationResp
                        CommonJumpUtils.jumpToAppPage(
                            adapter.context as Activity, "mpaas",
                            "pages/bus/site/index?stationCode=${data.stationCode}",
                            UserSession.isLoggedIn()
                        )
                        EventTracker.trackEvent("c_home_near_site")
                    }

                }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Uses the same create-once pattern as setNearStationData and also adds a divider when the
     * adapter is first created.
     */
    private fun setRecommendTravelsData(list: List<InformationContentRspData>) {
        titleTv.text = "服务资讯"
        travels.clear()
        travels.addAll(list)
        if (adapter == null) {
            adapter =
                HomeTravelAdapter(travels).also { adapter ->
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager =
                        LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
                    recyclerView.setOnItemClick(adapter) { adapter, childView, position ->
                        val data = adapter.data[position] as InformationContentRspData
                        // The item's content path and id are joined before buildUrl, e.g. content
                        // "a/b" with id 7 becomes "a/b?contentId=7".
                        CommonJumpUtils.jumpToAppPage(
                            ActivityUtils.getTopActivity(),
                            "mpaas",
                            AgreementUrls.Companion.buildUrl("${data.content}?contentId=${data.id}")
                        )
                        val obj: JSONObject = JSONObject().apply {
                            put("name", data.title)
                        }
                        EventTracker.trackEventWithParams("c_home_news", obj)
                        // The task report is sent only for logged-in users, and execute() runs
                        // inside this view's main-dispatcher scope.
                        scope.launch {
                            if (UserSession.isLoggedIn()) {
                                CommonRepository.sendTaskCollect("10").execute()
                            }
                        }
                    }
                    // Configured inside the first-creation block, so the divider is applied once
                    // per view rather than on every data update.
                    recyclerView.divider {
                        setColor(getColorExt(R.color.common_line_color))
                        setMargin(10, 10, true)
                        // Line thickness is 0.5dp converted to pixels.
                        setDivider(DensityUtils2.dp2px(0.5f))
                        setIncludeVisible(false)
                        setOrientation(DividerOrientation.VERTICAL)
                    }
                }
        } else {
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * type must be one of the companion constants, and any other value changes nothing. The list
     * is cast to the mode's element type, so callers must pass matching items. Each call replaces
     * the "more" link's click listener.
     */
    fun setViewData(type: Int, dataList: List<*>) {
        when (type) {
            NEAR_STATION_TYPE -> {
                setNearStationData(dataList as MutableList<NearbyStationResp>)
                moreTv.setOnClickListener {
                    openBusLive(it)
                }
            }

            RECOMMEND_TRAVELS -> {
                setRecommendTravelsData(dataList as MutableList<InformationContentRspData>)
                moreTv.setOnClickListener {
                    // The bundle names the news page to open when the mini-program is started from
                    // the top activity.
                    Bundle().apply {
                        putString("page", "pages/my/news/index")
                        Mriver.startApp(ActivityUtils.getTopActivity(), "YOUR_MINI_PROGRAM_APP_ID", this)
                    }
                }
            }
        }
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setOnUpdateListListener(listener: OnUpdateListListener?) {
        onUpdateListListener = listener
    }

    companion object {

        /**
         * Mode values accepted by setViewData.
         */
        const val NEAR_STATION_TYPE = 1
        const val RECOMMEND_TRAVELS = 2
    }

}
