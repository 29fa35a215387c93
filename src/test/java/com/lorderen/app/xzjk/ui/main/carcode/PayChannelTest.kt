/*
 * Robolectric tests that walk from PayChannelManageActivity to the bus and metro channel pages and
 * change channels through the RideBackend server. Before each test, both channel apps are
 * installed in the shadow package manager, because signing hands over to them. next() follows each
 * recorded activity start and builds the next page from the real intent. row(), state() and act()
 * lay out the channel list and read or tap a row by its visible name. Server changes are made with
 * setChannelSigned, and each test then polls with settle until the page reflects them.
 */
package com.lorderen.app.xzjk.ui.main.carcode

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelPaymentActivity
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.MetroPayChannelActivity
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.PayChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Pay management as the ride code opens it: from PayChannelManageActivity to the bus and metro
 * channel pages, where a channel is opened (signed in its app, confirmed by the channel), made
 * the default, closed and the closing undone, each through the ride server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class PayChannelTest {
    /**
     * A getter, because RideBackend.restart can swap the server object.
     */
    private val server get() = RideBackend.server

    @Before
    fun client() {
        // Initialises RideBackend first, so the server address is set before the app starts.
        RideBackend.server
        StartApp.agreedStart()
        // The channels' own apps, which signing hands over to.
        for (app in listOf("com.eg.android.AlipayGphone", "com.tencent.mm")) {
            // Registers each package with one signature in the shadow package manager, so the app
            // finds the channel's app installed.
            shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
                packageName = app
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature("3082"))
            })
        }
    }

    /**
     * Consumes one entry from the activity's list of recorded starts. It fails if that start is
     * not of the expected type, and otherwise builds and sets up the page with the real intent.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The row of the channel list that names the channel, or null. */
    private fun row(activity: Activity, name: String): View? {
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // RecyclerView creates child views only during layout, so the list is measured and laid
        // out here at 1080 px wide and at most 4000 px high. Rows beyond that height do not exist
        // and are not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // Only rows laid out above are searched; the first whose channel name matches is returned.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_payment_channel_name)?.text == name }
    }

    /** What the row shows: its state text, or the default badge. */
    private fun state(activity: Activity, name: String): String? = row(activity, name)?.let {
        // The default badge takes precedence: a row showing it reports "默认支付" whatever its state
        // text says.
        if (it.findViewById<View>(R.id.default_pay).visibility == View.VISIBLE) "默认支付"
        else it.findViewById<TextView>(R.id.tv_payment_channel_state).text.toString()
    }

    /** Taps the row, then the action in the bottom list that opens. */
    private fun act(activity: Activity, name: String, action: String) {
        // The !! makes the test fail here when no row carries the name.
        row(activity, name)!!.performClick()
        // The bottom list opens asynchronously, so the test waits up to 2 s for the action text to
        // be shown before tapping it.
        RideBackend.settle(2000) { find(activity.window.decorView, action) != null }
        find(activity.window.decorView, action)!!.performClick()
    }

    /**
     * Depth-first search from the given view. It returns the first visible TextView whose text
     * equals the given text exactly, in child order, or null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Asks the server for the ride code's default channel; a missing or JSON-null value becomes a
     * Kotlin null.
     */
    private fun defaultChannel(token: String) =
        RideBackend.call("ride-server/api/ride/rideCodeInfo", token).getAsJsonObject("data")["defaultPayChannel"]?.takeIf { !it.isJsonNull }?.asString

    @Test
    fun busChannelIsOpenedMadeDefaultClosedAndUndone() {
        val mobile = "13800004001"
        val token = RideBackend.signIn(mobile, realName = true)
        RideBackend.call("ride-server/api/ride/rideCodeOpen", token)

        val manage = Robolectric.buildActivity(PayChannelManageActivity::class.java, Intent()).setup().get()
        // item_payment leads to PayChannelPaymentActivity and item_xz_pay from there to
        // PayChannelActivity; each step is checked by next().
        manage.findViewById<View>(R.id.item_payment).performClick()
        val payment = next(manage, PayChannelPaymentActivity::class.java).get()
        payment.findViewById<View>(R.id.item_xz_pay).performClick()
        // The controller is kept so the page can be paused and resumed later.
        val controller = next(payment, PayChannelActivity::class.java)
        val page = controller.get()
        RideBackend.settle { state(page, "支付宝") == "未开通" }
        assertEquals("未开通", state(page, "支付宝"))
        // Each channel row shows the channel's picture.
        val pictured = { listOf("支付宝", "微信支付", "云闪付", "数字人民币").all { row(page, it)!!.findViewById<ImageView>(R.id.iv_payment_channel).drawable != null } }
        RideBackend.settle(done = pictured)
        assertTrue(pictured())

        // Opening Alipay: the server starts the signing, Alipay confirms it, the 3 s poll sees it.
        act(page, "支付宝", "开启支付宝支付方式")
        RideBackend.settle { state(page, "支付宝") == "签约中" }
        assertEquals("签约中", state(page, "支付宝"))
        server.setChannelSigned(mobile, "ALIPAY", true)
        RideBackend.settle { state(page, "支付宝") == "默认支付" }
        assertEquals("默认支付", state(page, "支付宝"))

        // A second channel, signed in WeChat, is made the default.
        server.setChannelSigned(mobile, "WEIXIN", true)
        // WeChat was signed on the server, not through this page, so a pause and resume is used to
        // make the page reload the list.
        controller.pause().resume()
        RideBackend.settle { state(page, "微信支付") == "已开启" }
        act(page, "微信支付", "设为默认支付方式")
        RideBackend.settle { state(page, "微信支付") == "默认支付" }
        // Checks the default on the server as well as on screen.
        assertEquals("WEIXIN", defaultChannel(token))
        // Once WeChat is the default, Alipay loses the badge and shows its own state text again.
        assertEquals("已开启", state(page, "支付宝"))

        // Closing Alipay waits for the channel; until then it can be undone.
        act(page, "支付宝", "关闭支付宝支付方式")
        // Closing only reaches the pending state, because the channel never confirms it here, and
        // that is the state the undo action is offered in.
        RideBackend.settle { state(page, "支付宝") == "关闭中" }
        act(page, "支付宝", "撤销关闭")
        RideBackend.settle { state(page, "支付宝") == "已开启" }
        assertEquals("已开启", state(page, "支付宝"))
    }

    @Test
    fun metroChannelIsOpenedInWeChat() {
        val mobile = "13800004002"
        val token = RideBackend.signIn(mobile, realName = true)
        RideBackend.call("ride-server/api/ride/rideCodeOpen", token)

        val payment = Robolectric.buildActivity(PayChannelPaymentActivity::class.java, Intent()).setup().get()
        // item_xz_metro_pay leads to the metro channel page instead of the bus one.
        payment.findViewById<View>(R.id.item_xz_metro_pay).performClick()
        val page = next(payment, MetroPayChannelActivity::class.java).get()
        RideBackend.settle { state(page, "微信支付") == "未开通" }
        // The metro page lists only the metro's channels.
        assertEquals(null, row(page, "云闪付"))

        act(page, "微信支付", "开启微信支付方式")
        RideBackend.settle { state(page, "微信支付") == "签约中" }
        server.setChannelSigned(mobile, "WEIXIN", true)
        RideBackend.settle { state(page, "微信支付") == "默认支付" }
        assertEquals("默认支付", state(page, "微信支付"))
        assertEquals("WEIXIN", defaultChannel(token))
    }
}
