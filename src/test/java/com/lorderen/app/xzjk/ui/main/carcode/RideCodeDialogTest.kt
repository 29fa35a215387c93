/*
 * Robolectric tests of the ride-code dialog that route steps open. openDialog() builds a host
 * activity and shows a CustomDialog holding a RideCodeView with the given title. shown() then
 * finds the first code fragment in that host whose view exists. Setup goes through RideBackend:
 * sign in, open the ride code, sign a channel. Each check waits with settle until a QR code or
 * title appears. The bus test also dismisses and releases the dialog, then reopens it after the
 * server reports arrears.
 */
package com.lorderen.app.xzjk.ui.main.carcode

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kongzue.dialogx.dialogs.CustomDialog
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.ui.main.carcode.dialog.DialogMetroStandardCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.dialog.DialogStandardCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.travel.dialogview.RideCodeView
import com.lorderen.trackbase.helper.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The ride-code dialog as route details open it (CustomDialog with RideCodeView): "乘车码" shows the
 * bus code page, any other title the metro one; dismissing it releases the page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class RideCodeDialogTest {
    /**
     * A getter, because RideBackend can replace the server.
     */
    private val server get() = RideBackend.server

    @Before
    fun client() {
        // Touches RideBackend so the server address is set before agreedStart.
        RideBackend.server
        StartApp.agreedStart()
    }

    /** Opens the dialog over a page of the app, as RoutePlanDetailFragment does for a bus or metro step. */
    private lateinit var host: PayChannelManageActivity

    private fun openDialog(title: String): Pair<CustomDialog, RideCodeView> {
        host = Robolectric.buildActivity(PayChannelManageActivity::class.java, Intent()).setup().get()
        // The view is given the host's lifecycle and the step title; the title decides which code
        // page it holds.
        val view = RideCodeView(host.lifecycle, title)
        val dialog = CustomDialog.build().setCustomView(view).setCancelable(true).show(host)
        return dialog to view
    }

    private inline fun <reified T : Fragment> shown(): T? =
        RideBackend.pages(host).filterIsInstance<T>().firstOrNull { it.view != null }

    @Test
    fun busStepShowsTheCodeAndItsArrearsCheck() {
        val mobile = "13800002001"
        val token = RideBackend.signIn(mobile, realName = true)
        RideBackend.call("ride-server/api/ride/rideCodeOpen", token)
        server.setChannelSigned(mobile, "WEIXIN", true)

        val (dialog, view) = openDialog("乘车码")
        var page: DialogStandardCodeFragment? = null
        // page is reassigned each round, so it refers to the fragment that finally showed a
        // readable code.
        RideBackend.settle { page = shown(); page?.let { RideBackend.scan(it.requireView().findViewById(R.id.qr_code_img)) } != null }
        val code = RideBackend.scan(page!!.requireView().findViewById(R.id.qr_code_img))!!
        val uid = UserSession.loadUser().uid
        // The code must start with "SC", the uid, "|", the uid again and "|".
        assertTrue(String(code, Charsets.ISO_8859_1).startsWith("SC$uid|$uid|"))
        assertEquals("微信支付", page!!.requireView().findViewById<TextView>(R.id.pay_text).text.toString())
        // Reads a static flag of DialogStandardCodeFragment, which must be true once the code is
        // shown.
        assertTrue(DialogStandardCodeFragment.canGoRouteCode)

        dialog.dismiss()
        view.release()
        // The condition never holds, so this runs the looper for the full 1000 ms to let the
        // release finish.
        RideBackend.settle(1000) { false }
        assertFalse(page!!.isAdded)

        server.setRideState(mobile, false, true)
        // The reopened dialog sits on a new host, and shown() searches that one.
        openDialog("乘车码")
        RideBackend.settle { page = shown(); page?.requireView()?.findViewById<TextView>(R.id.title)?.text == "公交欠费提醒" }
        assertEquals(View.VISIBLE, page!!.requireView().findViewById<View>(R.id.no_code_layout).visibility)
        assertEquals("公交欠费提醒", page!!.requireView().findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun metroStepShowsTheMetroCode() {
        val mobile = "13800002002"
        val token = RideBackend.signIn(mobile, realName = true)
        RideBackend.call("ride-server/api/ride/rideCodeOpen", token)
        server.setChannelSigned(mobile, "ALIPAY", true)

        // Any title other than "乘车码" gives the metro page.
        openDialog("地铁码")
        var page: DialogMetroStandardCodeFragment? = null
        RideBackend.settle { page = shown(); page?.let { RideBackend.scan(it.requireView().findViewById<ImageView>(R.id.qr_code_img)) } != null }
        // The metro code's QR carries the server's code as text.
        val code = String(RideBackend.scan(page!!.requireView().findViewById(R.id.qr_code_img))!!, Charsets.ISO_8859_1)
        val uid = UserSession.loadUser().uid
        // The text is Base64-decoded before its prefix is checked, the same check the bus code
        // gets.
        assertTrue(String(android.util.Base64.decode(code, android.util.Base64.DEFAULT), Charsets.ISO_8859_1).startsWith("SC$uid|$uid|"))
    }
}
