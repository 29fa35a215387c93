/*
 * Robolectric tests of the bus ride code on the ride tab, run against RideBackend. openRideTab()
 * starts RidingActivity and returns its StandardCodeFragment once the fragment has a view. The
 * helpers then read the title, the buttons and the QR image. Tests first set the user's state
 * through RideBackend and the server, then wait with settle until the page matches, or move the
 * main looper clock on to reach the 30 s refresh. The offline test stops the server with restart()
 * and verifies the code's SM2 signature with Bouncy Castle, using the key from the cached offline
 * code.
 */
package com.lorderen.app.xzjk.ui.main.carcode

import android.content.Intent
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.repository.StandardCodeRepository
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameBindActivity
import com.lorderen.app.xzjk.ui.main.carcode.dialog.DialogMetroStandardCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.fragments.StandardCodeFragment
import com.lorderen.app.xzjk.ui.old.activitys.RidingActivity
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.JsonUtils2
import com.lorderen.trackbase.helper.TransportMode
import com.lorderen.trackbase.helper.UserSession
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithID
import org.bouncycastle.crypto.signers.SM2Signer
import org.bouncycastle.crypto.signers.StandardDSAEncoding
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The bus ride code as the ride tab shows it (RidingFragment, here in RidingActivity, the page
 * CommonJumpUtils opens for the ride tab): the code for a signed-in user with a pay channel, the
 * state screens the code checks, its 30 s refresh, and the offline code signed on the phone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class RideCodeTest {
    private val server get() = RideBackend.server

    @Before
    fun client() {
        RideBackend.server // before the app reads its address
        StartApp.agreedStart()
    }

    private fun openRideTab(): StandardCodeFragment {
        // Each call builds a new RidingActivity, so the fragment returned reflects the session as
        // it is at that moment.
        val intent = Intent().putExtra("index", "2").putExtra("codeType", "common")
        val activity = Robolectric.buildActivity(RidingActivity::class.java, intent).setup().get()
        var fragment: StandardCodeFragment? = null
        // pages() reaches nested fragments; the loop stops once a StandardCodeFragment exists and
        // has a view.
        RideBackend.settle { fragment = RideBackend.pages(activity).filterIsInstance<StandardCodeFragment>().firstOrNull(); fragment?.view != null }
        return fragment!!
    }

    private fun StandardCodeFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    /**
     * A state screen counts only when the no-code layout is visible and its title matches, so a
     * stale title behind a shown code does not count.
     */
    private fun StandardCodeFragment.shows(title: String) =
        requireView().findViewById<View>(R.id.no_code_layout).visibility == View.VISIBLE && text(R.id.title) == title
    private val StandardCodeFragment.qr get() = requireView().findViewById<ImageView>(R.id.qr_code_img)

    /** A real-named user whose ride code is open and whose Alipay channel has confirmed signing. */
    private fun riderWithChannel(mobile: String): String {
        val token = RideBackend.signIn(mobile, realName = true)
        RideBackend.call("ride-server/api/ride/rideCodeOpen", token)
        // Without a signed channel the page shows "无可用支付方式" instead of a code.
        server.setChannelSigned(mobile, "ALIPAY", true)
        return token
    }

    @Test
    fun signedInUserWithAChannelGetsTheServersCodeRefreshedEvery30s() {
        val mobile = "13800001001"
        riderWithChannel(mobile)
        val page = openRideTab()
        RideBackend.settle { RideBackend.scan(page.qr) != null }

        val code = RideBackend.scan(page.qr)!!
        val uid = UserSession.loadUser().uid
        assertTrue(String(code, Charsets.ISO_8859_1).startsWith("SC$uid|$uid|"))
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.code_layout).visibility)
        assertEquals("支付宝支付", page.text(R.id.pay_text))

        // An unpaid ride appears; the code's next refresh, 30 s on, turns the page to the arrears notice.
        server.setRideState(mobile, false, true)
        // 28 s is short of the 30 s refresh, so the code must still be shown. The settle below
        // keeps moving the clock 30 ms a round, and after about 67 rounds (2000 ms) the refresh
        // falls due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(28))
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.code_layout).visibility)
        RideBackend.settle { page.shows("公交欠费提醒") }
        assertTrue(page.shows("公交欠费提醒"))
        assertEquals("立即补缴", page.text(R.id.btn))
    }

    @Test
    fun signingOutTakesTheCodeOffTheScreen() {
        riderWithChannel("13800001006")
        val page = openRideTab()
        RideBackend.settle { RideBackend.scan(page.qr) != null }
        assertTrue(page.qr.isShown)

        // What 退出登录 in the settings does.
        UserSession.logout()
        EventBus.getDefault().post(EventMessage.Logout())
        // Runs whatever the logout event queued on the main looper before the QR's visibility is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(page.qr.isShown)
    }

    @Test
    fun metroTabShowsTheMetroCode() {
        riderWithChannel("13800001005")
        val bus = openRideTab()
        // Depth-first search for the pager title view whose tab name reads "地铁".
        fun tab(view: View): View? = when {
            view is CommonPagerTitleView && view.findViewById<TextView>(R.id.view_riding_tab_name).text == "地铁" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tab(view.getChildAt(it)) }
            else -> null
        }
        tab(bus.requireActivity().findViewById(R.id.magic_indicator))!!.performClick()
        var metro: DialogMetroStandardCodeFragment? = null
        RideBackend.settle {
            // The metro page lives in the same activity, so pages() of that activity is searched
            // until its QR decodes.
            metro = RideBackend.pages(bus.requireActivity()).filterIsInstance<DialogMetroStandardCodeFragment>().firstOrNull()
            metro?.view?.let { RideBackend.scan(it.findViewById(R.id.qr_code_img)) } != null
        }
        // Choosing the metro tab must also switch the primary transport mode.
        assertEquals(TransportMode.METRO_MODE, TransportMode.getPrimaryMode())
        val code = String(RideBackend.scan(metro!!.requireView().findViewById(R.id.qr_code_img))!!, Charsets.ISO_8859_1)
        val uid = UserSession.loadUser().uid
        assertTrue(String(Base64.decode(code, Base64.DEFAULT), Charsets.ISO_8859_1).startsWith("SC$uid|$uid|"))
    }

    @Test
    fun statesBeforeTheCode() {
        // Signed out: the login screen is a button away.
        UserSession.logout()
        // page is reassigned to a new RidingActivity for each state below, and each wait checks
        // that new page.
        var page = openRideTab()
        RideBackend.settle { page.shows("用户未登录") }
        page.requireView().findViewById<View>(R.id.btn).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(page.requireActivity()).nextStartedActivity.component!!.className)

        // Signed in but not real-named: opening the code starts with real-name binding.
        RideBackend.signIn("13800001002", realName = false)
        page = openRideTab()
        RideBackend.settle { page.shows("开通公交乘车") }
        page.requireView().findViewById<View>(R.id.btn).performClick()
        assertEquals(RealNameBindActivity::class.java.name, shadowOf(page.requireActivity()).nextStartedActivity.component!!.className)

        // Real-named with the code open but no channel signed: pay-channel management.
        val token = RideBackend.signIn("13800001003", realName = true)
        RideBackend.call("ride-server/api/ride/rideCodeOpen", token)
        page = openRideTab()
        RideBackend.settle { page.shows("无可用支付方式") }
        assertEquals("支付方式管理", page.text(R.id.btn))

        // Frozen by the operator: the customer-service popup.
        server.setChannelSigned("13800001003", "WEIXIN", true)
        server.setRideState("13800001003", true, false)
        page = openRideTab()
        RideBackend.settle { page.shows("用户账号异常") }
        assertEquals("联系客服", page.text(R.id.btn))
    }

    @Test
    fun withoutTheServerTheCachedOfflineCodeIsSignedOnThePhone() {
        riderWithChannel("13800001004")
        val page = openRideTab()
        RideBackend.settle { RideBackend.scan(page.qr) != null }
        // What MainActivity caches on GetOffLineCode: the offline code of the ride code.
        val uid = UserSession.loadUser().uid
        // Blocks until the repository returns the offline code for "SC" plus the uid, the same
        // value the online code starts with.
        val offline = runBlocking { StandardCodeRepository.getOfflineCode("SC$uid", "BUS").await() }
        UserSession.saveOfflineCode(JsonUtils2.toJson(offline), true)
        // The decrypted JSON gives the qrCodeData and privateKey that the checks below use.
        val keys = JsonUtils2.fromJson(CryptoUtils.decrypt(AppConstants.decodedValue, offline.offlineQrCodeEncryptJson), Map::class.java)

        // The refresh tap and the wait both happen while the server is stopped, so the only code
        // the page can show is one built from the cached offline data.
        RideBackend.restart {
            page.requireView().findViewById<View>(R.id.qr_code_refresh).performClick()
            // The wait ends on the offline layout: 0x15 followed by 64 signature bytes. Example:
            // with 100 data bytes the code is 169 bytes long, and 0x15 sits at index 104, which is
            // 169 − 65.
            RideBackend.settle { RideBackend.scan(page.qr)?.let { it.size > 65 && it[it.size - 65] == 0x15.toByte() } == true }
        }
        val code = RideBackend.scan(page.qr)!!
        // The code data, the time (4 bytes), 0x15, then the SM2 signature (r, s) of data and time.
        val data = Base64.decode(keys["qrCodeData"] as String, Base64.DEFAULT)
        // The code must begin with the exact data bytes.
        assertArrayEquals(data, code.copyOfRange(0, data.size))
        assertEquals(0x15, code[data.size + 4].toInt())
        assertEquals(data.size + 5 + 64, code.size)
        // The signed message is the data plus the four time bytes; the separator byte is not
        // included.
        val signed = code.copyOfRange(0, data.size + 4)
        val signature = code.copyOfRange(data.size + 5, code.size)
        assertTrue(sm2Verifies(Base64.decode(keys["privateKey"] as String, Base64.DEFAULT), signed, signature))
    }

    private fun sm2Verifies(privateKey: ByteArray, message: ByteArray, rs: ByteArray): Boolean {
        // Uses the curve parameters of sm2p256v1.
        val curve = GMNamedCurves.getByName("sm2p256v1")
        val domain = ECDomainParameters(curve.curve, curve.g, curve.n)
        // The public key is G multiplied by the private scalar; BigInteger(1, …) reads the bytes
        // as an unsigned number.
        val publicKey = ECPublicKeyParameters(curve.g.multiply(BigInteger(1, privateKey)).normalize(), domain)
        val signer = SM2Signer()
        // false selects verification. The user ID passed with the key enters the SM2 digest, so it
        // must match the one the signature was made with.
        signer.init(false, ParametersWithID(publicKey, "1234567812345678".toByteArray()))
        signer.update(message, 0, message.size)
        // The signer checks DER-encoded signatures, so the 32-byte r and s halves are encoded
        // before verification.
        val der = StandardDSAEncoding.INSTANCE.encode(curve.n, BigInteger(1, rs.copyOfRange(0, 32)), BigInteger(1, rs.copyOfRange(32, 64)))
        return signer.verifySignature(der)
    }
}
