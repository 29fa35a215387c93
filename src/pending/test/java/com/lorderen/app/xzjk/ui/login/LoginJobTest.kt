package com.lorderen.app.xzjk.ui.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.login.LoginTestServer.sent
import com.lorderen.app.xzjk.ui.login.LoginTestServer.smsCode
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.login.LoginTestServer.waitUntil
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.LoginPwdActivity
import com.lorderen.app.xzjk.ui.login.activity.LoginSmsActivity
import com.lorderen.app.xzjk.ui.login.activity.RegisterActivity
import com.lorderen.app.xzjk.ui.login.activity.UserInfoActivity
import com.lorderen.trackbase.helper.UserSession
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 17: a new number goes from the phone page to registration, then logs in by SMS code and by
 * password against the backend stand-in; the session outlives the activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginJobTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    private val logins = mutableListOf<EventMessage.Login>()

    @Subscribe
    fun onLogin(event: EventMessage.Login) {
        logins += event
    }

    @Before
    fun listen() {
        LoginTestServer.prepare()
        EventBus.getDefault().register(this)
    }

    @After
    fun stopListening() = EventBus.getDefault().unregister(this)

    private fun <A : Activity> next(from: Activity, cls: Class<A>): A {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The phone page with the number typed and the agreement ticked, after "next". */
    private fun phonePageNext(phone: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.edtPhone.setText(phone)
        login.mBinding.ckbAgreement.isChecked = true
        tap(login.mBinding.btnNext)
        return login
    }

    private fun register(phone: String, password: String) {
        val login = phonePageNext(phone)
        waitUntil("the registration check") { login.mViewModel.needRegister.value != null }
        val register = next(login, RegisterActivity::class.java)
        assertEquals(phone, register.mBinding.edtPhone.text.toString())
        tap(register.mBinding.tvCountdown)
        waitUntil("the SMS code") { smsCode(phone).isNotEmpty() }
        register.mBinding.edtSms.setText(smsCode(phone))
        register.mBinding.edtPwd.setText(password)
        register.mBinding.ckbAgreement.isChecked = true
        tap(register.mBinding.btnRegister)
        waitUntil("the login event") { logins.isNotEmpty() }
    }

    @Test
    fun newNumberRegistersAndIsLoggedIn() {
        register("13900000011", "abc123")

        assertTrue(UserSession.isLoggedIn())
        assertEquals(sent("13900000011"), UserSession.loadUser().fullMobile)
        assertEquals("13900000011", UserSession.getMaskedMobile())
    }

    @Test
    fun wrongCodeRegistersNobodyAndEmptyPhoneSendsNoCode() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java,
            Intent().putExtra("phone", "13900000012")).setup().get()
        register.mBinding.edtPhone.setText("")
        tap(register.mBinding.tvCountdown)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertEquals("", smsCode("13900000012"))

        register.mBinding.edtPhone.setText("13900000012")
        tap(register.mBinding.tvCountdown)
        waitUntil("the SMS code") { smsCode("13900000012").isNotEmpty() }
        val wrong = if (smsCode("13900000012") == "000000") "111111" else "000000"
        register.mBinding.edtSms.setText(wrong)
        register.mBinding.edtPwd.setText("abc123")
        register.mBinding.ckbAgreement.isChecked = true
        tap(register.mBinding.btnRegister)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        assertFalse(UserSession.isLoggedIn())
        assertTrue(logins.isEmpty())
    }

    @Test
    fun registeredNumberLogsInBySmsCode() {
        register("13900000013", "abc123")
        UserSession.logout()
        logins.clear()

        val login = phonePageNext("13900000013")
        waitUntil("the registration check") { login.mViewModel.needRegister.value == false }
        val sms = next(login, LoginSmsActivity::class.java)
        waitUntil("the SMS code") { sms.mViewModel.sendSmsResult.value == true }
        sms.mBinding.edtSms.setText(smsCode("13900000013"))
        tap(sms.mBinding.btnLogin)
        waitUntil("the login event") { logins.isNotEmpty() }
        assertTrue(UserSession.isLoggedIn())
        assertEquals(sent("13900000013"), UserSession.loadUser().fullMobile)
    }

    @Test
    fun registeredNumberLogsInByPasswordAndTheSessionOutlivesTheActivity() {
        register("13900000014", "abc123")
        val token = UserSession.getAuthToken()
        UserSession.logout()
        logins.clear()

        val pwd = Robolectric.buildActivity(LoginPwdActivity::class.java,
            Intent().putExtra("phone", "")).setup().get()
        pwd.mBinding.edtPwd.setText("abc123")
        tap(pwd.mBinding.btnLogin)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(pwd.mViewModel.needRegister.value)

        pwd.mBinding.edtPhone.setText("13900000014")
        pwd.mBinding.ckbAgreement.isChecked = true
        tap(pwd.mBinding.btnLogin)
        waitUntil("the login event") { logins.isNotEmpty() }
        val session = UserSession.getAuthToken()
        assertTrue(session.isNotEmpty() && session != token)

        val controller = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        controller.recreate()
        assertTrue(UserSession.isLoggedIn())
        assertEquals(session, UserSession.getAuthToken())
        assertEquals(sent("13900000014"), UserSession.loadUser().fullMobile)
        assertEquals(UserSession.getNickName(), controller.get().mBinding.llNickname.getRightText())
    }
}
