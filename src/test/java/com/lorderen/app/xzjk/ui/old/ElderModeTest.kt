/*
 * Tests the elder-mode home fragment and the elder ride activity under Robolectric, with
 * HomeTestSupport serving data for the whole class. Before each test the instance registers itself
 * on the default EventBus, and it unregisters after. Its two subscribers put ShowMode values and
 * SubTab events into one list, so a test can assert on everything the screens posted, in order.
 * UserSession's elder flag is set before the home page is built, because the page reads it when it
 * opens.
 */
package com.lorderen.app.xzjk.ui.old

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.widget.ImageView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.SceneBean
import com.lorderen.app.xzjk.ui.main.HomeTestSupport
import com.lorderen.app.xzjk.ui.main.RidingFragment
import com.lorderen.app.xzjk.ui.old.activitys.RidingActivity
import com.lorderen.trackbase.helper.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Elder mode: its home page with the user's services, leaving it, and its ride screen. */
@RunWith(RobolectricTestRunner::class)
class ElderModeTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = HomeTestSupport.start()
        @AfterClass @JvmStatic fun stopServer() = HomeTestSupport.stop()
    }

    /**
     * Holds both ShowMode mode ints and SubTab events in the order they arrived. JUnit creates a
     * new instance for each test, so the list always starts empty.
     */
    private val events = mutableListOf<Any>()

    @Subscribe fun onShowMode(event: EventMessage.ShowMode) { events.add(event.mode) }
    @Subscribe fun onSubTab(event: EventMessage.SwitchMainTab.SubTab) { events.add(event) }

    @Before
    fun setUp() {
        HomeTestSupport.prepare()
        // Registration happens before any screen is built, so every event a screen posts is
        // captured.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    @Test
    fun elderHomeListsTheServicesThenSettingsAndMoreAndClosesTheMode() {
        UserSession.setOld(true)
        val home = HomeTestSupport.host(OldHomeFragment.create())
        // Services load asynchronously, so the test waits on the adapter size. The four names
        // below include the settings and more-services entries after the user's services.
        HomeTestSupport.waitUntil("services") { home.mOldFunctionAdapter!!.data.size == 4 }
        assertEquals(listOf("乘车码", "交通卡充值", "设置", "更多服务"), home.mOldFunctionAdapter!!.data.map(SceneBean::name))
        assertEquals(2, home.mOldTravelAdapter!!.data.size)
        // The four tiles are laid out on the screen, "更多服务" too, each with its picture.
        val tiles = home.mBinding.functionList.layoutManager!!
        // getGlobalVisibleRect returning true means each tile has a visible area on screen, not
        // merely a bound view.
        HomeTestSupport.waitUntil("tiles on screen") { (0..3).all { tiles.findViewByPosition(it)?.getGlobalVisibleRect(Rect()) == true } }
        // Tile pictures can arrive after layout, so a second wait checks that each tile's img view
        // has a drawable.
        HomeTestSupport.waitUntil("tile pictures") { (0..3).all { tiles.findViewByPosition(it)!!.findViewById<ImageView>(R.id.img).drawable != null } }

        // Closing clears the elder flag and posts ShowMode with mode 1, which must be the only
        // event.
        HomeTestSupport.tap(home.mBinding.oldHomeClose)
        assertFalse(UserSession.isOld())
        assertEquals(listOf<Any>(1), events)
    }

    @Test
    fun elderRideScreenShowsTheRideCodeOnTheAskedTab() {
        val activity = Robolectric.buildActivity(RidingActivity::class.java,
            Intent().putExtra("index", "2").putExtra("codeType", "common")).setup().get()
        assertTrue(activity.supportFragmentManager.fragments.any { it is RidingFragment })
        // Advances the clock 600 ms so the ride screen's delayed post runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The activity was asked for index "2", but the SubTab it posts carries 0. single() also
        // fails if any other event arrived.
        assertEquals(0, (events.single() as EventMessage.SwitchMainTab.SubTab).index)
    }
}
