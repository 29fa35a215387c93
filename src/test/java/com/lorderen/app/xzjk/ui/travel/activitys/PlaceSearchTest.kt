/*
 * Tests the destination search against places registered on PoiSearch, with the device placed at
 * the coordinates of the second place. search opens the page as the travel tab does: the list
 * holds my location and an empty destination. It types a keyword and taps the first result once
 * that row is bound. The first test expects MapsActivity with both ends and a saved history entry.
 * The second expects a toast and no started page when the result matches the start.
 */
package com.lorderen.app.xzjk.ui.travel.activitys

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ui.travel.TravelTestKit
import com.lorderen.app.xzjk.ui.travel.beans.MapsModel
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.trackbase.util.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Picking a destination on the search screen: the places the map search finds, the history, the plan. */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun places() {
        TravelTestKit.prepare()
        // The same coordinates as place p2 and as the start passed in search.
        TravelTestKit.locateAt(34.263, 117.1855)
        PoiSearch.addPlace(PoiItem("p1", LatLonPoint(34.2613, 117.2012), "徐州火车站", "复兴南路1号").apply { cityName = "徐州市" })
        PoiSearch.addPlace(PoiItem("p2", LatLonPoint(34.263, 117.1855), "彭城广场", "彭城路").apply { cityName = "徐州市" })
    }

    @After
    fun clear() {
        // Places are cleared so the next test registers its own.
        PoiSearch.clearPlaces()
    }

    /** Opens the search as the travel tab does: from my location to a destination still to find. */
    private fun search(keyword: String): MapSearchActivity {
        val here = MapLocation().apply { name = "我的位置"; address = "彭城路"; latitude = 34.263; longitude = 117.1855 }
        val intent = Intent(app, MapSearchActivity::class.java)
            .putParcelableArrayListExtra(MapSearchActivity.INTENT_KEY_LOCATION_LIST, arrayListOf(here, MapLocation()))
        val activity = Robolectric.buildActivity(MapSearchActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.edt_end_point).setText(keyword)
        val results = activity.findViewById<RecyclerView>(R.id.rv_list_view)
        // Waits for the results list to be shown with its first row bound, since the search
        // answers off the main thread.
        TravelTestKit.idleUntil { results.isShown && results.findViewHolderForAdapterPosition(0) != null }
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return activity
    }

    @Test
    fun aFoundPlaceIsKeptInTheHistoryAndPlannedFromMyLocation() {
        search("火车站")

        // peek leaves the intent in the queue, and the next line then takes it.
        TravelTestKit.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val plan = shadowOf(app).nextStartedActivity
        assertEquals(MapsActivity::class.java.name, plan.component!!.className)
        val model = plan.getParcelableExtra<MapsModel>(MapsActivity.INTENT_KEY_MAPS_MODEL)!!
        assertEquals("我的位置 → 徐州火车站", model.startLocation.name + " → " + model.endLocation.name)
        // The chosen place's name is stored under "search_history".
        assertTrue(SpUtils.getString("search_history").contains("徐州火车站"))
    }

    @Test
    fun theStartCannotAlsoBeTheDestination() {
        // p2 is registered at exactly the start's coordinates.
        search("彭城广场")

        TravelTestKit.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("起点和终点不能相同", ShadowToast.getTextOfLatestToast())
        // null means no page was started after the toast.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
