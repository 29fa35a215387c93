/*
 * Robolectric tests of route planning in MapsActivity, fed by bus and walk paths set statically on
 * RouteSearch and by the TravelTestKit server. openPlans sets one bus path per line and opens the
 * map from a fixed start to a fixed end. planList reaches the plan list, and openDetail reaches
 * the detail fragment by tapping the list's first row. The tests check which plans are kept and
 * how step points are stored, the case where no walk is found, and saving a plan as a trip and
 * reopening it by link. They also check navigation start and stop as the server records them, and
 * the hand-off of a walking leg to an installed navigation app.
 */
package com.lorderen.app.xzjk.ui.travel.activitys

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.amap.api.services.route.RouteSearch
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ui.travel.TravelRoutes
import com.lorderen.app.xzjk.ui.travel.adapters.WalkRoutePlanAdapter
import com.lorderen.app.xzjk.ui.travel.beans.MapsModel
import com.lorderen.app.xzjk.ui.travel.fragments.RoutePlanDetailFragment
import com.lorderen.app.xzjk.ui.travel.fragments.RoutePlanListFragment
import com.lorderen.app.xzjk.ui.travel.TravelTestKit
import com.lorderen.app.xzjk.ui.travel.tools.SegmentBean
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorderen.lib.amap.bean.MapLocation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Route planning on the map screen: the plans the map service finds, a plan's legs, trips, navigation. */
@RunWith(RobolectricTestRunner::class)
class RoutePlanTest {
    /**
     * The server runs once for the whole class; prepare runs before each test.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TravelTestKit.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = TravelTestKit.server.stop()
    }

    @Before
    fun prepare() = TravelTestKit.prepare()

    private fun openPlans(vararg lines: String): MapsActivity {
        // Line i gets 1f + i and 1800 + 600 * i. With three lines, they receive 1f and 1800, 2f
        // and 2400, and 3f and 3000.
        RouteSearch.setBusPaths(lines.mapIndexed { i, line -> TravelRoutes.busPath(line, 1f + i, 1800L + 600 * i) })
        // These start and end coordinates are the ones the saved trip's link reopens in the third
        // test.
        val start = MapLocation().apply { name = "彭城广场"; address = "彭城路"; latitude = 34.263; longitude = 117.1855; city = "徐州市" }
        val end = MapLocation().apply { name = "火车站"; address = "复兴南路"; latitude = 34.2613; longitude = 117.2012 }
        val intent = Intent(RuntimeEnvironment.getApplication(), MapsActivity::class.java)
            .putExtra(MapsActivity.INTENT_KEY_MAPS_HOLDER_TYPE, 0)
            .putExtra(MapsActivity.INTENT_KEY_MAPS_MODEL, MapsModel(start, end))
        return Robolectric.buildActivity(MapsActivity::class.java, intent).setup().get()
    }

    /**
     * single() fails if the activity holds no list fragment or more than one.
     */
    private fun planList(activity: MapsActivity): RecyclerView =
        activity.supportFragmentManager.fragments.filterIsInstance<RoutePlanListFragment>().single()
            .requireView().findViewById(R.id.rv_route_list)

    @Test
    fun planListShowsTheRoutesTheMapServiceFoundOnLinesTheCityRuns() {
        val activity = openPlans("99路", "1路", "K1")
        val rv = planList(activity)
        // Plans arrive asynchronously, so the test idles until the adapter has rows.
        TravelTestKit.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }

