/*
 * Opens H5Activity with either the DSBridge container (H5Fragment holding a BDWebView) or the
 * other container (MPH5Fragment holding a plain WebView) and checks the calls each one answers.
 * Calls go in by reflection on the interface object that the web view exposes, and the main looper
 * is drained after each one. Answers come out of the last script the web view evaluated: its JSON
 * string literal is parsed twice, once to unquote it and once into an object. The companion's
 * open, alipayBridgeCall, pickFromGallery and lastAnswer are shared with the bicycle and mini
 * program tests.
 */
package com.lorderen.app.xzjk.h5

import com.lorderen.app.xzjk.StartApp
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorderen.app.xzjk.h5.bdbridge.BDWebView
import com.lorderen.app.xzjk.widget.qrcode.ScanQrCodeActivity
import com.lorderen.trackbase.helper.QrCodeUtils
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * H5Activity with its two containers. Robolectric's WebView runs no script, so each test
 * makes the call the page's script makes (the JavascriptInterface the page sees) and reads the
 * answer the bridge evaluates back into the page.
 */
@RunWith(RobolectricTestRunner::class)
class H5ActivityTest {
    companion object {
        /** A local page; its script asks the sp object for a value and shows the answer. */
        const val DS_PAGE = "data:text/html,<script>window.cb2=function(r){document.title=r.data};" +
            "_dsbridge.call('lorderen.sp.get',JSON.stringify({data:'city',_dscbstub:'cb2'}))</script>"
        const val MP_PAGE = "data:text/html,<script>AlipayJSBridge.call('ls_get_app_version',{}," +
            "function(r){document.title=r.data})</script>"

        fun open(url: String, useDsBridge: Boolean): H5Activity {
            // launch runs on a host and the started intent is replayed, so the screen gets the
            // same extras a real caller would give it.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            H5Activity.launch(host, url, true, useDsBridge)
            return Robolectric.buildActivity(H5Activity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        }

        /** The page's window.AlipayJSBridge.call(action, param, callback) on the H5 container's web view. */
        fun alipayBridgeCall(webView: WebView, action: String, param: String) {
            // The exposed object takes (action, param, callbackId); the id is always cb1, which
            // lastAnswer expects.
            val bridge = shadowOf(webView).getJavascriptInterface("__h5StandInBridge")
            bridge.javaClass.getMethod("call", String::class.java, String::class.java, String::class.java)
                .apply { isAccessible = true }.invoke(bridge, action, param, "cb1")
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * The user picks an image holding a QR code of [content] in the gallery that the scan screen's
         * title-bar action opens (the picker's own screen is skipped; it ignores taps within 600 ms
         * of the last one, kept across tests).
         */
        fun pickFromGallery(scan: ScanQrCodeActivity, content: String) {
            // Setting the last click far in the past makes the next tap count, whatever earlier
            // tests clicked.
            DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
            // The title bar's right action opens the gallery picker, whose result listener is read
            // below.
            scan.onRightClick(scan.getTitleBar()!!)
            shadowOf(Looper.getMainLooper()).idle()
            val image = File(scan.cacheDir, "code.png")
            // A 400 pixel QR code of the content, written as PNG into the cache.
            image.outputStream().use { QrCodeUtils.createQrCode(content, 400)!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Feeds the file to the listener as if the picker had returned it; only compressPath
            // is set.
            SelectorProviders.getInstance().selectorConfig.onResultCallListener
                .onResult(arrayListOf(LocalMedia().apply { compressPath = image.path }))
        }

        /** The answer the container last handed to the page's callback. */
        fun lastAnswer(webView: WebView): JSONObject {
            val script = shadowOf(webView).lastEvaluatedJavascript
            // If the answer did not go to cb1, the test fails with the script itself as the
            // message.
            assertTrue(script, script.startsWith("AlipayJSBridge._back('cb1',"))
            // The second argument is a JSON string literal: JSON.parse unquotes it to text, which
            // parseObject then reads.
            return JSON.parseObject(JSON.parse(script.substringAfter("'cb1',").removeSuffix(")")) as String)
        }
    }

    @Before
    fun start() = StartApp.agreedStart()

    private fun dsCall(webView: BDWebView, method: String, args: String): String {
        // The DSBridge interface is exposed under BRIDGE_NAME; its call returns the synchronous
        // answer as a string.
        val bridge = shadowOf(webView).getJavascriptInterface(BDWebView.BRIDGE_NAME)
        val sync = bridge.javaClass.getMethod("call", String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(bridge, method, args) as String
        shadowOf(Looper.getMainLooper()).idle()
        return sync
    }

    /** The answer handed to window[callback] by the last script the bridge evaluated. */
    private fun answer(webView: BDWebView, callback: String): JSONObject {
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.contains("window['$callback']"))
        // Takes what sits between JSON.parse( and the end of the wrapper script, which is a quoted
        // JSON string.
        val literal = script.substringAfter("JSON.parse(").substringBeforeLast("));}})();")
        return JSON.parseObject(JSON.parse(literal) as String)
    }

    @Test
    fun dsBridgePageCallsItsJsObjectsAndGetsTheirAnswers() {
        val activity = open(DS_PAGE, useDsBridge = true)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<H5Fragment>().single()
        // The BDWebView is the first child of the fragment's web view frame.
        val webView = fragment.mBinding.flWebview.getChildAt(0) as BDWebView
        assertEquals(DS_PAGE, shadowOf(webView).lastLoadedUrl)

        // sp.put answers twice: code 0 synchronously and code 9999 through the cb1 callback.
        assertEquals(0, JSON.parseObject(dsCall(webView, "lorderen.sp.put",
            """{"data":{"key":"city","value":"徐州"},"_dscbstub":"cb1"}""")).getIntValue("code"))
        assertEquals(9999, answer(webView, "cb1").getIntValue("code"))
        // Reads back the value just stored under city.
        dsCall(webView, "lorderen.sp.get", """{"data":"city","_dscbstub":"cb2"}""")
        assertEquals("徐州", answer(webView, "cb2").getString("data"))
        dsCall(webView, "lorderen.device.getSystemInfo", """{"data":null,"_dscbstub":"cb3"}""")
        assertEquals("android", answer(webView, "cb3").getString("platform"))

        // An unknown method gets -1 as its synchronous answer.
        assertEquals(-1, JSON.parseObject(dsCall(webView, "lorderen.sp.nothing", """{"data":"x"}""")).getIntValue("code"))
        // closePage finishes the activity.
        dsCall(webView, "lorderen.page.closePage", """{"data":null}""")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun containerPagePluginsAnswerAndFollowThePage() {
        val activity = open(MP_PAGE, useDsBridge = false)
        // useDsBridge false puts MPH5Fragment in the screen instead of H5Fragment.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MPH5Fragment>().single()
        val webView = fragment.mBinding.flWebview.getChildAt(0) as WebView
        assertEquals(MP_PAGE, shadowOf(webView).lastLoadedUrl)

        // The version answer has code 200 and the version as its data.
        alipayBridgeCall(webView, "ls_get_app_version", "{}")
        val version = lastAnswer(webView)
        assertEquals(200, version.getIntValue("code"))
        assertEquals("1.2.0", version.getString("data"))
        // The order text is required: without it the plugin refuses before opening Alipay.
        alipayBridgeCall(webView, "ls_native_alipay", """{"type":"1","orderInfo":""}""")
        val refused = lastAnswer(webView)
        assertEquals(999, refused.getIntValue("code"))
        assertEquals("订单信息为空", refused.getString("errMsg"))
        // A page that leaves the order text out altogether gets the same refusal.
        alipayBridgeCall(webView, "ls_native_alipay", """{"type":"1"}""")
        assertEquals(999, lastAnswer(webView).getIntValue("code"))

        // The chrome client copies progress to the bar and hides the bar at 100.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
        assertEquals(40, fragment.mBinding.progressBar.progress)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, fragment.mBinding.progressBar.visibility)
    }
}
