/*
 * Robolectric tests of the group-code pages, the frozen-code customer-service popup and the
 * service authorisation page, run against the RideBackend server. Each test signs a user in, opens
 * the ride code and marks a pay channel as signed through RideBackend. It then hosts the page
 * under test and polls with RideBackend.settle until the server's answers have reached the views.
 * Group-code pages are added one at a time to a fresh PayChannelManageActivity, which only serves
 * as a FragmentActivity host.
 */
package com.lorderen.app.xzjk.ui.main.carcode

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.main.carcode.activitys.ServiceAuthActivity
import com.lorderen.app.xzjk.ui.main.carcode.dialog.DialogSameRouteCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.fragments.MetroSameRouteCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.fragments.SameRouteCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.fragments.StandardCodeFragment
import com.lorderen.app.xzjk.ui.old.activitys.RidingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The group code (同行码) pages, which nothing in the app opens yet: each is shown here in an app
 * page as it would be; the customer-service popup of a frozen ride code; the service
 * authorisation page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class GroupCodeTest {
    /**
     * A getter rather than a stored value, because RideBackend.restart can replace the server.
     */
    private val server get() = RideBackend.server

    @Before
    fun client() {
        // Touching RideBackend initialises the object, which starts the server and sets its
        // address property before agreedStart lets the app read it.
        RideBackend.server
        StartApp.agreedStart()
    }

    private fun show(page: Fragment): Fragment {
        // Every call builds a new host with an empty intent, so each page in the loop gets its own
        // activity.
        val host = Robolectric.buildActivity(PayChannelManageActivity::class.java, Intent()).setup().get()
        // commitNow() creates the fragment's view synchronously, so callers can call requireView()
        // on the returned page straight away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    /**
     * Reads the visible text of a TextView in the fragment; it throws if the fragment has no view
     * yet.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun groupCodeIsOpenedThenShown() {
        val mobile = "13800003001"
        val token = RideBackend.signIn(mobile, realName = true)
        RideBackend.call("ride-server/api/ride/rideCodeOpen", token)
        server.setChannelSigned(mobile, "ALIPAY", true)

        val none = show(SameRouteCodeFragment.newInstance())
        // Before togetherCodeOpen is called, the page has no group code, so its title shows the
        // no-code text.
        RideBackend.settle { none.text(R.id.title) == "暂无可用同行码" }
        assertEquals("暂无可用同行码", none.text(R.id.title))

        // Opened in the mini program; each page then shows the group code's QR.
        val opened = RideBackend.call("ride-server/api/ride/togetherCodeOpen", token)
            .getAsJsonObject("data")["togetherCodeId"].asString
        // The same opened group code has to appear on the bus page, the dialog page and the metro
        // page.
        for (page in listOf(SameRouteCodeFragment.newInstance(), DialogSameRouteCodeFragment.newInstance(), MetroSameRouteCodeFragment.newInstance())) {
            show(page)
            // scan() returns null while the image is missing or is not yet a readable QR code, so
            // this wait ends only once a code can be decoded.
            RideBackend.settle { RideBackend.scan(page.requireView().findViewById(R.id.qr_code_img)) != null }
            // ISO_8859_1 maps each byte to exactly one character, so the raw bytes survive as a
            // String that can be compared with a prefix.
            var code = String(RideBackend.scan(page.requireView().findViewById<ImageView>(R.id.qr_code_img))!!, Charsets.ISO_8859_1)
            // The metro page's QR carries the code as text, the bus pages its bytes.
            if (page is MetroSameRouteCodeFragment) code = String(android.util.Base64.decode(code, android.util.Base64.DEFAULT), Charsets.ISO_8859_1)
            // The message names the page class and its code, so a failure shows which of the three
            // pages was wrong.
            assertTrue(page.javaClass.simpleName + ": " + code, code.startsWith("$opened|"))
            assertEquals("支付宝支付", page.text(R.id.pay_text))
        }
    }

    @Test
    fun frozenCodeOffersCustomerService() {
        val mobile = "13800003002"
        val token = RideBackend.signIn(mobile, realName = true)
        RideBackend.call("ride-server/api/ride/rideCodeOpen", token)
        server.setChannelSigned(mobile, "ALIPAY", true)
        // In these tests the first flag of setRideState leads to the frozen screen, and the second
        // flag to the arrears screen.
        server.setRideState(mobile, true, false)

        val activity = Robolectric.buildActivity(RidingActivity::class.java, Intent()).setup().get()
        var page: StandardCodeFragment? = null
        RideBackend.settle {
            // pages() includes nested fragments, because StandardCodeFragment sits inside
            // RidingActivity's own fragments.
            page = RideBackend.pages(activity).filterIsInstance<StandardCodeFragment>().firstOrNull()
            // The view check comes first, because text() needs requireView() and would throw
            // before the view exists.
            page?.view != null && page!!.text(R.id.title) == "用户账号异常"
        }
        page!!.requireView().findViewById<View>(R.id.btn).performClick()
        // Waits up to 1000 ms for the popup that the title's button opens.
        RideBackend.settle(1000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item_call_phone).performClick()
        // The tap on the call item is checked through the text of the latest toast.
        assertEquals("400-555-0100", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serviceAuthorisationLeadsToPayManagement() {
        val activity = Robolectric.buildActivity(ServiceAuthActivity::class.java, Intent()).setup().get()
        activity.findViewById<View>(R.id.agree_btn).performClick()
        // Agreeing must start PayChannelManageActivity; the component name of the next started
        // intent shows that.
        assertEquals(PayChannelManageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
