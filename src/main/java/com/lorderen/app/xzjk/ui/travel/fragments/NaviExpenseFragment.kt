/*
 * Shows the summary at the end of a navigation trip: time taken, start and destination names, and,
 * for a bus route, walking, transit and total distance plus the fare. Route data arrives through
 * the arguments Bundle built by create, and the elapsed time is read from the hosting
 * MapsActivity. After a short delay it posts a ZoomOverlay event sized from the bottom sheet.
 * Every exit (back press, finish, go-to-evaluate, back icon) closes MapSearchActivity along with
 * this screen.
 */
package com.lorderen.app.xzjk.ui.travel.fragments

import android.os.Bundle
import android.view.View
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.Path
import com.amap.api.services.route.WalkPath
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.TravelFragmentNaviExpenseBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.travel.activitys.MapSearchActivity
import com.lorderen.app.xzjk.ui.travel.activitys.MapsActivity
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.lorderen.app.xzjk.ui.travel.viewmodel.RoutePlanDetailModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.map.DistanceUtils
import com.lorderen.trackbase.util.DensityUtils2
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.ThreadUtils
import org.json.JSONObject
import java.text.DecimalFormat

class NaviExpenseFragment : BaseFragment<RoutePlanDetailModel, TravelFragmentNaviExpenseBinding>(),
    FragmentUtils.OnBackClickListener {

    companion object {

        /**
         * Argument keys; ROUTE_TYPE holds "0" for a bus route or "1" for a walking route, the two
         * values initView checks.
         */
        const val ROUTE_TYPE = "route_type"
        const val INTENT_KEY_ROUTE_PATH = "route_path"
        const val INTENT_KEY_START_STATION = "start_station"
        const val INTENT_KEY_END_STATION = "end_station"
        const val INTENT_KEY_REMIND_ID = "remind_id"

        /**
         * Nulls are stored as they are; initView then shows empty names, and a null routePath
         * makes the cast fail for route types "0" and "1".
         */
        fun create(
            routeType: String?, routePath: Path?,
            startStation: MapLocation?, endStation: MapLocation?, remindId: String?
        ): NaviExpenseFragment {
            val costFragment = NaviExpenseFragment()
            val bundle = Bundle()
            bundle.putString(ROUTE_TYPE, routeType)
            bundle.putParcelable(INTENT_KEY_ROUTE_PATH, routePath)
            bundle.putParcelable(INTENT_KEY_START_STATION, startStation)
            bundle.putParcelable(INTENT_KEY_END_STATION, endStation)
            bundle.putString(INTENT_KEY_REMIND_ID, remindId)
            costFragment.arguments = bundle
            return costFragment
        }

    }

    /**
     * The cast runs on each access, so the fragment must be hosted by MapsActivity or initView
     * throws ClassCastException.
     */
    private val act get() = baseAct as MapsActivity

    override fun initView(savedInstanceState: Bundle?) {
        val routeType = getString(ROUTE_TYPE)
        val routePath = getParcelable<Path>(INTENT_KEY_ROUTE_PATH)
        val startMapLocation = getParcelable<MapLocation>(INTENT_KEY_START_STATION)
        val endMapLocation = getParcelable<MapLocation>(INTENT_KEY_END_STATION)

        // mNaviUsedTime is truncated to Int before it is formatted.
        mBinding.realUseTime.text =
            "实际用时" + DistanceUtils.formatTime(act.mNaviUsedTime.toInt())

        mBinding.txtHintAlreadyArrive.text = "行程已结束"
        // 出发地
        mBinding.txtStart.text = startMapLocation?.name
        // 目的地
        mBinding.txtDestination.text = endMapLocation?.name

        // Any other route type leaves the distance and cost fields as laid out and fills only the
        // time and names.
        if (routeType == "0") {

            val busPath = routePath as BusPath
            // 共计
            TravelHelper.setDistanceSpan(
                mBinding.txtThisMileage,
                busPath.busDistance + busPath.walkDistance
            )
            // 步行
            TravelHelper.setDistanceSpan(mBinding.txtWalkMileage, busPath.walkDistance)
            // 公交地铁
            TravelHelper.setDistanceSpan(mBinding.txtBusMileage, busPath.busDistance)

            // Always two decimals: a cost of 2.5 shows ￥2.50, and a cost of 0 shows ￥0.00.
            val df = DecimalFormat("0.00")
            mBinding.txtEstimatedCost.text = "￥" + df.format(busPath.cost)
        } else if (routeType == "1") {
            // The cast result is unused, but the cast still throws if the path is not a WalkPath;
            // the whole distance and cost block is then hidden.
            routePath as WalkPath
            // 步行就没有其他的了
            mBinding.llDes.visibility = View.GONE
        }

        // The 200 ms delay lets the bottom sheet be laid out first, because its height reads 0
        // before layout.
        ThreadUtils.runOnUiThreadDelayed({
            val padding = DensityUtils2.dp2px(50f)
            val width = ScreenUtils.getScreenWidth() * 3
            // For example, a 1080 px wide screen and a 600 px tall sheet give a width of 3240 and
            // a height of 800, with 50 dp padding passed for both sides.
            val height = mBinding.naviExpenseBottomSheet.height + 200
            EventBus.getDefault().post(EventMessage.ZoomOverlay(padding,  padding, width, height))
        }, 200)

    }

    /**
     * Returning true tells FragmentUtils that this fragment has consumed the back press; both
     * MapSearchActivity and the host activity are finished.
     */
    override fun onBackClick(): Boolean {
        com.blankj.utilcode.util.ActivityUtils.finishActivity(MapSearchActivity::class.java)
        baseAct.finish()
        return true
    }

    override fun onBindViewClick() {
        // All three views share one listener, and the branch is picked by which view was clicked.
        setOnClickNoRepeat(
            mBinding.btnFinish, mBinding.btnGoAppraise, mBinding.ivBack,
        ) {
            when (it) {
                mBinding.btnFinish -> {
                    com.blankj.utilcode.util.ActivityUtils.finishActivity(MapSearchActivity::class.java)
                    finish()
                    val params = JSONObject()
                    params.put("name", "完成")
                    // Both buttons log the same event name and are told apart only by the name
                    // parameter.
                    EventTracker.trackEventWithParams("c_navigation_button", params)
                }
                mBinding.btnGoAppraise -> {
                    // The remind id is appended to the page path's query string, where the target
                    // page reads it as remindId.
                    CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", "pages/trip/evaluate/index?remindId=" + getString(INTENT_KEY_REMIND_ID))
                    com.blankj.utilcode.util.ActivityUtils.finishActivity(MapSearchActivity::class.java)
                    finish()

                    val params = JSONObject()
                    params.put("name", "去评价")
                    EventTracker.trackEventWithParams("c_navigation_button", params)
                }
                mBinding.ivBack -> {
                    com.blankj.utilcode.util.ActivityUtils.finishActivity(MapSearchActivity::class.java)
                    finish()
                }
            }
        }
    }

}
