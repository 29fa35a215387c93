package com.lorderen.app.xzjk.ui.setting.activity

import android.os.Looper
import android.view.View
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes
import com.lorderen.app.xzjk.StartApp
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade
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

/**
 * Job 22, check update: the page asks the mPaaS upgrade service and shows either "up to date"
 * or the offered version with its notes and the update button.
 */
@RunWith(RobolectricTestRunner::class)
class CheckUpdateJobTest {

    /**
     * The app's start, and a fresh default EventBus: an earlier test whose main-thread event was
     * dropped with its looper leaves the old bus's poster stuck.
     */
    @Before
    fun start() {
        StartApp.agreedStart()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun noUpgradeServer() = MPUpgrade.clearCheckAnswer()

    private fun openAndWait(status: String): CheckUpdateActivity {
        val page = Robolectric.buildActivity(CheckUpdateActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (page.mBinding.tvVersionStatus.text.toString() != status) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) fail("status stayed '${page.mBinding.tvVersionStatus.text}'")
            Thread.sleep(10)
        }
        return page
    }

    @Test
    fun showsTheOfferedVersionOrUpToDate() {
        MPUpgrade.setCheckAnswer(null, false)
        val upToDate = openAndWait("当前已是最新版本")
        assertEquals("V1.2.0", upToDate.mBinding.tvVersion.text.toString())
        assertEquals(View.GONE, upToDate.mBinding.llNewVersion.visibility)

        MPUpgrade.setCheckAnswer(ClientUpgradeRes().apply {
            newestVersion = "1.3.0"
            upgradeVersion = "130"
            guideMemo = "修复已知问题"
        }, false)
        val offered = openAndWait("发现新版本")
        assertEquals("V1.3.0", offered.mBinding.tvVersion.text.toString())
        assertEquals("修复已知问题", offered.mBinding.tvVersionMemo.text.toString())
        assertEquals(View.VISIBLE, offered.mBinding.llNewVersion.visibility)
    }
}
