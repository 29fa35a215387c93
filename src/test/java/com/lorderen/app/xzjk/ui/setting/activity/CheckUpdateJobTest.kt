package com.lorderen.app.xzjk.ui.setting.activity

import android.app.Application
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes
import com.mpaas.mpaasadapter.api.upgrade.MPUpgrade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 22, check update: the page asks the mPaaS upgrade service and shows either "up to date"
 * or the offered version with its notes and the update button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckUpdateJobTest {

    /** blankj's utilities as the app's start sets them up. */
    @Before
    fun start() = Utils.init(RuntimeEnvironment.getApplication())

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
