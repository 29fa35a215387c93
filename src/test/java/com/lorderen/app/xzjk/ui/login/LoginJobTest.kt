/*
 * Walks the login screens against the login StubServer: phone page, registration, SMS and password
 * login, WeChat sign-in with phone binding, password reset and the one-click fallback. Success is
 * detected through EventBus. This instance registers before each test and collects every Login
 * event into logins. register waits until one arrives, so tests that register first clear the list
 * before the step they check. Refusals are read from the latest toast. smsCode reads the code the
 * StubServer issued, which lets a test type both the right code and one that cannot match.
 */
package com.lorderen.app.xzjk.ui.login

import android.content.Intent
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.login.LoginTestServer.next
import com.lorderen.app.xzjk.ui.login.LoginTestServer.sent
import com.lorderen.app.xzjk.ui.login.LoginTestServer.smsCode
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.login.LoginTestServer.waitUntil
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.LoginPwdActivity
import com.lorderen.app.xzjk.ui.login.activity.LoginSmsActivity
import com.lorderen.app.xzjk.ui.login.activity.RegisterActivity
import com.lorderen.app.xzjk.ui.login.activity.UserInfoActivity
import com.lorderen.app.xzjk.ui.login.activity.auth.ContactCustomerActivity
import com.lorderen.app.xzjk.ui.login.activity.auth.RetrievePwdActivity
import com.lorderen.app.xzjk.model.enums.ContactCustomer
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.BindPhoneActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.InitPwdActivity
import com.lorderen.trackbase.wechat.WeChatPayHelper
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A new number goes from the phone page to registration, then logs in by SMS code and by
 * password against the backend stand-in; the session outlives the activity.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    /**
     * onLogin fills this list. An empty list means no login has completed since the last clear.
     */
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

    /** The phone page with the number typed and the agreement ticked, after "next". */
    private fun phonePageNext(phone: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.edtPhone.setText(phone)
        login.mBinding.ckbAgreement.isChecked = true
        // The tap leaves the page asking the backend whether the number must register, and callers
        // wait on needRegister.
        tap(login.mBinding.btnNext)
        return login
    }

    private fun register(phone: String, password: String) {
        val login = phonePageNext(phone)
        // For a new number needRegister becomes non-null, and next then expects RegisterActivity.
        waitUntil("the registration check") { login.mViewModel.needRegister.value != null }
        val register = next(login, RegisterActivity::class.java)
        // The number typed on the phone page carries over to the registration page.
        assertEquals(phone, register.mBinding.edtPhone.text.toString())
        tap(register.mBinding.tvCountdown)
        // The code exists on the StubServer only after the countdown tap has requested it.
        waitUntil("the SMS code") { smsCode(phone).isNotEmpty() }
        register.mBinding.edtSms.setText(smsCode(phone))
        register.mBinding.edtPwd.setText(password)
        register.mBinding.ckbAgreement.isChecked = true
        tap(register.mBinding.btnRegister)
        // Registration ends in a Login event, so the user is logged in when register returns.
        waitUntil("the login event") { logins.isNotEmpty() }
    }

    @Test
    fun newNumberRegistersAndIsLoggedIn() {
        register("13900000011", "abc123")

        assertTrue(UserSession.isLoggedIn())
        // fullMobile holds the number in the form sent produces, while getMaskedMobile gives back
        // the digits as typed here.
        assertEquals(sent("13900000011"), UserSession.loadUser().fullMobile)
        assertEquals("13900000011", UserSession.getMaskedMobile())
    }

    @Test
    fun wrongCodeRegistersNobodyAndEmptyPhoneSendsNoCode() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java,
            Intent().putExtra("phone", "13900000012")).setup().get()
        // The phone field is emptied so the countdown tap meets the empty-number check.
        register.mBinding.edtPhone.setText("")
        tap(register.mBinding.tvCountdown)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // An empty code for this number shows that no SMS was requested.
        assertEquals("", smsCode("13900000012"))

        register.mBinding.edtPhone.setText("13900000012")
        tap(register.mBinding.tvCountdown)
        waitUntil("the SMS code") { smsCode("13900000012").isNotEmpty() }
        // The wrong code always differs from the issued one: if the server sent 000000, 111111 is
        // typed, and otherwise 000000 is.
        val wrong = if (smsCode("13900000012") == "000000") "111111" else "000000"
        register.mBinding.edtSms.setText(wrong)
        register.mBinding.edtPwd.setText("abc123")
        register.mBinding.ckbAgreement.isChecked = true
        tap(register.mBinding.btnRegister)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        // A refused code leaves no session and posts no Login event.
        assertFalse(UserSession.isLoggedIn())
        assertTrue(logins.isEmpty())
    }

    @Test
    fun registeredNumberLogsInBySmsCode() {
        register("13900000013", "abc123")
        // Logging out and clearing logins means the later wait sees only the SMS login.
        UserSession.logout()
        logins.clear()

        val login = phonePageNext("13900000013")
        // A false value means the number is registered, so next expects the SMS login page.
        waitUntil("the registration check") { login.mViewModel.needRegister.value == false }
        val sms = next(login, LoginSmsActivity::class.java)
        // That page requests the code by itself when it opens.
        waitUntil("the SMS code") { sms.mViewModel.sendSmsResult.value == true }
        tap(sms.mBinding.tvNotMyAccount)
        val contact = next(sms, ContactCustomerActivity::class.java)
        // The contact page's title comes from the NOT_MY_ACCOUNT entry.
        assertEquals(ContactCustomer.NOT_MY_ACCOUNT.title, contact.mBinding.tvTitle.text.toString())
        tap(contact.mBinding.flContactCustomer)
        // The dial intent is read from the application's record of started activities.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-123-4567", dial.dataString)
        // The same rule as in the registration test applies here: the typed code can never equal
        // the issued one.
        sms.mBinding.edtSms.setText(if (smsCode("13900000013") == "000000") "111111" else "000000")
        tap(sms.mBinding.btnLogin)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误或已过期" }
        sms.mBinding.edtSms.setText(smsCode("13900000013"))
        tap(sms.mBinding.btnLogin)
        waitUntil("the login event") { logins.isNotEmpty() }
        assertTrue(UserSession.isLoggedIn())
        assertEquals(sent("13900000013"), UserSession.loadUser().fullMobile)
    }

    @Test
    fun registeredNumberLogsInByPasswordAndTheSessionOutlivesTheActivity() {
        register("13900000014", "abc123")
        // The registration token is kept to show that the password login issues a new one.
        val token = UserSession.getAuthToken()
        UserSession.logout()
        logins.clear()

        val pwd = Robolectric.buildActivity(LoginPwdActivity::class.java,
            Intent().putExtra("phone", "")).setup().get()
        pwd.mBinding.edtPwd.setText("abc123")
        tap(pwd.mBinding.btnLogin)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // needRegister stays null, so the empty number never reached the backend.
        assertNull(pwd.mViewModel.needRegister.value)

        pwd.mBinding.edtPhone.setText("13900000014")
        // This password differs from the registered one in its last digit, so the backend refuses
        // it.
        pwd.mBinding.edtPwd.setText("abc124")
        pwd.mBinding.ckbAgreement.isChecked = true
        tap(pwd.mBinding.btnLogin)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "手机号或密码错误" }
        assertTrue(logins.isEmpty())
        pwd.mBinding.edtPwd.setText("abc123")
        tap(pwd.mBinding.btnLogin)
        waitUntil("the login event") { logins.isNotEmpty() }
        val session = UserSession.getAuthToken()
        // A non-empty token that differs from the registration token shows a new session was
        // issued.
        assertTrue(session.isNotEmpty() && session != token)

        val controller = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        // recreate destroys and rebuilds the activity. The checks below show the session lives in
        // UserSession, not in the activity.
        controller.recreate()
        assertTrue(UserSession.isLoggedIn())
        assertEquals(session, UserSession.getAuthToken())
        assertEquals(sent("13900000014"), UserSession.loadUser().fullMobile)
        // The rebuilt page shows the session's nickname.
        assertEquals(UserSession.getNickName(), controller.get().mBinding.llNickname.getRightText())
    }

    @Test
    fun weChatSignInBindsAPhoneAndSetsThePassword() {
        // The StubServer is told to accept this code for this WeChat user, so the sign-in below
        // goes through.
        LoginTestServer.server.acceptThirdPartyCode("WECHAT", "wx-code-1", "wx-user-1")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.mBinding.ckbAgreement.isChecked = true
        tap(login.mBinding.authView.findViewById(R.id.iv_login_wechat))
        // WeChat hands the code back through WXEntryActivity to the listener the tap left.
        WeChatPayHelper.getInstance().authListener.onSuccess("wx-code-1")
        // The bind-phone page starts after the backend answers. The wait only peeks, so the start
        // is left for next to take.
        waitUntil("the bind-phone page") { shadowOf(login).peekNextStartedActivity() != null }
        val bind = next(login, BindPhoneActivity::class.java)
        bind.mBinding.edtPhone.setText("13900000015")
        tap(bind.mBinding.tvCountdown)
        waitUntil("the SMS code") { smsCode("13900000015").isNotEmpty() }
        bind.mBinding.edtSms.setText(smsCode("13900000015"))
        bind.mBinding.ckbAgreement.isChecked = true
        tap(bind.mBinding.btnConfirm)
        waitUntil("the password page") { shadowOf(bind).peekNextStartedActivity() != null }

        val initPwd = next(bind, InitPwdActivity::class.java)
        // Binding alone does not log in; the session starts only once a password is set.
        assertFalse(UserSession.isLoggedIn())
        // Five characters are one short of the six the page asks for.
        initPwd.mBinding.initPwd.setText("abc12")
        initPwd.mBinding.initPwdAgain.setText("abc12")
        tap(initPwd.mBinding.btnConfirm)
        assertEquals("请设置6位数以上密码", ShadowToast.getTextOfLatestToast())
        initPwd.mBinding.initPwd.setText("abc123")
        initPwd.mBinding.initPwdAgain.setText("abc123")
        tap(initPwd.mBinding.btnConfirm)
        waitUntil("the session") { UserSession.isLoggedIn() }
        assertEquals(sent("13900000015"), UserSession.loadUser().fullMobile)
        // bindWechat on the saved user shows the WeChat account stayed linked to the bound phone.
        assertTrue(UserSession.loadUser().bindWechat)
    }

    @Test
    fun forgottenPasswordIsResetBySmsCode() {
        register("13900000016", "abc123")
        val pwd = Robolectric.buildActivity(LoginPwdActivity::class.java,
            Intent().putExtra("phone", "13900000016")).setup().get()
        // The forgot-password link opens the reset page with the phone carried over.
        tap(pwd.mBinding.tvForgetPwd)
        val retrieve = next(pwd, RetrievePwdActivity::class.java)
        assertEquals("13900000016", retrieve.mBinding.edtPhone.text.toString())
        tap(retrieve.mBinding.tvCountdown)
        waitUntil("the SMS code") { retrieve.mViewModel.sendSmsResult.value == true }
        retrieve.mBinding.edtSms.setText(smsCode("13900000016"))
        retrieve.mBinding.edtPwd.setText("new123")
        tap(retrieve.mBinding.btnLogin)
        // The page finishes once the backend accepts the code and the new password.
        waitUntil("the reset") { retrieve.isFinishing }
        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast())
        // The reset logged out the user that register had logged in.
        assertFalse(UserSession.isLoggedIn())
        logins.clear()

        // The same password page, still open behind the reset, now logs in with the new password.
        pwd.mBinding.edtPwd.setText("new123")
        pwd.mBinding.ckbAgreement.isChecked = true
        tap(pwd.mBinding.btnLogin)
        waitUntil("the login event") { logins.isNotEmpty() }
        assertTrue(UserSession.isLoggedIn())
    }

    @Test
    fun oneClickLoginUnavailableOpensThePhonePage() {
        val opener = Robolectric.buildActivity(LoginPwdActivity::class.java).setup().get()
        // start is expected to fall back to the phone page here, and next checks the activity that
        // the opener started.
        LoginActivity.start(opener)
        next(opener, LoginActivity::class.java)
    }
}
