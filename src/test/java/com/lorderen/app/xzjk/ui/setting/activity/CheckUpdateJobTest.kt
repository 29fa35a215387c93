/*
 * Runs the check-update page against upgrade answers set on MPUpgrade, and against a local
 * HttpServer that serves the offered package. openAndWait builds a page and keeps its controller,
 * then polls the main looper until the status text matches. The test walks three states: no
 * upgrade, an offered version, and that version downloaded. For the last state every earlier page
 * is destroyed and a fresh one must show the install dialog. After each test the answer is
 * cleared, the server is stopped and the downloaded file is deleted.
 */
package com.lorderen.app.xzjk.ui.setting.activity

import android.os.Looper
import android.view.View
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes
import com.lorderen.app.xzjk.StartApp
import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.InetSocketAddress

/**
 * Check update: the page asks the mPaaS upgrade service and shows either "up to date"
 * or the offered version with its notes and the update button.
 */
@RunWith(RobolectricTestRunner::class)
class CheckUpdateJobTest {

    /**
     * The app's start, and a fresh default EventBus: an earlier test whose main-thread event was
     * dropped with its looper leaves the old bus's poster stuck. No DialogX dialogs: those that
     * earlier test classes left open on screens they never closed stay in DialogX's list for the
     * whole JVM, and the install prompt waits for an empty list.
     */
    @Before
    fun start() {
        StartApp.agreedStart()
        // Sets EventBus's static default field to null by reflection, so the next getDefault call
        // builds a new bus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        BaseDialog.cleanAll()
    }

    /** Where the offered package is downloaded from. */
    private val apk = ByteArray(40_000) { it.toByte() }
    /**
     * Port 0 lets the OS choose a free loopback port, which the offered URL reads back. The single
     * context writes the whole array with its exact length as Content-Length, so a finished
     * download has exactly apk.size bytes. Every test instance starts its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/xzjk-1.3.0.apk") { exchange ->
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        start()
    }

    /** No upgrade server, and no downloaded package left for the next test's check to find. */
    @After
    fun noUpgradeServer() {
        MPUpgrade.clearCheckAnswer()
        server.stop(0)
        // "130" is the upgradeVersion given in the offer, and the path is deleted only when the
        // manager returns one.
        UpdatePackageManager.getInstance().getUpgradeApkFilePath("130")?.let { File(it).delete() }
    }

    /** The pages opened, until the user leaves them. */
    private val pages = mutableListOf<ActivityController<CheckUpdateActivity>>()

    /**
     * Fails after 10 seconds of real time, idling the main looper every 10 ms because the check
     * answer arrives off the main thread.
     */
    private fun openAndWait(status: String): CheckUpdateActivity {
        val page = Robolectric.buildActivity(CheckUpdateActivity::class.java).setup().also { pages += it }.get()
        val end = System.currentTimeMillis() + 10_000
        while (page.mBinding.tvVersionStatus.text.toString() != status) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("status stayed '${page.mBinding.tvVersionStatus.text}'")
            Thread.sleep(10)
        }
        return page
    }

    /**
     * The same loop as openAndWait, for any condition.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    @Test
    fun showsTheOfferedVersionOrUpToDate() {
        // With a null answer the page reports that it is up to date and hides the new-version
        // block.
        MPUpgrade.setCheckAnswer(null, false)
        val upToDate = openAndWait("当前已是最新版本")
        assertEquals("V1.2.0", upToDate.mBinding.tvVersion.text.toString())
        assertEquals(View.GONE, upToDate.mBinding.llNewVersion.visibility)

        MPUpgrade.setCheckAnswer(ClientUpgradeRes().apply {
            newestVersion = "1.3.0"
            // This code is the key the downloaded file is stored under; it is used here, at the
            // deletion in @After, and when locating the file below.
            upgradeVersion = "130"
            guideMemo = "修复已知问题"
            // Built from the server's actual bound port.
            downloadURL = "http://127.0.0.1:${server.address.port}/xzjk-1.3.0.apk"
        }, false)
        val offered = openAndWait("发现新版本")
        // The version label is "V" followed by newestVersion.
        assertEquals("V1.3.0", offered.mBinding.tvVersion.text.toString())
        assertEquals("修复已知问题", offered.mBinding.tvVersionMemo.text.toString())
        assertEquals(View.VISIBLE, offered.mBinding.llNewVersion.visibility)

        // "立即更新" downloads the package; the page opened again offers to install it.
        offered.mBinding.btnUpdate.performClick()
        val file = File(UpdatePackageManager.getInstance().getUpgradeApkFilePath("130"))
        // File.length is 0 while the file does not exist, so this waits for the complete
        // 40,000-byte body.
        waitUntil("the download") { file.length() == apk.size.toLong() }
        // Every page opened so far is torn down, so only the new page can own the prompt.
        pages.forEach { it.pause().stop().destroy() }
        val again = Robolectric.buildActivity(CheckUpdateActivity::class.java).setup().get()
        waitUntil("the install prompt") {
            BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>()
                .any { it.ownActivity == again && it.message.toString() == "新版本已下载完成，是否立即安装？" }
        }
    }
}
