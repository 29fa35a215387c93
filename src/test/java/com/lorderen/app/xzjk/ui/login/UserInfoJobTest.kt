/*
 * Runs the user page against the stub server for one logged-in user. It checks the header rows and
 * where the mobile row leads, then the nickname edit screen for blank and real input. The birthday
 * and avatar are changed by calling the page's picker and gallery listeners directly, as those
 * pickers would. Each change is waited for in UserSession, and finally the activity is recreated
 * to see the page still shows the saved values.
 */
package com.lorderen.app.xzjk.ui.login

import android.app.Activity
import com.lorderen.app.xzjk.ui.login.LoginTestServer.loggedIn
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.login.LoginTestServer.waitUntil
import com.lorderen.app.xzjk.ui.login.activity.BirthdaySelectListener
import com.lorderen.app.xzjk.ui.login.activity.EditNickNameActivity
import com.lorderen.app.xzjk.ui.login.activity.GalleryResultListener
import com.lorderen.app.xzjk.ui.login.activity.UserInfoActivity
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.setting.ShownDialog
import com.lorderen.trackbase.helper.UserSession
import com.luck.picture.lib.entity.LocalMedia
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The user page shows the session's user, and nickname, birthday and avatar changes reach the server and come back. */
@RunWith(RobolectricTestRunner::class)
class UserInfoJobTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    @Before
    fun prepare() = LoginTestServer.prepare()

    @Test
    fun nicknameBirthdayAndAvatarChangesComeBackFromTheServer() {
        loggedIn("13900000031", "abc123")
        // The controller is kept so recreate at the end can rebuild this same page.
        val controller = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        val page = controller.get()
        assertTrue(UserSession.getNickName().isNotEmpty())
        assertEquals(UserSession.getNickName(), page.mBinding.llNickname.getRightText())
        assertEquals("未设置", page.mBinding.llGender.getRightText())
        // The mobile shows as its first three digits, four stars and its last four: 13900000031
        // gives 139****0031.
        assertEquals("139****0031", page.mBinding.llMobile.getRightText())

        tap(page.mBinding.llMobile)
        // Tapping the mobile row opens a dialog. ShownDialog finds it by its title and confirms
        // it, and only then does the page start IdentityAuthActivity.
        ShownDialog.ok(ShownDialog.titled("您的账号已绑定手机号"))
        assertEquals(IdentityAuthActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)

        tap(page.mBinding.llNickname)
        // The nickname row starts EditNickNameActivity, and its intent is used to build that
        // screen.
        val intent = shadowOf(page).nextStartedActivity
        val edit = Robolectric.buildActivity(EditNickNameActivity::class.java, intent).setup().get()
        // Spaces alone count as empty: the tap only shows the prompt toast and sends nothing.
        edit.mBinding.edtNickname.setText("  ")
        tap(edit.mBinding.btnChangeNickname)
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        edit.mBinding.edtNickname.setText("小明")
        tap(edit.mBinding.btnChangeNickname)
        // The screen finishes only once the server has accepted the name, so finishing is the
        // signal to wait for.
        waitUntil("the nickname change") { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("小明", shadowOf(edit).resultIntent.getStringExtra(EditNickNameActivity.INTENT_KEY_NICK_NAME))

        // Called as the birthday picker would call it, with the date string and its year, month
        // and day.
        BirthdaySelectListener(page).onSelect("1990-05-20", 1990, 5, 20)
        waitUntil("the birthday change") { UserSession.getBirthday() == "1990-05-20" }
        assertEquals("1990-05-20", page.mBinding.llBirthday.getRightText())
        assertEquals("小明", page.mBinding.llNickname.getRightText())

        // Three bytes are enough for an upload body; the file's path is wrapped in the LocalMedia
        // the gallery would hand back.
        val picture = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        GalleryResultListener(page).onResult(arrayListOf(LocalMedia().apply { path = picture.absolutePath }))
        waitUntil("the avatar change") { !UserSession.getAvatar().isNullOrEmpty() }
        // The saved avatar is a URL under the server's files/ path, which shows the upload went
        // through the server.
        assertTrue(UserSession.getAvatar().startsWith(LoginTestServer.server.baseUrl() + "files/"))

        // recreate rebuilds the page from the session, so these values must have been stored and
        // not just shown.
        controller.recreate()
        assertEquals("小明", controller.get().mBinding.llNickname.getRightText())
        assertEquals("1990-05-20", controller.get().mBinding.llBirthday.getRightText())
    }
}
