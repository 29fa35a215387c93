package com.lorderen.app.xzjk.h5

import com.lorderen.app.xzjk.StartApp
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.lorderen.app.xzjk.R
import com.lorderen.trackbase.config2.YouOnBikeUrls
import com.lorderen.trackbase.helper.UserSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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
import stubserver.StubServer
import java.util.Base64

/** Job 27: the bike partner's page in BicycleH5Activity and its yb_* handlers on the JsBridge. */
@RunWith(RobolectricTestRunner::class)
class BicycleH5ActivityTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            // The port the app may already have read (it reads the setting once).
            server = StubServer.start(System.getProperty(StubServer.PROPERTY)?.let { java.net.URI(it).port } ?: 0)
            System.setProperty(StubServer.PROPERTY, server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()

        /** Registers a rider on the backend stand-in and returns the token the login screens would keep. */
        fun registerRider(mobile: String): String {
            val client = OkHttpClient()
            fun post(path: String, json: String) = client.newCall(
                Request.Builder().url(server.baseUrl() + path)
                    .post(json.toRequestBody("application/json".toMediaType())).build()
            ).execute().use { JSONObject(it.body!!.string()) }
            post("xuzhou-base-server/sms/sendSms", """{"mobile":"$mobile","smsType":"REGISTER"}""")
            val code = server.lastSmsCode(mobile)
            val reg = post("xuzhou-base-server/user/register", """{"mobile":"$mobile","password":"pw123456","code":"$code"}""")
            return reg.getJSONObject("data").getString("authToken")
        }
    }

    @Before
    fun start() = StartApp.agreedStart()

    private fun open(url: String): BicycleH5Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BicycleH5Activity.start(host, url)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(BicycleH5Activity::class.java, intent).setup().get()
        // Robolectric's WebView loads nothing: report the page as loaded, as the WebView would.
        shadowOf(activity.webView).webViewClient.onPageFinished(activity.webView, url)
        return activity
    }

    /** What the page's script does: WebViewJavascriptBridge.callHandler reaches the native side here. */
    private fun pageCalls(webView: BridgeWebView, handler: String, data: String, callbackId: String = "") {
        val side = shadowOf(webView).getJavascriptInterface("_jsbridge")
        side.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(side, handler, data, callbackId)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pageDrivesTheScreenThroughItsHandlers() {
        val url = YouOnBikeUrls.detailUrl + "orderNo=A1"
        val activity = open(url)
        val webView = activity.webView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        pageCalls(webView, "yb_addRightBarButtonItems", """[{"title":"我的钱包","action":"wallet"}]""")
        assertEquals("我的钱包", activity.findViewById<TextView>(R.id.textview).text.toString())

        pageCalls(webView, "yb_openUrl", "https://h5web.youonbike.com/record")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BicycleH5Activity::class.java.name, next.component!!.className)
        assertEquals("https://h5web.youonbike.com/record", next.getStringExtra("url"))

        pageCalls(webView, "yb_goBack", "")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signDataComesBackSignedByTheServer() {
        UserSession.saveAuthToken(registerRider("13900000027"))
        val activity = open(YouOnBikeUrls.recordListUrl + "uid=1")

        pageCalls(activity.webView, "yb_signData", "rentLat=34.26&rentLong=117.19", "cb_1")
        val deadline = System.currentTimeMillis() + 5000
        var script: String? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            script = shadowOf(activity.webView).lastEvaluatedJavascript
            if (script != null && script.contains("cb_1")) break
            Thread.sleep(50)
        }
        val message = JSONObject(script!!.substringAfter("_fromNative(").substringBeforeLast(");"))
        assertEquals("cb_1", message.getString("responseId"))
        assertEquals(256, Base64.getDecoder().decode(message.getString("responseData")).size)
    }
}
