/*
 * A local JDK HttpServer on a free port serves a 40,000-byte APK. MPUpgrade is given a canned
 * check answer pointing at that server. HomeTestSupport runs the backend around each test. The
 * test opens MainActivity from the intent SplashActivity would start, then pauses it for
 * SettingActivity and resumes it. It polls the main looper until the offer dialog shows, taps
 * update, and polls until the APK file has the served length.
 */
package com.lorderen.trackbase.upgrade

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.SplashActivity
import com.lorderen.app.xzjk.ui.main.HomeTestSupport
import com.lorderen.app.xzjk.ui.setting.activity.SettingActivity
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.SpUtils
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

/**
 * MainActivity's upgrade check offers the new version, also when the user has visited another
 * screen meanwhile, and "update" downloads it.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeJobTest {
    /**
     * Bytes 0 to 255 repeat, since toByte wraps. The fixed size is what the downloaded file's
     * length is compared with.
     */
    private val apk = ByteArray(40_000) { it.toByte() }
    /**
     * Port 0 picks a free port, which the download URL reads back from server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/xzjk-1.3.0.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        start()
    }

    /** The backend stand-in, named before MainActivity's pages read where their server is. */
    @Before
    fun backend() = HomeTestSupport.start()

    @After
    fun stop() {
        // The canned answer is cleared so it cannot carry over into other tests. stop(0) shuts the
        // server down without waiting.
        MPUpgrade.clearCheckAnswer()
        server.stop(0)
        HomeTestSupport.stop()
    }

    /** Runs the main looper (what a tap posted runs first), until [done] holds. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        // A 10-second real-time limit. The sleep gives background threads such as the download
        // time to progress between looper runs.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /**
     * Several dialogs may be running, so the offer is the last CustomDialog whose view has tv_ver.
     */
    private fun offer() = BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>()
        .lastOrNull { it.customView?.findViewById<View>(R.id.tv_ver) != null }

    @Test
    fun mainActivityOffersTheNewVersionAndUpdateDownloadsIt() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Setting EventBus's static defaultInstance to null makes getDefault build a fresh bus.
        // This drops subscribers left by activities from earlier tests.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Preferences and session are reset so the run starts logged out, with no stored flags.
        SpUtils.getInstance().clear()
        UserSession.logout()
        MPUpgrade.setCheckAnswer(ClientUpgradeRes().apply {
            newestVersion = "1.3.0"
            upgradeVersion = "130"
            guideMemo = "修复已知问题"
            downloadURL = "http://127.0.0.1:${server.address.port}/xzjk-1.3.0.apk"
        }, false)

        // Only constructed, never created. It serves as the context that
        // MainActivity.startFragment launches from.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        MainActivity.startFragment(splash)
        // visible() is left out here. It is called only after the detour through SettingActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .create().start().postCreate(null).resume()
        // Before the answer reaches the screen, the user opens another screen and comes back.
        main.pause()
        Robolectric.buildActivity(SettingActivity::class.java).create().start().resume().pause()
        main.resume().visible()
        waitUntil("the upgrade offer") { offer() != null }
        val dialog = offer()!!
        // The dialog shows newestVersion with a "V." prefix.
        assertEquals("V.1.3.0", dialog.customView.findViewById<TextView>(R.id.tv_ver).text.toString())
        assertEquals("修复已知问题", dialog.customView.findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals(View.VISIBLE, dialog.customView.findViewById<View>(R.id.btn_cancel).visibility)

        dialog.customView.findViewById<View>(R.id.btn_ok).performClick()
        // The APK path is keyed by upgradeVersion ("130"), not by newestVersion.
        val file = File(UpdatePackageManager.getInstance().getUpgradeApkFilePath("130"))
        waitUntil("the download") { file.isFile }
        assertEquals(apk.size.toLong(), file.length())
        // The offer dialog closes once update is tapped.
        assertFalse(dialog.isShow)
    }
}
