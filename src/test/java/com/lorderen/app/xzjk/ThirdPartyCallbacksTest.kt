/*
 * Drives the app's entry points for outside callers under Robolectric: a WeChat sign-in answer, a
 * WeChat pay answer, a tapped manufacturer push and a connectivity broadcast. fromWeChat packs a
 * response into a bundle and sends it through the SDK's MMessageActV2. It then reads back the
 * intent that the shadow application recorded as started, and the test builds the entry activity
 * from that intent. tapPush does the same for the push screen. Each test then asserts on the
 * listener, callback, started intent or view state the app produced. Utils.init runs before every
 * test so the utilcode helpers have the application.
 */
package com.lorderen.app.xzjk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.lorderen.app.payment.open.PayConfig
import com.lorderen.app.payment.open.PayResultVO
import com.lorderen.app.payment.open.Payment
import com.lorderen.app.payment.wxapi.WXPayEntryActivity
import com.lorderen.app.xzjk.h5.H5Activity
import com.lorderen.app.xzjk.h5.H5Fragment
import com.lorderen.app.xzjk.push.MfrMessageActivity
import com.lorderen.app.xzjk.wxapi.WXEntryActivity
import com.lorderen.trackbase.auth.AuthListener
import com.lorderen.trackbase.wechat.WeChatPayHelper
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What WeChat, a tapped push notification and the network hand to the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThirdPartyCallbacksTest {
    /**
     * A getter, so each use reads the application Robolectric created for the current test instead
     * of one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = Utils.init(app)

    /**
     * Runs every task queued on the paused main looper; broadcasts and posted work only take
     * effect after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** WeChat answers the app as its SDK sends any message: to <app package>.wxapi.<entry>. */
    private fun fromWeChat(entry: String, resp: BaseResp): Intent {
        // The bundle carries the SDK's message token next to the response fields that toBundle
        // writes.
        val bundle = Bundle().apply {
            resp.toBundle(this)
            putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = "${app.packageName}.wxapi.$entry"
            this.bundle = bundle
        })
        // The send only records a started activity under Robolectric, so the intent is read back
        // here and the caller replays it.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun weChatSignInAnswerReachesTheListenerAndTheEntryCloses() {
        val codes = mutableListOf<String>()
        // Every outcome is recorded as a string, so the assertion also catches a stray error or
        // cancel call.
        WeChatPayHelper.getInstance().authListener = object : AuthListener {
            override fun onSuccess(authCode: String) { codes += authCode }
            override fun onError() { codes += "error" }
            override fun onCancel() { codes += "cancel" }
        }
        // ERR_OK with code CODE-1 should make the entry call onSuccess once with that code,
        // leaving codes as [CODE-1].
        val intent = fromWeChat("WXEntryActivity", SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "CODE-1" })
        // Only create is run, so the answer must be handled and the activity finished during
        // onCreate.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get()

        assertEquals(listOf("CODE-1"), codes)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun weChatPayAnswerReachesTheDirectPayCallback() {
        // Payment gets init and a config with the WeChat app id before startWxPay; the lambda
        // passed there is the callback the pay entry activity must reach.
        Payment.getInstance().init(app)
        Payment.getInstance().setPayConfig(PayConfig.Builder().setWxAppId("wx-app").build())
        val results = mutableListOf<PayResultVO>()
        Payment.getInstance().startWxPay(app, """{"appId":"wx-app","prepayId":"P1"}""") { results += it }

        val intent = fromWeChat("WXPayEntryActivity", PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        // The app's name for the entry is an alias of the payment module's activity.
        assertEquals(WXPayEntryActivity::class.java.name,
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.targetActivity)
        // The activity is built from the target class that the alias resolves to, with WeChat's
        // intent unchanged.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).create().get()

        // single() also fails if the callback ran more than once.
        assertEquals(9999, results.single().code)
        assertTrue(entry.isFinishing)
    }

    private fun tapPush(body: String): Intent {
        // The push payload is the JSON in the body extra; its body.after_open chooses what opens.
        val intent = Intent(app, MfrMessageActivity::class.java).putExtra("body", body)
        Robolectric.buildActivity(MfrMessageActivity::class.java, intent).create()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aTappedPushOpensItsPageOrTheHome() {
        // go_activity with a link: the started intent carries that link as its data and resolves
        // through the manifest to SchemeActivity.
        val page = tapPush("""{"body":{"after_open":"go_activity","activity":"bdxuzhou://app/setting"}}""")
        assertEquals(Uri.parse("bdxuzhou://app/setting"), page.data)
        assertEquals(SchemeActivity::class.java.name, app.packageManager.resolveActivity(page, 0)!!.activityInfo.name)

        // go_app with no link: the home screen is started by explicit component.
        val home = tapPush("""{"body":{"after_open":"go_app"}}""")
        assertEquals(MainActivity::class.java.name, home.component!!.className)
    }

    @Test
    fun losingTheNetworkShowsTheWebPageErrorState() {
        // A plain host activity, because H5Activity.launch starts the web screen from a caller.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        H5Activity.launch(host, "data:text/html,<p>page</p>", true, true)
        val web = Robolectric.buildActivity(H5Activity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val page = web.supportFragmentManager.fragments.filterIsInstance<H5Fragment>().single()

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network plus the system broadcast is what the page sees when the phone
        // goes offline; idle delivers the broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()

        // The visible reload button is the sign of the error state.
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.btn_reload).visibility)
    }
}
