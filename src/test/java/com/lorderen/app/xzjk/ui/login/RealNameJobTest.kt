/*
 * Runs the real-name flow against the stub server. A logged-in user opens the user page and binds
 * a name and ID card through RealNameBindActivity, and the test checks the callback, toast,
 * finishing screen and saved session. A fresh user page then loads the new details, and its
 * real-name row opens RealNameInfoActivity showing them. Last, an identity check screen is opened
 * to see that it offers the info option. The server lives for the whole class, and every test
 * starts from LoginTestServer.prepare().
 */
package com.lorderen.app.xzjk.ui.login

import android.content.Intent
import android.view.View
import com.lorderen.app.xzjk.ui.login.LoginTestServer.loggedIn
import com.lorderen.app.xzjk.ui.login.LoginTestServer.next
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.login.LoginTestServer.waitUntil
import com.lorderen.app.xzjk.ui.login.activity.RealNameBindActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameInfoActivity
import com.lorderen.app.xzjk.ui.login.activity.UserInfoActivity
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.trackbase.callback.BooleanCallback
import com.lorderen.trackbase.helper.UserSession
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
import org.robolectric.shadows.ShadowToast

/** Binding a real name marks the session, tells the caller, and the user page then shows the details. */
@RunWith(RobolectricTestRunner::class)
class RealNameJobTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    @Before
    fun prepare() = LoginTestServer.prepare()

    @Test
    fun boundRealNameShowsOnTheUserPage() {
        loggedIn("13900000051", "abc123")
        val userPage = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The page's own fetch saves the user; it lands before the binding so it can't undo it.
        waitUntil("the user page's fetch") { userPage.mViewModel.requestSuccess.value == true }
        assertEquals("未认证", userPage.mBinding.llRealname.getRightText())
        // Stays null until the bind screen's callback runs; the wait below polls it from the
        // looper.
        var bound: Boolean? = null
        RealNameBindActivity.start(userPage, BooleanCallback { bound = it })
        val bind = next(userPage, RealNameBindActivity::class.java)
        bind.mBinding.edtName.setText("张三")
        // With only the name filled the button stays disabled, so both fields are required before
        // a bind can be sent.
        assertFalse(bind.mBinding.btnLogin.isEnabled)
        bind.mBinding.idCard.setText("320303199001011234")
        tap(bind.mBinding.btnLogin)
        waitUntil("the binding") { bound != null }

        assertEquals(true, bound)
        assertEquals("实名绑定成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(bind.isFinishing)
        // After binding, the session's saved user carries realName as the string "true".
        assertEquals("true", UserSession.loadUser().realName)

        // A new page rather than the old one, so its own fetch on create loads the bound details
        // into the session.
        val refreshed = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The fetch writes the user asynchronously, so the test waits on the saved identity card
        // rather than on the page.
        waitUntil("the user's details") { !UserSession.loadUser().identityCard.isNullOrEmpty() }
        assertEquals("已认证", refreshed.mBinding.llRealname.getRightText())
        tap(refreshed.mBinding.llRealname)
        val info = next(refreshed, RealNameInfoActivity::class.java)
        assertEquals("张三", info.mBinding.tvName.text.toString())
        assertEquals("320303199001011234", info.mBinding.tvIdCard.text.toString())

        // Built directly with the masked mobile and the CHANGE_PWD scene as the extras the screen
        // reads.
        val check = Robolectric.buildActivity(IdentityAuthActivity::class.java, Intent()
            .putExtra("phone", UserSession.getMaskedMobile()).putExtra("scene", "CHANGE_PWD")).setup().get()
        waitUntil("the check types") { check.mViewModel.types.value != null }
        // Checked only after the check types arrive, since the option's visibility is set from
        // that answer.
        assertEquals(View.VISIBLE, check.mBinding.tvInfoAuth.visibility)
    }
}
