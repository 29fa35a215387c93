/*
 * Drives one account through the whole cancellation flow on Robolectric, against the shared
 * LoginTestServer that the companion object starts once per class. Each page is built from the
 * intent the previous page started, so the pages form a chain: warning page, close-service page,
 * identity check, password detail, sign-out, home, login, then revoke. Server state is changed
 * between steps through setRideState, which decides whether the close-service page lets the
 * request through. The account status is read straight from UserRepository with the token saved
 * before sign-out. Logout events arrive through the default EventBus and are collected to be
 * counted.
 */
package com.lorderen.app.xzjk.ui.servicecenter.signout

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ui.login.activity.LoginPwdActivity
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.ui.login.LoginTestServer
import com.lorderen.app.xzjk.ui.login.LoginTestServer.next
import com.lorderen.app.xzjk.ui.login.LoginTestServer.sent
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.login.LoginTestServer.waitUntil
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthDetailActivity
import com.lorderen.app.xzjk.ui.setting.ShownDialog
import com.lorderen.trackbase.helper.UserSession
import kotlinx.coroutines.runBlocking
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
 * Cancellation: the warning page lists the server's checks; while one fails (arrears) the
 * close-service page holds the request back; once all pass, an identity check leads to the
 * cancellation, which ends the session; logging in again offers the revoke page with the time left,
 * and it takes the cancellation back.
 */
@RunWith(RobolectricTestRunner::class)
class CancellationJobTest {
    /**
     * One server serves every test in the class; it is stopped only after the last one.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    /**
     * JUnit builds a new instance for each test, so this list always starts empty and counts only
     * the Logout events posted during one test.
     */
    private val logouts = mutableListOf<EventMessage.Logout>()

    @Subscribe
    fun onLogout(event: EventMessage.Logout) {
        logouts += event
    }

    /**
     * The server is prepared before the subscriber registers, so no event from setup can reach the
     * list.
     */
    @Before
    fun listen() {
        LoginTestServer.prepare()
        EventBus.getDefault().register(this)
    }

    /**
     * The default bus is shared by the whole JVM, so unregistering keeps this instance from
     * collecting events in later test classes.
     */
    @After
    fun stopListening() = EventBus.getDefault().unregister(this)

    /**
     * Runs the repository call synchronously through runBlocking, so the status is known before
     * the next assertion; it takes the token as a parameter because the session no longer holds
     * one once cancelled.
     */
    private fun status(token: String) = runBlocking { UserRepository.getUserInfo(token).execute().status }

    @Test
    fun aFailedCheckHoldsTheCancellationUntilItPasses() {
        val phone = "13700000023"
        LoginTestServer.loggedIn(phone, "abc123")
        // The token is captured now because the cancellation at the end clears the session, yet
        // the status checks still need it.
        val token = UserSession.getAuthToken()
        LoginTestServer.server.setRideState(sent(phone), false, true)

        val hint = Robolectric.buildActivity(SignOutHintActivity::class.java).setup().get()
        tap(hint.mBinding.btnContinue)
        waitUntil("the check list") { hint.mViewModel.cancelCheckListData.value != null }
        val ask = ShownDialog.titled("")
        assertEquals("确定申请账号注销?", ask.message.toString())
        ShownDialog.ok(ask)

        val started = shadowOf(hint).nextStartedActivity
        assertEquals(CloseServiceActivity::class.java.name, started.component?.className)
        val closeController = Robolectric.buildActivity(CloseServiceActivity::class.java, started).setup()
        val close = closeController.get()
        waitUntil("the checks") { close.mViewModel.cancelCheckListData.value != null }
        val checks = close.mViewModel.cancelCheckListData.value!!
        // Only the first check fails here, and the commit button stays disabled while any check
        // fails.
        assertEquals(listOf(false, true, true), checks.map { it.cancelable })
        assertFalse(close.mBinding.btnCommit.isEnabled)

        LoginTestServer.server.setRideState(sent(phone), false, false)
        // Clearing the value first makes the next wait see a newly loaded list rather than the
        // stale one.
        close.mViewModel.cancelCheckListData.value = null
        // Relies on the page loading its checks again when resumed; the second setRideState call
        // changed only its third argument.
        closeController.pause().resume()
        waitUntil("the checks again") { close.mViewModel.cancelCheckListData.value != null }
        assertTrue(close.mBinding.btnCommit.isEnabled)
        tap(close.mBinding.btnCommit)
        val check = shadowOf(close).nextStartedActivity
        assertEquals("CANCEL", check.getStringExtra("scene"))

        val auth = Robolectric.buildActivity(IdentityAuthActivity::class.java, check).setup().get()
        waitUntil("the check types") { auth.mViewModel.types.value != null }
        tap(auth.mBinding.tvPwdAuth)
        val detail = next(auth, IdentityAuthDetailActivity::class.java)
        detail.mBinding.edtPwdAuth.setText("abc123")
        tap(detail.mBinding.btnLogin)
        waitUntil("the access key") { detail.mViewModel.accessKey.value != null }
        val signOut = next(detail, SignOutActivity::class.java)
        tap(signOut.mBinding.btnContinue)
        waitUntil("the cancellation") { signOut.mViewModel.applyCancelData.value != null }
        assertFalse(UserSession.isLoggedIn())
        assertEquals("I", status(token))
        ShownDialog.cancel(ShownDialog.titled("账号注销成功"))
        assertEquals(1, logouts.size)
        val home = shadowOf(signOut).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)

        // Logging in again finds the account cancelled: the revoke page reads the time left.
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        val login = Robolectric.buildActivity(LoginPwdActivity::class.java, Intent().putExtra("phone", phone)).setup().get()
        login.mBinding.edtPwd.setText("abc123")
        login.mBinding.ckbAgreement.isChecked = true
        tap(login.mBinding.btnLogin)
        // offer is a var captured by the lambda, so the result found inside the wait stays
        // available after it.
        var offer: Intent? = null
        waitUntil("the revoke page") {
            // generateSequence pops one started-for-result intent per step and stops at the first
            // null, so each poll only sees intents started since the last one; earlier
            // non-matching starts are dropped.
            offer = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent }
                .firstOrNull { it.component?.className == RevokeAccountCancelActivity::class.java.name }
            offer != null
        }
        val revoke = Robolectric.buildActivity(RevokeAccountCancelActivity::class.java, offer).setup().get()
        // Reads the subtitle TextView that sits inside the countdown view.
        val left = revoke.mBinding.tvCountdown.findViewById<TextView>(R.id.tv_subtitle).text.toString()
        // The text is passed as the failure message; 5\d accepts minutes 50 to 59, so the check
        // does not depend on the exact time spent between the cancellation and this read.
        assertTrue(left, left.matches(Regex("您可在6天23小时5\\d分内撤回注销申请")))
        tap(revoke.mBinding.btnRevokeApplyCancel)
        waitUntil("the revoke") { revoke.isFinishing }
        // The revoke page was started for a result, so finishing with RESULT_OK is what reports
        // the revoke back to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(revoke).resultCode)
        // Reuses the token captured before cancellation.
        assertEquals("N", status(token))
    }
}
