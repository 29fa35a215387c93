/*
 * Runs the identity check that comes before a password or phone change, from the check-type page
 * through the detail page to the edit page, against the login StubServer. checkPage opens
 * IdentityAuthActivity for a scene and waits for the check types the backend offers. next then
 * takes each activity a page starts. Each test ends by logging in again through UserRepository,
 * which shows the change on the backend and not only on screen.
 */
package com.lorderen.app.xzjk.ui.login

import android.content.Intent
import android.view.View
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.request.LoginRequest
import com.lorderen.app.xzjk.ui.login.LoginTestServer.loggedIn
import com.lorderen.app.xzjk.ui.login.LoginTestServer.next
import com.lorderen.app.xzjk.ui.login.LoginTestServer.sent
import com.lorderen.app.xzjk.ui.login.LoginTestServer.smsCode
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.login.LoginTestServer.waitUntil
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthDetailActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.EditPhoneActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.EditPwdActivity
import com.lorderen.trackbase.helper.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** An identity check (password or SMS code) hands its access key to the password and phone edits. */
@RunWith(RobolectricTestRunner::class)
class IdentityAuthJobTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    @Before
    fun prepare() = LoginTestServer.prepare()

    private fun checkPage(scene: String): IdentityAuthActivity {
        val page = Robolectric.buildActivity(IdentityAuthActivity::class.java, Intent()
            .putExtra("phone", UserSession.getMaskedMobile()).putExtra("scene", scene)).setup().get()
        // The check types load from the backend, so their views are read only after the value
        // arrives.
        waitUntil("the check types") { page.mViewModel.types.value != null }
        return page
    }

    private fun logsIn(phone: String, password: String) = runBlocking {
        // Any exception from the login call, such as a refusal, counts as false.
        try {
            UserRepository.login(LoginRequest().apply {
                mobile = sent(phone)
                this.password = sent(password)
                loginType = "PWD"
            }).execute()
            true
        } catch (e: Exception) {
            false
        }
    }

    @Test
    fun passwordCheckLeadsToANewPassword() {
        loggedIn("13900000041", "abc123")
        val page = checkPage("CHANGE_PWD")
        // In the CHANGE_PWD scene the password and SMS checks are offered, and the info check is
        // hidden.
        assertEquals(View.VISIBLE, page.mBinding.tvPwdAuth.visibility)
        assertEquals(View.VISIBLE, page.mBinding.tvPhoneAuth.visibility)
        assertEquals(View.GONE, page.mBinding.tvInfoAuth.visibility)

        tap(page.mBinding.tvPwdAuth)
        val detail = next(page, IdentityAuthDetailActivity::class.java)
        detail.mBinding.edtPwdAuth.setText("wrong12")
        tap(detail.mBinding.btnLogin)
        // showError is set when the backend refuses, and that is when the toast is ready to read.
        waitUntil("the refusal") { detail.mViewModel.loadingChange.showError.value != null }
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // No activity was started, so a wrong password leads nowhere.
        assertNull(shadowOf(detail).nextStartedActivity)

        detail.mBinding.edtPwdAuth.setText("abc123")
        tap(detail.mBinding.btnLogin)
        // The access key arrives only after the backend accepts the password. next then expects
        // EditPwdActivity.
        waitUntil("the access key") { detail.mViewModel.accessKey.value != null }
        val edit = next(detail, EditPwdActivity::class.java)
        edit.mBinding.edtPwd.setText("xyz789")
        // The confirmation differs from the password in its last character, so the mismatch toast
        // shows.
        edit.mBinding.edtPwdAgain.setText("xyz788")
        tap(edit.mBinding.btnConfirm)
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast())
        edit.mBinding.edtPwdAgain.setText("xyz789")
        tap(edit.mBinding.btnConfirm)
        // The edit page finishes once the backend has taken the new password.
        waitUntil("the new password") { edit.isFinishing }

        assertTrue(logsIn("13900000041", "xyz789"))
        // The old password must now fail, which shows the backend replaced it.
        assertFalse(logsIn("13900000041", "abc123"))
    }

    @Test
    fun smsCheckLeadsToANewPhone() {
        loggedIn("13900000042", "abc123")
        val page = checkPage("CHANGE_MOBILE")
        tap(page.mBinding.tvPhoneAuth)
        val detail = next(page, IdentityAuthDetailActivity::class.java)
        // The detail page requests the code by itself when it opens, so no tap comes before this
        // wait.
        waitUntil("the check code") { detail.mViewModel.sendSmsResult.value == true }
        detail.mBinding.edtSms.setText(smsCode("13900000042"))
        tap(detail.mBinding.btnLogin)
        waitUntil("the access key") { detail.mViewModel.accessKey.value != null }

        val edit = next(detail, EditPhoneActivity::class.java)
        edit.mBinding.edtPhone.setText("13900000043")
        // The new phone needs its own code before the change can be confirmed.
        tap(edit.mBinding.tvCountdown)
        waitUntil("the new phone's code") { edit.mViewModel.sendSmsResult.value == true }
        edit.mBinding.edtSms.setText(smsCode("13900000043"))
        tap(edit.mBinding.btnConfirm)
        waitUntil("the new phone") { edit.isFinishing }

        // The session now holds the new number. The login below works with it, while the old
        // number is refused.
        assertEquals("13900000043", UserSession.getMaskedMobile())
        assertTrue(logsIn("13900000043", "abc123"))
        assertFalse(logsIn("13900000042", "abc123"))
    }
}
