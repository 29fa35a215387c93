/*
 * Robolectric tests of the launch path: the launcher intent starts SplashActivity, which shows the
 * privacy dialog, an advert countdown or an immediate hand-over to MainActivity. Which branch runs
 * depends on the preference keys each test stores first: PrivacyIsAgree, user_policy_last_version,
 * cur_user_policy and open_advert. Every test empties the preferences and routes the RxJava
 * computation scheduler to one TestScheduler, so the countdown moves only when advanceSeconds
 * moves it. The @After resets RxJava's plugins. One test instead talks to LoginTestServer to check
 * that a fetched advert appears on the next start.
 */
package com.lorderen.app.xzjk

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lorderen.app.xzjk.ui.login.LoginTestServer
import com.lorderen.app.xzjk.widget.PrivacyDialog
import com.lorderen.trackbase.privacy.PrivacyState
import com.lorderen.trackbase.util.SpUtils
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.Utils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start as Android runs it: App, then the launcher SplashActivity with its SplashFragment. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    /** The advert countdown's clock. */
    private val clock = TestScheduler()

    @Before
    fun freshInstall() {
        // blankj keeps the first test's Application in a static; point it at this test's one.
        Utils.init(RuntimeEnvironment.getApplication())
        SpUtils.getInstance().clear()
        // Every request for the computation scheduler returns this same clock, so all timers
        // placed there advance together.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun restoreSchedulers() {
        // Undoes the scheduler hook, so later tests in the same JVM get RxJava's normal schedulers
        // back.
        RxJavaPlugins.reset()
    }

    /**
     * Moves the virtual clock and then idles the main looper, so any ticks delivered to the main
     * thread have updated the views before the checks.
     */
    private fun advanceSeconds(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * advanceSeconds(0) runs whatever is due at time zero, such as the countdown's first tick,
     * without moving the clock.
     */
    private fun launch() = Robolectric.buildActivity(
        SplashActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().also { advanceSeconds(0) }

    /**
     * The cast throws if no dialog was shown or the latest one is of another type.
     */
    private fun privacyDialog(): PrivacyDialog = ShadowDialog.getLatestDialog() as PrivacyDialog

    @Test
    fun refusingPrivacyClosesTheAppWithoutStartingIt() {
        val splash = launch().get()
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        assertEquals("服务协议和隐私政策提示", dialog.findViewById<TextView>(R.id.tvTitle)!!.text.toString())

        // Refusing finishes the splash, leaves PrivacyIsAgree unset and starts nothing.
        dialog.findViewById<View>(R.id.btn_disagree)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(splash.isFinishing)
        assertFalse(SpUtils.getInstance().getBoolean("PrivacyIsAgree"))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun agreeingPrivacyRunsTheStartupTasksAndOpensMainActivity() {
        val splash = launch().get()
        privacyDialog().findViewById<View>(R.id.btn_agree_continue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(SpUtils.getInstance().getBoolean("PrivacyIsAgree"))
        // Agreeing also stores 21 as the last accepted agreement version.
        assertEquals(21, SpUtils.getInstance().getInt("user_policy_last_version"))
        // Task "3" (InitUtils) ran on this thread once consent was given.
        assertTrue(PrivacyState.isAgreed)
        assertFalse(privacyDialog().isShowing)
        // No advert is stored, so the splash hands over to MainActivity at once.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aNewerAgreementVersionAsksAgain() {
        // The stored consent is for version 21, but cur_user_policy carries version 22. Because 22
        // > 21 the dialog shows again, with the title from that JSON, and nothing starts.
        SpUtils.getInstance().put("PrivacyIsAgree", true)
        SpUtils.getInstance().put("user_policy_last_version", 21)
        SpUtils.getInstance().put("cur_user_policy", """{"title":"新版隐私政策","content":"<p>内容</p>","version":22}""")

        val splash = launch().get()

        assertEquals("新版隐私政策", privacyDialog().findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun theAdvertCountsDownAndItsSkipOpensMainActivity() {
        SpUtils.getInstance().put("PrivacyIsAgree", true)
        // Consent is already given and an advert is stored, so no dialog appears and the countdown
        // starts at 3.
        SpUtils.getInstance().put("open_advert", """{"thumbnail":"advert.png","jumpContent":""}""")

        val splash = launch().get()
        val jump = splash.findViewById<TextView>(R.id.tvJump)
        assertEquals(View.VISIBLE, jump.visibility)
        assertEquals("跳过 3", jump.text.toString())
        // One virtual second moves the label from 3 to 2, and MainActivity is not started yet.
        advanceSeconds(1)
        assertEquals("跳过 2", jump.text.toString())
        assertNull(shadowOf(splash).nextStartedActivity)

        jump.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theAdvertTheServerOffersShowsOnTheSecondStart() {
        // The server is stopped in the finally block even when an assertion or the wait fails.
        val server = LoginTestServer.also { it.start() }.server
        try {
            val first = launch().get()
            privacyDialog().findViewById<View>(R.id.btn_agree_continue)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Setting up MainActivity lets it fetch the advert; the wait ends once open_advert is
            // stored as non-empty, which the second launch then reads.
            Robolectric.buildActivity(MainActivity::class.java, shadowOf(first).nextStartedActivity).setup()
            LoginTestServer.waitUntil("the advert") { SpUtils.getInstance().getString("open_advert").isNotEmpty() }

            val second = launch().get()
            val jump = second.findViewById<TextView>(R.id.tvJump)
            assertEquals("跳过 3", jump.text.toString())
            advanceSeconds(1)
            assertEquals("跳过 2", jump.text.toString())
            // The stored advert must point at the image this server serves under files/.
            assertTrue(SpUtils.getInstance().getString("open_advert").contains(server.baseUrl() + "files/open_advert.png"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun theAdvertOpensMainActivityWhenTheCountdownEnds() {
        SpUtils.getInstance().put("PrivacyIsAgree", true)
        SpUtils.getInstance().put("open_advert", """{"thumbnail":"advert.png","jumpContent":""}""")

        val splash = launch().get()
        // After 2 of the 3 seconds nothing has started yet; the third second ends the countdown
        // and starts MainActivity.
        advanceSeconds(2)
        assertNull(shadowOf(splash).nextStartedActivity)
        advanceSeconds(1)

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
