/*
 * Robolectric tests that drive MainActivity's travel tab against the server that TravelTestKit
 * runs for the whole class. The server starts once before the class and stops after it. Before
 * each test the kit is reset, a user is signed in and the location is fixed. Each test opens the
 * tab through open(), and leave() ends the activity afterwards. Checks poll with
 * TravelTestKit.idleUntil instead of idling once, because map markers, recommended lines and
 * server writes arrive from background work.
 */
package com.lorderen.app.xzjk.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.SplashActivity
import com.lorderen.app.xzjk.ui.travel.TravelTestKit
import com.lorderen.app.xzjk.ui.travel.activitys.DestinationPlanActivity
import com.lorderen.app.xzjk.ui.travel.activitys.MapsActivity
import com.lorderen.app.xzjk.ui.travel.beans.MapsModel
import com.lorderen.lib.amap.bean.MapLocation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.Shadows.shadowOf

/** The travel tab: nearby stations on the map and recommended lines from the server, following a line, the home shortcut. */
@RunWith(RobolectricTestRunner::class)
class TravelTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TravelTestKit.startServer()

        @AfterClass
        @JvmStatic
        fun stopServer() = TravelTestKit.server.stop()
    }

    @Before
    fun signedInNearPengchengSquare() {
        // Runs before every test, so each one starts signed in at the same spot; that spot decides
        // which nearby stations the marker assertion expects.
        TravelTestKit.prepare()
        TravelTestKit.signIn("13900002222")
        TravelTestKit.locateAt(34.263, 117.1855)
    }

    /**
     * Set by open() and read by leave(); it stays null when a test never opens the tab, and then
     * the safe calls in leave() do nothing.
     */
    private var shown: ActivityController<MainActivity>? = null

    /** The rider leaves the app: the tab's timers and requests end with it, not in the next test. */
    @After
    fun leave() {
        // The calls follow the lifecycle order pause, stop, destroy that the controller expects,
        // so nothing the tab started outlives the test.
        shown?.pause()?.stop()?.destroy()
    }

    /** MainActivity as the splash opens it, on the travel tab (the second tab of the bar). */
    private fun open(): Pair<MainActivity, TravelFragment> {
        // The splash is built but never set up; it only serves as the activity whose startActivity
        // call is recorded, so that start can be replayed.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        MainActivity.startFragment(splash)
        // Building MainActivity from the splash's recorded intent gives it the same extras the app
        // would pass; setup() takes it through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
            .also { shown = it }.get()
        main.findViewById<View>(R.id.ll_icon2).performClick()
        // Switching tabs commits the fragment asynchronously, so the test waits until a
        // TravelFragment is actually resumed.
        TravelTestKit.idleUntil { main.supportFragmentManager.fragments.any { it is TravelFragment && it.isResumed } }
        // single() throws if there are no TravelFragments or more than one, so a duplicated tab
        // fails here.
        return main to main.supportFragmentManager.fragments.filterIsInstance<TravelFragment>().single()
    }

    @Test
    fun nearbyBusStationsAndRecommendedLinesComeFromTheServer() {
        val (_, tab) = open()
        val map = tab.requireView().findViewById<MapView>(R.id.map_view).map
        val lines = tab.requireView().findViewById<RecyclerView>(R.id.recommend_list)
        // Both the markers and the list arrive from the server, so the test waits for four markers
        // and at least one line before reading either.
        TravelTestKit.idleUntil { map.mapScreenMarkers.size == 4 && (lines.adapter?.itemCount ?: 0) > 0 }

        // Comparing a set of titles ignores order and how many markers share a title.
        assertEquals(setOf("火车站", "淮海广场", "彭城广场"), map.mapScreenMarkers.map { it.title }.toSet())
        val first = lines.findViewHolderForAdapterPosition(0)!!.itemView
        first.findViewById<View>(R.id.no_collect).performClick()
        // Tapping no_collect passes once the collect view turns visible; the test has no assertion
        // after this wait.
        TravelTestKit.idleUntil { first.findViewById<View>(R.id.collect).visibility == View.VISIBLE }
    }

    @Test
    fun theHomeShortcutAsksForTheAddressOnceAndThenPlansTheWayHome() {
        val (host, tab) = open()
        // The tab must be resumed before its home shortcut reacts, so the test waits for that
        // again.
        TravelTestKit.idleUntil { tab.isResumed }

        tab.requireView().findViewById<View>(R.id.go_to_home).performClick()
        // Robolectric keeps the app's starts in one list (the splash's start of MainActivity is there too).
        var ask: ShadowActivity.IntentForResult? = null
        TravelTestKit.idleUntil {
            // generateSequence keeps taking entries until the list is empty (null). Entries before
            // DestinationPlanActivity, such as the splash's start, are consumed and dropped.
            ask = generateSequence { shadowOf(host).nextStartedActivityForResult }
                .firstOrNull { it.intent.component!!.className == DestinationPlanActivity::class.java.name }
            ask != null
        }
        val intent = ask!!.intent
        val home = MapLocation().apply { name = "未来城"; address = "未来城小区"; latitude = 34.26; longitude = 117.3012 }
        // Delivers an OK result to the host as if DestinationPlanActivity had returned. The cast
        // picks the Parcelable overload of putExtra.
        shadowOf(host).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("map_location", home as android.os.Parcelable))
        // Checks on the server that exactly one home address has been saved, so the second tap
        // below must use it rather than asking again.
        TravelTestKit.idleUntil { TravelTestKit.data("xuzhou-biz-server/api/oftenAddress/list", """{"addressLabel":"home"}""").asJsonArray.size() == 1 }

        TravelTestKit.tap(host, "回家")
        var plan: Intent? = null
        TravelTestKit.idleUntil {
            // The same drain as above, this time waiting for the start of MapsActivity.
            plan = generateSequence { shadowOf(host).nextStartedActivity }
                .firstOrNull { it.component!!.className == MapsActivity::class.java.name }
            plan != null
        }
        val model = plan!!.getParcelableExtra<MapsModel>(MapsActivity.INTENT_KEY_MAPS_MODEL)!!
        // Joining both names gives a failure message that shows the start and the end together.
        assertEquals("我的位置 → 未来城", model.startLocation.name + " → " + model.endLocation.name)
    }
}
