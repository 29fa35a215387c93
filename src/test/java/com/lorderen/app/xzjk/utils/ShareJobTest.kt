/*
 * Robolectric tests of the share sheet opened by ShareHelper.share. openSheet sets up an activity,
 * calls share, settles and returns the newest CustomDialog after checking its title. tapTarget
 * clicks one of the sheet's five entries and settles again. Index 0 is the save entry and index 1
 * is a platform whose toast differs by whether its package is installed. Every path closes the
 * sheet.
 */
package com.lorderen.app.xzjk.utils

import android.Manifest
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The share sheet; its save entry saves the shown card as an image, a platform shares. */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = StartApp.agreedStart()

    /** Runs the main thread until the background save has come back. */
    private fun settle() {
        // 50 rounds of 20 ms advance the main looper's clock and give a background thread real
        // time, about one second in all.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun openSheet(): CustomDialog {
        // An activity is created and resumed before share is called.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ShareHelper.share("徐州出行", "扫码乘车更方便", "h5", "", "https://app.example/news/1", "https://app.example/download")
        settle()
        // last() takes the newest dialog if earlier ones are still listed.
        val sheet = BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>().last()
        assertEquals("徐州出行", sheet.customView.findViewById<TextView>(R.id.tv_title).text.toString())
        return sheet
    }

    private fun tapTarget(sheet: CustomDialog, index: Int) {
        val list = sheet.customView.findViewById<ViewGroup>(R.id.rv_share_list)
        // The sheet must show exactly five entries before one is tapped by index.
        assertEquals(5, list.childCount)
        list.getChildAt(index).performClick()
        settle()
    }

    @Test
    fun saveKeepsTheCardAsAnImage() {
        // Only the save test grants storage permissions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val sheet = openSheet()
        val card = sheet.customView.findViewById<View>(R.id.ll_picture_content)
        // Saving renders the card, so it must have a laid-out, non-zero size.
        assertTrue("the card is laid out", card.width > 0 && card.height > 0)

        tapTarget(sheet, 0)

        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShow)
        // Exactly one image must now be in the media store.
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            assertEquals(1, it.count)
        }
    }

    @Test
    fun aPlatformThatIsNotInstalledReportsIt() {
        val sheet = openSheet()

        tapTarget(sheet, 1)

        assertEquals("分享失败: 请先安装该应用", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShow)
    }

    @Test
    fun anInstalledPlatformHandsTheShareOnAndReportsItsFailure() {
        // With the platform's package installed, the share goes on, and the toast carries the
        // platform's own failure instead of the not-installed message.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val sheet = openSheet()

        tapTarget(sheet, 1)

        assertEquals("分享失败: 分享不可用", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isShow)
    }
}