        @Suppress("UNCHECKED_CAST")
        val plans = (rv.adapter as BaseQuickAdapter<TransitBean, *>).data
        // Three lines are set but only 1路 and K1 end up as plans, in that order. A plan's line
        // name is the type of its last trip model.
        assertEquals(listOf("1路", "K1"), plans.map { it.tripModelBeans.last().type })
        assertTrue(activity.mAMap!!.polylines.isNotEmpty())
        // Each step keeps its point as longitude and latitude: the walk to the stop, then the ride
        // from its first stop to its last; a walking plan keeps its path the same way.
        val (walk, ride) = plans[0].segments
        assertEquals(listOf(listOf(listOf("117.18", "34.25")), listOf(listOf("117.19", "34.26"))), walk.steps.map { it.path })
        assertEquals(listOf(listOf("117.21", "34.28")), ride.steps.last().path)
        // Walk paths are set before tapping 步行 and set back to null once the walking list shows,
        // since RouteSearch holds them at class level.
        RouteSearch.setWalkPaths(listOf(TravelRoutes.walkPath(500f)))
        TravelTestKit.tap(activity, "步行")
        TravelTestKit.idleUntil { rv.adapter is WalkRoutePlanAdapter && rv.adapter!!.itemCount > 0 }
        RouteSearch.setWalkPaths(null)
        @Suppress("UNCHECKED_CAST")
        val walked = (rv.adapter as BaseQuickAdapter<TransitBean, *>).data.single().segments.single()
        assertEquals(listOf(listOf(listOf("117.19", "34.26")), listOf(listOf("117.2", "34.27"))), walked.steps.map { it.path })
    }

    @Test
    fun choosingWalkingWhereTheMapServiceFindsNoWalkShowsThatNoPlanFits() {
        // An empty list is set before opening, so the walking search finds nothing; it is set back
        // to null at the end.
        RouteSearch.setWalkPaths(emptyList())
        val activity = openPlans("1路")
        val rv = planList(activity)
        TravelTestKit.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 }

        TravelTestKit.tap(activity, "步行")
        TravelTestKit.idleUntil { TravelTestKit.findText(activity.window.decorView, "暂无合适的出行方案") != null }
        RouteSearch.setWalkPaths(null)
    }

    private fun openDetail(activity: MapsActivity): RoutePlanDetailFragment {
        val rv = planList(activity)
        // Also waits for the first row's view holder, because the row must be laid out before it
        // can be clicked.
        TravelTestKit.idleUntil { (rv.adapter?.itemCount ?: 0) > 0 && rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The fragment is returned only once it is resumed, after its transaction has run.
        TravelTestKit.idleUntil { activity.supportFragmentManager.fragments.any { it is RoutePlanDetailFragment && it.isResumed } }
        return activity.supportFragmentManager.fragments.filterIsInstance<RoutePlanDetailFragment>().single()
    }

    @Test
    fun aChosenPlanGoesIntoTheTripsAndItsNavigationReminderOpensAndCloses() {
        TravelTestKit.signIn("13900001111")
        // The device location is put at the plan's start, 34.263 and 117.1855.
        TravelTestKit.locateAt(34.263, 117.1855)
        val activity = openPlans("1路")

        val detail = openDetail(activity)
        @Suppress("UNCHECKED_CAST")
        val legs = detail.requireView().findViewById<RecyclerView>(R.id.rv_route_detail).adapter as BaseQuickAdapter<SegmentBean, *>
        assertEquals(listOf(TravelHelper.ORIGIN_TYPE, TravelHelper.WALKING_TYPE, TravelHelper.BUS_TYPE, TravelHelper.DESTINATION_TYPE),
            legs.data.map { it.itemType })

        TravelTestKit.tap(activity, "加入行程")
        // Tapping 加入行程 fills ll_time_list with time choices. The first is clicked, and the detail
        // closes once the trip is saved.
        TravelTestKit.idleUntil { activity.window.decorView.findViewById<android.view.ViewGroup>(R.id.ll_time_list)?.childCount ?: 0 > 0 }
        activity.window.decorView.findViewById<android.view.ViewGroup>(R.id.ll_time_list).getChildAt(0).performClick()
        TravelTestKit.idleUntil { !detail.isAdded }
        // The trip is read back from what the server holds for the trip list; records[0] is the
        // one just added.
        val trip = TravelTestKit.data("xuzhou-biz-server/api/travel/getTravelInfoList").asJsonObject
            .getAsJsonArray("records")[0].asJsonObject
        assertEquals("彭城广场 → 火车站", trip["originName"].asString + " → " + trip["destinationName"].asString)

        // Opening the saved trip's plan link shows its map from the planned start to the planned end.
        CommonJumpUtils.jumpToUrl(activity, "bdxuzhou://startapp?pages=mapPlanDetailPage?travelId=" + trip["travelId"].asString)
        TravelTestKit.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The link starts a MapsActivity whose MapsModel carries the saved start and end, equal to
        // the coordinates in openPlans.
        val opened = shadowOf(activity).nextStartedActivity.getParcelableExtra<MapsModel>(MapsActivity.INTENT_KEY_MAPS_MODEL)!!
        assertEquals(listOf(34.263 to 117.1855, 34.2613 to 117.2012),
            listOf(opened.startLocation, opened.endLocation).map { it.latitude to it.longitude })

        // The detail closed after the trip was added, so it is opened again for navigation.
        openDetail(activity)
        TravelTestKit.tap(activity, "开始导航")
        // Starting navigation registers one reminder on the server. Exiting and confirming removes
        // it, which leaves the array empty.
        TravelTestKit.idleUntil { TravelTestKit.data("xuzhou-biz-server/api/travel/notify").asJsonArray.size() == 1 }
        TravelTestKit.tap(activity, "退出导航")
        TravelTestKit.tap(activity, "确定")
        TravelTestKit.idleUntil { TravelTestKit.data("xuzhou-biz-server/api/travel/notify").asJsonArray.size() == 0 }
    }

    @Test
    fun aWalkingLegHandsOffToTheChosenNavigationApp() {
        // Installing the AMap app's package lets 打开高德导航 be offered and chosen.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(
            android.content.pm.PackageInfo().apply { packageName = "com.autonavi.minimap" })
        val activity = openPlans("1路")
        openDetail(activity)

        TravelTestKit.tap(activity, "步行导航")
        TravelTestKit.tap(activity, "打开高德导航")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.autonavi.minimap", intent.`package`)
        // The intent uses the amapuri route-plan scheme, and its dlat carries a latitude beginning
        // 34.26.
        assertTrue(intent.dataString!!.startsWith("amapuri://route/plan?") && "dlat=34.26" in intent.dataString!!)
    }
}
