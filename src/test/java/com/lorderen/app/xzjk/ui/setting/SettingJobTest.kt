/*
 * Checks the settings page against a logged-in account on LoginTestServer. Each row is tapped in
 * turn, and the intent it starts is popped from the page's shadow, so the assertions follow the
 * tap order. The push switch is checked for being written to SpUtils as soon as it flips. Logout
 * is confirmed through ShownDialog, then the cleared token, a single Logout event on the default
 * EventBus and a new home page are verified.
 */
package com.lorderen.app.xzjk.ui.setting

import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.login.LoginTestServer
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.old.OpenOrCloseOldActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.AccountInfoPageActivity
import com.lorderen.app.xzjk.ui.servicecenter.faq.HelperCenterActivity
import com.lorderen.app.xzjk.ui.servicecenter.preference.PreferenceActivity
import com.lorderen.app.xzjk.ui.setting.activity.CheckUpdateActivity
import com.lorderen.app.xzjk.ui.setting.activity.SettingActivity
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.SpUtils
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

/**
 * The settings rows open their pages, the push switch is saved as it is flipped, and
 * logging out ends the session and returns to the home page.
 */
@RunWith(RobolectricTestRunner::class)
class SettingJobTest {
    /**
     * Started once for the class and stopped after its last test.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    /**
     * A new test instance per test method keeps this count to the current test only.
     */
    private val logouts = mutableListOf<EventMessage.Logout>()

    @Subscribe
    fun onLogout(event: EventMessage.Logout) {
        logouts += event
    }

    @Before
    fun listen() {
        LoginTestServer.prepare()
        EventBus.getDefault().register(this)
    }

    /**
     * The default bus lives for the whole JVM, so the subscriber must be removed before the next
     * test.
     */
    @After
    fun stopListening() = EventBus.getDefault().unregister(this)

    @Test
    fun rowsOpenTheirPagesAndLogoutEndsTheSession() {
        LoginTestServer.loggedIn("13700000021", "abc123")
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Each call takes the next started intent off the queue, so it returns the page for the
        // latest tap, or null if nothing started.
        fun opened(): String? = shadowOf(page).nextStartedActivity?.component?.className

        // The switch is checked when the page opens.
        assertTrue(page.mBinding.switchPush.isChecked)
        page.mBinding.switchPush.isChecked = false
        // The default true means that a missing key would also fail here, so the flip must have
        // written false.
        assertFalse(SpUtils.getInstance().getBoolean("personalized_push", true))

        tap(page.mBinding.viewAccountInfo)
        assertEquals(AccountInfoPageActivity::class.java.name, opened())
        tap(page.mBinding.viewUseHelp)
        assertEquals(HelperCenterActivity::class.java.name, opened())
        tap(page.mBinding.viewCheckUpdate)
        assertEquals(CheckUpdateActivity::class.java.name, opened())
        tap(page.mBinding.viewPreferenceSetting)
        // The whole intent is kept because the "from" extra is checked as well as the class.
        val preference = shadowOf(page).nextStartedActivity
        assertEquals(PreferenceActivity::class.java.name, preference.component?.className)
        assertEquals(PreferenceActivity.SETTING, preference.getStringExtra("from"))
        tap(page.mBinding.oldChange)
        val elder = shadowOf(page).nextStartedActivity
        assertEquals(OpenOrCloseOldActivity::class.java.name, elder.component?.className)
        // The default true makes this pass only when the extra is present and false.
        assertFalse(elder.getBooleanExtra("is_open_old", true))

        tap(page.mBinding.tvLogout)
        ShownDialog.ok(ShownDialog.titled("确定退出登录吗"))
        // After logout the stored token is an empty string, not null.
        assertEquals("", UserSession.getAuthToken())
        assertFalse(UserSession.isLoggedIn())
        assertEquals(1, logouts.size)
        // Logging out starts the home page, popped here as the last started activity.
        assertEquals(MainActivity::class.java.name, opened())
    }
}
