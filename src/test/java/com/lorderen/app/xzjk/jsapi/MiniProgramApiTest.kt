/*
 * Runs the mini program actions that CustomApiBridgeExtension registers, against a page started
 * with Mriver. Each action is called by name through MriverEngine.callAction, and the test reads
 * the JSONObject handed to its callback. Setup registers the bridge, runs the agreed start and
 * starts the mini program on a plain host activity. It then takes the active page and subscribes
 * this test to EventBus so scan events land in scans; teardown unsubscribes and logs out. The
 * tests cover the version and token actions and the page allow-list, the metro QR code, a gallery
 * scan that ends as an EventBus event, and h5 pay outcomes reported both in the answer and as an
 * event rendered to the page.
 */
package com.lorderen.app.xzjk.jsapi

import android.Manifest
import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.alibaba.ariver.app.api.Page
import com.alibaba.fastjson.JSONObject
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.h5.H5ActivityTest
import com.lorderen.app.xzjk.widget.qrcode.ScanQrCodeActivity
import com.lorderen.trackbase.helper.UserSession
import com.mpaas.mriver.api.engine.MriverEngine
import com.mpaas.mriver.api.integration.Mriver
import com.mpaas.mriver.integration.app.MRApp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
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
import org.robolectric.annotation.GraphicsMode

/**
 * The mini program's JS API. MainActivity registers CustomApiBridgeExtension with
 * MriverEngine; the container stand-in runs an action by name for the running mini program's page,
 * as the page's my.call would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiniProgramApiTest {
    private lateinit var host: Activity
    private lateinit var page: Page
    /**
     * Filled by onScan through EventBus; the scan test waits on it.
     */
    private val scans = mutableListOf<EventMessage.ScanQrCode>()

    @Subscribe
    fun onScan(event: EventMessage.ScanQrCode) {
        scans += event
    }

    @Before
    fun startMiniProgram() {
        // Registered before the mini program starts, as MainActivity does.
        MriverEngine.registerBridge(CustomApiBridgeExtension::class.java)
        StartApp.agreedStart()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Mriver.startApp(host, "1000000000000001", Bundle().apply { putString("page", "pages/index/index") })
        page = JsBridgeBridgeExtension.getActivePage()!!
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        UserSession.logout()
    }

    /**
     * Asserts the action was handled, drains the looper and returns the callback's answer, or null
     * if no answer came.
     */
    private fun call(action: String, params: JSONObject = JSONObject()): JSONObject? {
        var response: JSONObject? = null
        assertTrue(MriverEngine.callAction(page, action, params) { response = it })
        shadowOf(Looper.getMainLooper()).idle()
        return response
    }

    @Test
    fun appVersionAndTokenBehindTheWhitelist() {
        val version = call("bd_getAppVersion")!!
        // The test expects 1000 on an answered call and 2000 on the refusal below.
        assertEquals(1000, version.getIntValue("code"))
        assertEquals("1.2.0", version.getJSONObject("data").getString("version"))

        UserSession.saveAuthToken("token-28")
        assertEquals("token-28", call("bd_getToken")!!.getJSONObject("data").getString("token"))

        (page.app as MRApp).navigateTo("https://pay.evil.example/steal")
        page = JsBridgeBridgeExtension.getActivePage()!!
        val refused = call("bd_getToken")!!
        assertEquals(2000, refused.getIntValue("code"))
        assertEquals("当前页面不允许调用原生能力", refused.getJSONObject("data").getString("reason"))
    }

    @Test
    fun metroQrcodeNeedsItsHexText() {
        // Without hexStr the call is refused with 2000.
        assertEquals(2000, call("bd_getMetroQrcode")!!.getIntValue("code"))

        val answer = call("bd_getMetroQrcode", JSONObject().fluentPut("hexStr", "A1B2C3D4"))!!
        assertEquals(1000, answer.getIntValue("code"))
        // The data is a Base64 PNG; decoding the image must give back the hex text.
        val png = Base64.decode(answer.getJSONObject("data").getString("qrcode"), Base64.NO_WRAP)
        assertEquals("A1B2C3D4", QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeByteArray(png, 0, png.size)))
    }

    @Test
    fun scanFromAGalleryImageReachesTheApp() {
        UserSession.saveAuthToken("token-28")
        // The permissions the scan screen uses are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // bd_scan starts ScanQrCodeActivity from the host; its intent is replayed to build the
        // screen.
        call("bd_scan")
        val scan = Robolectric.buildActivity(ScanQrCodeActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()

        // A writeoff link: the app should take T123 from it and post a write-off scan event.
        H5ActivityTest.pickFromGallery(scan, "bdxuzhou://writeoff?code=T123")
        val deadline = System.currentTimeMillis() + 5000
        // Decoding does not finish within one idle, so the loop waits up to 5 seconds for the
        // event.
        while (scans.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(EventMessage.ScanQrCode.SCAN_TYPE_WRITE_OFF_ORDER, scans.single().scanType)
        assertEquals("T123", scans.single().qrCodeContent)
        assertTrue(scan.isFinishing)
    }

    @Test
    fun h5PayOutcomeIsSentToThePage() {
        val data = JSONObject().fluentPut("payType", "wechat").fluentPut("resultUrl", "pages/parking/result")
            .fluentPut("payOrderStr", JSONObject().fluentPut("prepayId", "wx-1"))
        // The answer carries code 2000 and result false, and exactly one bd_h5PayComplete event
        // with the resultUrl and resultCode false is rendered to the page.
        val response = call("bd_h5Pay", JSONObject().fluentPut("data", data))!!
        assertEquals(2000, response.getIntValue("code"))
        assertFalse(response.getJSONObject("data").getBooleanValue("result"))
        val event = (page as MRApp.MRPage).renderedEvents.single()
        assertEquals("bd_h5PayComplete", event.getString("name"))
        assertEquals("pages/parking/result", event.getJSONObject("data").getString("resultUrl"))
        assertEquals(false, event.getJSONObject("data").getBoolean("resultCode"))
    }

    @Test
    fun failedAlipayH5PayIsAnsweredAsAFailure() {
        // No Alipay on the phone: the order the page hands over is not paid.
        val data = JSONObject().fluentPut("payType", "alipay").fluentPut("resultUrl", "pages/parking/result")
            .fluentPut("payOrderStr", JSONObject().fluentPut("extend", "app_id=2021000000000000&biz_content=%7B%7D"))
        var response: JSONObject? = null
        // The Alipay answer comes later, so the callback is polled for up to 10 seconds.
        assertTrue(MriverEngine.callAction(page, "bd_h5Pay", JSONObject().fluentPut("data", data)) { response = it })
        val deadline = System.currentTimeMillis() + 10000
        while (response == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2000, response!!.getIntValue("code"))
        // The page still gets exactly one event, with resultCode false.
        val event = (page as MRApp.MRPage).renderedEvents.single()
        assertEquals(false, event.getJSONObject("data").getBoolean("resultCode"))
    }
}
