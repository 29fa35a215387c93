/*
 * Robolectric tests that build MainActivity from the intent MainActivity.startFragment fires on a
 * splash, then drive the tabs, elder mode, EventBus events and back presses against the pager in
 * mBinding and the BottomNavigationBar. Each test starts from emptied preferences and a logged-out
 * session, so any session state a test needs must be set before open() creates the activity. After
 * each action that posts work, the main looper is idled so that work has run before the assertions
 * read the pager, the bar or the toasts.
 */
package com.lorderen.app.xzjk

import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.main.HomeFragment
import com.lorderen.app.xzjk.ui.old.OldHomeFragment
import com.lorderen.app.xzjk.widget.navigation.BottomNavigationBar
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.SpUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration

/** MainActivity as the splash opens it: the tab bar over the pager, elder mode, its events, back. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Runs before each test: points blankj's Utils at this test's Application, empties the stored
     * preferences and logs out, so every test starts as a guest in standard mode.
     */
    @Before
    fun loggedOutStandardMode() {
        Utils.init(RuntimeEnvironment.getApplication())
        SpUtils.getInstance().clear()
        UserSession.logout()
    }

    /**
     * The splash is only built, never set up; it exists so startFragment can record the intent it
     * would start, which then creates MainActivity. The final idle runs whatever setup posted to
     * the main thread.
     */
    private fun open(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        MainActivity.startFragment(splash)
        val intent = shadowOf(splash).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun MainActivity.bar() = findViewById<BottomNavigationBar>(R.id.navigation_bar)
    private fun MainActivity.page() = mBinding.vpHomePager.currentItem

    @Test
    fun tappingATabShowsItsPage() {
        val main = open()
        // Standard mode has five pages, and the pager starts on the first one, index 0.
        assertEquals(5, main.mBinding.vpHomePager.adapter!!.itemCount)
        assertEquals(0, main.page())

        // The fourth tab's container maps to index 3: both the pager and the bar move there, and
        // only that tab's label is selected.
        main.findViewById<View>(R.id.ll_icon4).performClick()

        assertEquals(3, main.page())
        assertEquals(3, main.bar().currentPosition)
        assertTrue(main.findViewById<View>(R.id.tv_icon4).isSelected)
        assertFalse(main.findViewById<View>(R.id.tv_icon1).isSelected)
    }

    @Test
    fun theTravelTabAsksAGuestToLogInAndStaysPut() {
        val main = open()

        // A guest tapping the second tab gets LoginActivity, while both the pager and the bar
        // remain at index 0.
        main.findViewById<View>(R.id.ll_icon2).performClick()

        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(0, main.page())
        assertEquals(0, main.bar().currentPosition)
    }

    @Test
    fun elderModeShowsTheElderHomeWithoutTheTabBar() {
        // Set before open() so the activity is created in elder mode.
        UserSession.setOld(true)
        val main = open()

        // Elder mode leaves a single page, which is an OldHomeFragment and never a HomeFragment,
        // and hides the bar.
        assertEquals(1, main.mBinding.vpHomePager.adapter!!.itemCount)
        val pages = main.supportFragmentManager.fragments
        assertTrue(pages.any { it is OldHomeFragment })
        assertFalse(pages.any { it is HomeFragment })
        assertEquals(View.GONE, main.bar().visibility)
    }

    @Test
    fun eventsSwitchTheTabAndTheMode() {
        val main = open()

        // SwitchMainTab(2) must move the pager and the bar together, to index 2.
        EventBus.getDefault().post(EventMessage.SwitchMainTab(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, main.page())
        assertEquals(2, main.bar().currentPosition)

        // ShowMode(2) changes the same open activity to the elder layout: a single page, the bar
        // gone and a confirming toast.
        EventBus.getDefault().post(EventMessage.ShowMode(2))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, main.mBinding.vpHomePager.adapter!!.itemCount)
        assertEquals(View.GONE, main.bar().visibility)
        // With no backend here, the home page's failed requests toast too.
        assertTrue(ShadowToast.showedToast("已切换敬老模式"))
    }

    @Test
    fun backTwiceInARowLeavesTheApp() {
        val main = open()
        // A back press of an earlier test must not count as the first of this pair.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The first press only toasts and keeps the task in front.
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(main).isTaskMovedToBack)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Counted around the press alone: with no backend here, the home page's failed requests toast too.
        val toasts = ShadowToast.shownToastCount()
        // A second press 100 ms after the first moves the task to the back without a new toast and
        // without starting any activity.
        main.onBackPressed()
        assertTrue(shadowOf(main).isTaskMovedToBack)
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
