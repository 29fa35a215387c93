/*
 * Tests the bike partner's web screen and the app routes that lead to it, against a local
 * StubServer whose address the app reads from a system property. homePage registers a rider on
 * that server and stores the token. It grants permissions, fakes a location fix through the
 * amap.location properties and opens MainActivity as the splash would. bikePageOpened then polls
 * the home page's started intents until a BicycleH5Activity appears, and aes decodes the tail of
 * its url. open and pageCalls drive BicycleH5Activity directly: they report the page as loaded and
 * call the bridge's send method as the page's script does. leave tears down the home page, RxJava
 * hooks, the EventBus registration and the location properties so one test's work cannot reach the
 * next.
 */
package com.lorderen.app.xzjk.h5

import android.Manifest
import android.app.Activity
import android.os.Bundle
import com.lorderen.app.xzjk.StartApp
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject as FastJson
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.SplashActivity
import com.lorderen.app.xzjk.jsapi.CustomApiBridgeExtension
import com.lorderen.app.xzjk.jsapi.JsBridgeBridgeExtension
import com.lorderen.app.xzjk.ui.travel.activitys.ChooseLocationActivity
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.widget.qrcode.ScanQrCodeActivity
import com.lorderen.trackbase.config2.YouOnBikeUrls
import com.lorderen.trackbase.helper.UserSession
import com.mpaas.mriver.api.engine.MriverEngine
import com.mpaas.mriver.api.integration.Mriver
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import stubserver.StubServer
import java.util.Base64

/**
 * The bike partner's page in BicycleH5Activity and its yb_* handlers on the JsBridge; the
 * app's ways to it (public-bike links, a scanned bike code).
 */
