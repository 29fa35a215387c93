/*
 * Checks HomeFragment against the stub server across five cases, each starting from
 * HomeTestSupport.prepare(). A full home with location granted, and a logged-in rider whose tiles
 * open their screens inside MainActivity. A home without location, an unread feedback reply that
 * lights the message badge, and a stopped server that shows the error page until a retry. Location
 * is granted per test through grantLocation, and nearby stations and NFC are enabled only where a
 * test needs them. The counts it waits for are item counts of the fragment's lists, read by view
 * id.
 */
package com.lorderen.app.xzjk.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.LocationManager
import android.nfc.NfcAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.SplashActivity
import com.lorderen.app.xzjk.model.request.AddPreferenceReq
import com.lorderen.app.xzjk.nfccard.uis.activity.NfcCardReaderAC
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowNfcAdapter
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.data.HomeMultiItemData
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.request.SubmitProblemReq
import com.lorderen.trackbase.util.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URI

/** Home tab: what the backend hands the home page, how it shows, where its tiles lead, and a backend that fails. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = HomeTestSupport.start()
        @AfterClass @JvmStatic fun stopServer() = HomeTestSupport.stop()
    }

    @Before
    fun setUp() = HomeTestSupport.prepare()

    /**
     * Grants both location permissions and enables the GPS provider; the no-location test skips
     * this to see the prompt instead.
     */
    private fun grantLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Item count of the fragment's list with this id, or 0 while it has no adapter yet.
     */
    private fun count(fragment: HomeFragment, id: Int) =
        fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(id).adapter?.itemCount ?: 0

    @Test
    fun homeShowsServicesMenuNoticeTemplatesNewsAndWeather() {
        grantLocation()
        val home = HomeTestSupport.host(HomeFragment.create())
        // Two services the user picked, then the "more" tile.
        HomeTestSupport.waitUntil("service grid") { count(home, R.id.functionRv) == 3 }
        // The city comes from the fixed location HomeTestSupport.start puts in system properties.
        HomeTestSupport.waitUntil("weather") { home.mBinding.tvCity.text == "徐州市" }
        HomeTestSupport.waitUntil("templates") { count(home, R.id.homeTemplateRv) == 2 }
        assertEquals("22°", home.mBinding.tvTemperature.text.toString())
        HomeTestSupport.waitUntil("top menu") { count(home, R.id.rv_top_menu) == 2 }
        assertEquals(View.VISIBLE, home.mBinding.noticeView.visibility)
        assertEquals(View.VISIBLE, home.mBinding.travelsView.visibility)
        // The permission prompt stays hidden because grantLocation ran first.
        assertEquals(View.GONE, home.mBinding.llLocationPermissionPopup.visibility)
        // The grid is on screen and the page scrolls on to the templates below it.
        HomeTestSupport.waitUntil("grid on screen") { home.mBinding.functionRv.getChildAt(2)?.getGlobalVisibleRect(Rect()) == true }
        // canScrollVertically(1) is true only when more content lies below the visible part.
        assertTrue(home.mBinding.nsv.canScrollVertically(1))
        // home_recommend_page's template is style_one, which the adapter shows as type 5; its
        // screen banner (type 7, the carousel) goes after it.
        val templates = home.mBinding.homeTemplateRv.adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf(5, 7), templates.data.map { (it as HomeMultiItemData).itemType })
        // The top banner is kept for the next start, and the day's pop-up advert has been shown.
        assertEquals(HomeTestSupport.server.baseUrl() + "files/home_top_banner.png",
            SpUtils.getInstance().getString("sp_current_top_banner_url"))
        // A time above zero shows the advert's showing was recorded for the day.
        assertTrue(SpUtils.getInstance().getLong("INTERSTITIAL_ADD_TIME") > 0)
    }

    @Test
    fun aRiderForPublicTransportSeesNearbyStationsAndTheTilesOpenTheirPages() {
        grantLocation()
        val app = RuntimeEnvironment.getApplication()
        // NFC needs the hardware flag, the system feature and the adapter enabled before the card
        // tile opens the reader.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        HomeTestSupport.loggedIn("13800000052")
        // One preferred service saved for this user before MainActivity starts, so the home's grid
        // is built with it.
        val pick = AddPreferenceReq.AddPreferenceBean().apply { id = "P1-1"; typeId = "P1" }
        runBlocking { CommonRepository.addPreference(AddPreferenceReq().apply { list = listOf(pick) }).execute() }
        // Built without setup, only as the context startFragment needs; the intent it starts is
        // then used to launch MainActivity.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        MainActivity.startFragment(splash)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // single() fails unless the pager holds exactly one HomeFragment.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        HomeTestSupport.waitUntil("nearby stations") { (home.mBinding.nearStationView.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, home.mBinding.nearStationViewLayout.visibility)
        HomeTestSupport.waitUntil("menu and services") { count(home, R.id.rv_top_menu) == 2 && count(home, R.id.functionRv) == 3 }

        fun opened(tile: View): String? {
            HomeTestSupport.tap(tile)
            HomeTestSupport.idle()
            // Drains every queued start and keeps the last, so an earlier start can't hide the
            // tile's; null when nothing started.
            return generateSequence { shadowOf(main).nextStartedActivity }.lastOrNull()?.component?.className
        }
        fun item(id: Int, position: Int) =
            home.requireView().findViewById<RecyclerView>(id).findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(NfcCardReaderAC::class.java.name, opened(item(R.id.functionRv, 1)))
        assertEquals(ExclusiveCarActivity::class.java.name, opened(item(R.id.rv_top_menu, 0)))
        // This tile starts no screen; it moves MainActivity's pager to page index 2.
        opened(item(R.id.functionRv, 0))
        assertEquals(2, main.mBinding.vpHomePager.currentItem)
    }

    @Test
    fun withoutLocationTheHomeAsksForItAndShowsNoWeather() {
        val home = HomeTestSupport.host(HomeFragment.create())
        HomeTestSupport.waitUntil("service grid") { count(home, R.id.functionRv) == 3 }
        // No permission was granted in this test, so the prompt shows.
        assertEquals(View.VISIBLE, home.mBinding.llLocationPermissionPopup.visibility)
        assertNotEquals("徐州市", home.mBinding.tvCity.text.toString())
    }

    @Test
    fun anUnreadReplyShowsTheMessageBadge() {
        HomeTestSupport.loggedIn("13800000051")
        // submitProblem returns the feedback id, which replyFeedback needs to add a reply the user
        // hasn't read.
        val id = runBlocking {
            CommonRepository.submitProblem(SubmitProblemReq().apply { mainClass = "ride_code"; detail = "扫码失败" }).execute()
        }
        HomeTestSupport.server.replyFeedback(id, "已处理")
        val home = HomeTestSupport.host(HomeFragment.create())
        HomeTestSupport.waitUntil("badge") { home.mBinding.noticeLl.isShowBadge }
    }

    @Test
    fun aFailedFirstLoadShowsTheErrorPageAndRetryLoadsAgain() {
        // The port is read before stopping, so the server can come back where the app already
        // sends its requests.
        val port = URI(System.getProperty(StubServer.PROPERTY)).port
        HomeTestSupport.server.stop()
        val home = HomeTestSupport.host(HomeFragment.create())
        HomeTestSupport.waitUntil("error page") {
            home.uiStatusManger.loadLayout.findViewById<View>(R.id.btn_reload)?.isShown == true
        }
        // Nothing loaded, so the service grid stays empty behind the error page.
        assertEquals(0, count(home, R.id.functionRv))

        // Assigned back to the shared field so the class's stopServer stops this new server.
        HomeTestSupport.server = StubServer.start(port)
        // The error page as a whole is the retry target.
        val errorPage = home.uiStatusManger.loadLayout.let { it.getChildAt(it.childCount - 1) }
        HomeTestSupport.tap(errorPage)
        HomeTestSupport.waitUntil("service grid after retry") { count(home, R.id.functionRv) == 3 }
    }
}
