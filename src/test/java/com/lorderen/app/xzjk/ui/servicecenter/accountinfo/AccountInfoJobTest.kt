/*
 * Drives AccountInfoPageActivity against LoginTestServer, which starts once for the class and has
 * prepare() run before each test. open() logs a user in and builds the page, whose rows show the
 * masked phone number and each binding state. Binding is driven by calling the third-party
 * callbacks directly, WeChatPayHelper's authListener and AlipayAuthCallback, with codes the server
 * has been primed with through acceptThirdPartyCode. Confirmation dialogs are answered through
 * ShownDialog by their titles, and results are read back from the row texts and from
 * UserSession.loadUser().
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import com.kongzue.dialogx.interfaces.BaseDialog
import com.lorderen.app.xzjk.ui.login.LoginTestServer
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.login.LoginTestServer.waitUntil
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.servicecenter.signout.SignOutHintActivity
import com.lorderen.app.xzjk.ui.setting.ShownDialog
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.wechat.WeChatPayHelper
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Account: WeChat and Alipay are bound and unbound through base/user/bindThirdAcc, a code
 * the server refuses binds nothing, and the phone, password and sign-out rows lead on.
 */
@RunWith(RobolectricTestRunner::class)
class AccountInfoJobTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    @Before
    fun prepare() = LoginTestServer.prepare()

    private fun open(phone: String): AccountInfoPageActivity {
        LoginTestServer.loggedIn(phone, "abc123")
        return Robolectric.buildActivity(AccountInfoPageActivity::class.java).setup().get()
    }

    @Test
    fun bindsAndUnbindsWechatAndAlipay() {
        // Primes the server to accept only these codes for the two providers; any other code is
        // refused.
        LoginTestServer.server.acceptThirdPartyCode("WECHAT", "wx-code-22", "wx-user-22")
        LoginTestServer.server.acceptThirdPartyCode("ALIPAY", "ali-code-22", "ali-user-22")
        val page = open("13700000022")
        // The phone row keeps the first three and last four digits and masks the middle four.
        assertEquals("137****0022", page.mBinding.itemPhone.getRightText())
        assertEquals("未绑定", page.mBinding.itemWechat.getRightText())

        // Without the WeChat client the row only asks for it: no binding dialog opens.
        val dialogs = BaseDialog.getRunningDialogList().size
        // Counting running dialogs before and after the tap shows that no dialog opened.
        tap(page.mBinding.itemWechat)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialogs, BaseDialog.getRunningDialogList().size)
        // Registers a package named com.tencent.mm with the shadow package manager, so the next
        // tap treats the WeChat client as installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        tap(page.mBinding.itemWechat)
        // Confirming the bind dialog is what sets the authListener that the next line calls.
        ShownDialog.ok(ShownDialog.titled("绑定微信账号"))
        // WeChat hands the code back through WXEntryActivity to the listener the tap left.
        WeChatPayHelper.getInstance().authListener.onSuccess("wx-code-22")
        waitUntil("the WeChat binding") { page.mBinding.itemWechat.getRightText() == "已绑定" }
        assertTrue(UserSession.loadUser().bindWechat)

        tap(page.mBinding.itemWechat)
        // For a bound row, unbinding goes through the dialog's cancel button, as the wait below
        // confirms.
        ShownDialog.cancel(ShownDialog.titled("您的账号已绑定微信"))
        waitUntil("the WeChat unbinding") { page.mBinding.itemWechat.getRightText() == "未绑定" }
        assertFalse(UserSession.loadUser().bindWechat)

        // The Alipay SDK answers the authorisation with a code; one the server refuses binds nothing.
        AlipayAuthCallback(page).onSuccess("ali-code-unknown")
        // A refused code shows as showError, and the Alipay row still reads 未绑定.
        waitUntil("the refusal") { page.mViewModel.loadingChange.showError.value != null }
        assertEquals("未绑定", page.mBinding.itemAlipay.getRightText())
        AlipayAuthCallback(page).onSuccess("ali-code-22")
        waitUntil("the Alipay binding") { page.mBinding.itemAlipay.getRightText() == "已绑定" }
        assertTrue(UserSession.loadUser().bindAlipay)
    }

    @Test
    fun phonePasswordAndSignOutRowsLeadOn() {
        val page = open("13700000025")
        // Each call consumes and returns the next intent the page started.
        fun opened() = shadowOf(page).nextStartedActivity

        tap(page.mBinding.itemPhone)
        ShownDialog.ok(ShownDialog.titled("您的账号已绑定手机号"))
        val phone = opened()
        assertEquals(IdentityAuthActivity::class.java.name, phone.component?.className)
        // The phone row leads to identity checking with the CHANGE_MOBILE scene, and the password
        // row uses the same extra with CHANGE_PWD.
        assertEquals("CHANGE_MOBILE", phone.getStringExtra("scene"))
        tap(page.mBinding.itemChangePwd)
        assertEquals("CHANGE_PWD", opened().getStringExtra("scene"))
        tap(page.mBinding.btnSignOut)
        assertEquals(SignOutHintActivity::class.java.name, opened().component?.className)
    }
}