@RunWith(RobolectricTestRunner::class)
class BicycleH5ActivityTest {
    companion object {
        /**
         * Shared by the whole class: one server runs from startBackend to stopBackend.
         */
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            // The port the app may already have read (it reads the setting once).
            server = StubServer.start(System.getProperty(StubServer.PROPERTY)?.let { java.net.URI(it).port } ?: 0)
            // Publishes the server's actual address for the app to read.
            System.setProperty(StubServer.PROPERTY, server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()

        /** Registers a rider on the backend stand-in and returns the token the login screens would keep. */
        fun registerRider(mobile: String): String {
            val client = OkHttpClient()
            // Posts JSON to the server and parses the answer; execute blocks until the reply, and
            // use closes the response.
            fun post(path: String, json: String) = client.newCall(
                Request.Builder().url(server.baseUrl() + path)
                    .post(json.toRequestBody("application/json".toMediaType())).build()
            ).execute().use { JSONObject(it.body!!.string()) }
            post("xuzhou-base-server/sms/sendSms", """{"mobile":"$mobile","smsType":"REGISTER"}""")
            // The SMS code is read straight from the server, so sendSms has to come first.
            val code = server.lastSmsCode(mobile)
            val reg = post("xuzhou-base-server/user/register", """{"mobile":"$mobile","password":"pw123456","code":"$code"}""")
            // The token sits at data.authToken in the register answer.
            return reg.getJSONObject("data").getString("authToken")
        }
    }

    /**
     * Kept so leave can shut the home page down; it stays null in tests that never open it.
     */
    private var home: ActivityController<MainActivity>? = null

    /** The rider leaves the home page, so its requests don't land in the next test. */
    @After
    fun leave() {
        home?.pause()?.stop()?.destroy()
        // Undoes any error handler a test installed, such as the one in
        // signDataTheServerRefusesDoesNotCrashTheApp.
        RxJavaPlugins.reset()
        // A search-address link leaves CommonJumpUtils waiting for the chosen place.
        if (EventBus.getDefault().isRegistered(CommonJumpUtils)) EventBus.getDefault().unregister(CommonJumpUtils)
        // Clears the faked location so a later test starts without one.
        System.clearProperty("amap.location")
        System.clearProperty("amap.location.address")
    }

    /** A signed-in rider on the home page as the splash opens it, location allowed and at a fix. */
    private fun homePage(mobile: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Registers a new rider on every call, so each test passes its own mobile number.
        UserSession.saveAuthToken(registerRider(mobile))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Latitude and longitude read as the current fix; the same latitude shows up as rentLat in
        // the order link.
        System.setProperty("amap.location", "34.26,117.19")
        System.setProperty("amap.location.address", "江苏省徐州市云龙区")
        // The splash is only built, not created: it serves as the context whose started intent
        // becomes the home page's.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        MainActivity.startFragment(splash)
        home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // Lets the home page's queued startup work run.
        shadowOf(Looper.getMainLooper()).idle()
        return home!!.get()
    }

    /** The partner's page the home page opens next, with the server's bicycle/aes answer (it opens others too). */
    private fun bikePageOpened(main: MainActivity): String {
        // The home page's requests go to a real HTTP server on other threads, so the loop
        // alternates draining the main looper with sleeping, for up to 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Drains every intent started since the last pass and skips pages other than the bike
            // page; return leaves bikePageOpened from inside the inline lambdas.
            generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == BicycleH5Activity::class.java.name }
                ?.let { return it.getStringExtra("url")!! }
            Thread.sleep(50)
        }
        // Reaching the deadline without a bike page fails the test.
        throw AssertionError("no bike page opened")
    }

    /** The rider and bike the stand-in packed into its bicycle/aes answer. */
    private fun aes(url: String, prefix: String) =
        JSONObject(String(Base64.getDecoder().decode(url.removePrefix(prefix))))

    @Test
    fun publicBikeLinksOfAMiniProgramOpenTheTripListAndTheOrder() {
        val main = homePage("13900000271")
        // Starts the mini program so JsBridgeBridgeExtension has an active page to run actions on.
        Mriver.startApp(main, "1000000000000001", Bundle().apply { putString("page", "pages/index/index") })
        val page = JsBridgeBridgeExtension.getActivePage()!!
        // Calls bd_openNativePage as the page would, ignoring the callback.
        fun link(url: String) = MriverEngine.callAction(page, "bd_openNativePage", FastJson().fluentPut("url", url)) {}

        link("bdxuzhou://startapp?pages=publicBikeTravelList")
        // publicBikeTravelList should open the record list link with page set to trip.
        assertEquals("trip", aes(bikePageOpened(main), YouOnBikeUrls.recordListUrl).getString("page"))
        link("bdxuzhou://startapp?pages=publicBikeOrder")
        // publicBikeOrder opens the detail link; its rentLat comes from the fix set in homePage.
        assertEquals("34.26", aes(bikePageOpened(main), YouOnBikeUrls.detailUrl).getString("rentLat"))
    }

    @Test
    fun searchAddressLinkOpensThePlaceSearchEachTime() {
        MriverEngine.registerBridge(CustomApiBridgeExtension::class.java) // as MainActivity does
        // A plain activity hosts the mini program here, and no rider is signed in.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Mriver.startApp(host, "1000000000000001", Bundle().apply { putString("page", "pages/index/index") })
        val page = JsBridgeBridgeExtension.getActivePage()!!
        // The rider backs out of the place search without choosing and taps the page's link again.
        repeat(2) {
            // callAction returns whether the action was handled; both taps must be handled and
            // each must start ChooseLocationActivity again.
            assertTrue(MriverEngine.callAction(page, "bd_openNativePage",
                FastJson().fluentPut("url", "bdxuzhou://startapp?pages=searchAddress")) {})
            shadowOf(Looper.getMainLooper()).idle()
            // Read from the application's record of started activities.
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(ChooseLocationActivity::class.java.name, started.component!!.className)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the code's picture is drawn and read
    fun aBikeCodeScannedFromTheHomePageOpensItsOrder() {
        val main = homePage("13900000272")
        // Opens the more menu, whose dialog holds the scan entry.
        main.findViewById<View>(R.id.fl_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.scan_func).performClick()
        // The scan screen is started for a result; other started activities are skipped until it
        // appears.
        val scanFor = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .first { it.intent.component?.className == ScanQrCodeActivity::class.java.name }
        val scan = Robolectric.buildActivity(ScanQrCodeActivity::class.java, scanFor.intent).setup().get()
        // The picked image holds a QR code of 88012345; the scan screen decodes it and finishes
        // with it as its result.
        H5ActivityTest.pickFromGallery(scan, "88012345")
        val deadline = System.currentTimeMillis() + 5000
        // Decoding does not finish within one idle, so the loop drains the looper until the scan
        // screen finishes or 5 seconds pass.
        while (!scan.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Hands the scan screen's result code and intent back to the home page, as the system
        // would on return.
        shadowOf(main).receiveResult(scanFor.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)

        // The order link carries the scanned code as qrCode and order as page.
        val order = aes(bikePageOpened(main), YouOnBikeUrls.detailUrl)
        assertEquals("88012345", order.getString("qrCode"))
        assertEquals("order", order.getString("page"))
    }
    @Before
    fun start() = StartApp.agreedStart()

    private fun open(url: String): BicycleH5Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // start only sends an intent; the screen is built from that intent below.
        BicycleH5Activity.start(host, url)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(BicycleH5Activity::class.java, intent).setup().get()
        // Robolectric's WebView loads nothing: report the page as loaded, as the WebView would.
        shadowOf(activity.webView).webViewClient.onPageFinished(activity.webView, url)
        return activity
    }

    /** What the page's script does: WebViewJavascriptBridge.callHandler reaches the native side here. */
    private fun pageCalls(webView: BridgeWebView, handler: String, data: String, callbackId: String = "") {
        // _jsbridge is the object the web view exposes to the page's script; send is reached by
        // reflection with accessibility forced on.
        val side = shadowOf(webView).getJavascriptInterface("_jsbridge")
        side.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(side, handler, data, callbackId)
        // Runs whatever the handler queued on the main looper before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pageDrivesTheScreenThroughItsHandlers() {
        val url = YouOnBikeUrls.detailUrl + "orderNo=A1"
        val activity = open(url)
        val webView = activity.webView
        // The screen should load exactly the link it was started with.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // A list with one button: its title becomes the title bar's text.
        pageCalls(webView, "yb_addRightBarButtonItems", """[{"title":"我的钱包","action":"wallet"}]""")
        assertEquals("我的钱包", activity.findViewById<TextView>(R.id.textview).text.toString())

        // yb_openUrl opens another BicycleH5Activity with the link in its url extra.
        pageCalls(webView, "yb_openUrl", "https://h5web.youonbike.com/record")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BicycleH5Activity::class.java.name, next.component!!.className)
        assertEquals("https://h5web.youonbike.com/record", next.getStringExtra("url"))

        // yb_goBack with no data closes the screen.
        pageCalls(webView, "yb_goBack", "")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun signDataComesBackSignedByTheServer() {
        // Signing needs a signed-in rider, so a token from a real registration is stored first.
        UserSession.saveAuthToken(registerRider("13900000027"))
        val activity = open(YouOnBikeUrls.recordListUrl + "uid=1")

        // cb_1 is the callback id that the answer must echo as responseId.
        pageCalls(activity.webView, "yb_signData", "rentLat=34.26&rentLong=117.19", "cb_1")
        val deadline = System.currentTimeMillis() + 5000
        var script: String? = null
        // The server answers on another thread; the loop waits up to 5 seconds for an evaluated
        // script that mentions cb_1.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            script = shadowOf(activity.webView).lastEvaluatedJavascript
            if (script != null && script.contains("cb_1")) break
            Thread.sleep(50)
        }
        // The evaluated script wraps the message in _fromNative(...); the JSON between the
        // parentheses is taken out.
        val message = JSONObject(script!!.substringAfter("_fromNative(").substringBeforeLast(");"))
        assertEquals("cb_1", message.getString("responseId"))
        // The test expects the Base64 signature to decode to 256 bytes.
        assertEquals(256, Base64.getDecoder().decode(message.getString("responseData")).size)
    }

    @Test
    fun signDataTheServerRefusesDoesNotCrashTheApp() {
        // What reaches RxJava's error handler would end the app on a phone.
        val crashes = mutableListOf<Throwable>()
        // Errors are collected instead of thrown, so anything reaching the global handler fails
        // the assertion below.
        RxJavaPlugins.setErrorHandler { crashes += it }
        // Logging out leaves no token for the signing request.
        UserSession.logout()
        val activity = open(YouOnBikeUrls.recordListUrl + "uid=1")

        // No rider signed in: the server refuses to sign.
        pageCalls(activity.webView, "yb_signData", "rentLat=34.26&rentLong=117.19", "cb_2")
        // No answer is awaited; the loop only gives the refused request 2 seconds to come back and
        // be handled.
        val deadline = System.currentTimeMillis() + 2000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // The screen stays open after the refusal.
        assertFalse(activity.isFinishing)
    }
}
