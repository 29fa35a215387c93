/*
 * Opens ExclusiveCarActivity against the StubServer that ExclusiveCarTestKit starts once per
 * class, and checks the tab pages it builds. The first test walks the four tabs in pager order and
 * waits for each page's banner. The second opens the screen by tab name and sub-page index, as a
 * jump from elsewhere does. prepare runs before each test, so no session carries over between
 * them.
 */
package com.lorderen.app.xzjk.ui.exclusivecar

import android.view.View
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.page
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.child
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental.BusRentalFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental.BusRentalRequirementFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.campusbus.CampusBusFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.company.CharteredBusFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.personal.BusPersonalFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The exclusive-car screen: its tabs come from the ecology list, each opens with its banner. */
@RunWith(RobolectricTestRunner::class)
class ExclusiveCarActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = ExclusiveCarTestKit.start()
        @AfterClass @JvmStatic fun stopServer() = ExclusiveCarTestKit.stop()
    }

    @Before
    fun prepare() = ExclusiveCarTestKit.prepare()

    @Test
    fun eachTabOpensItsPageWithItsBanner() {
        val activity = ExclusiveCarTestKit.open()
        val pager = activity.mBinding.viewPager
        // The pager adapter and the indicator's navigator must both report four tabs, so a title
        // without a page, or a page without a title, fails here.
        assertEquals(4, pager.adapter!!.itemCount)
        val navigator = activity.mBinding.tl.navigator as CommonNavigator
        assertEquals(4, navigator.adapter.count)

        // This list follows pager order: index 0 is the chartered-bus page and index 3 the rental
        // page.
        val pages = listOf(CharteredBusFragment::class.java, BusPersonalFragment::class.java,
            CampusBusFragment::class.java, BusRentalFragment::class.java)
        pages.forEachIndexed { index, type ->
            TabTitleAdapter.onItemClick(activity, index, pager)
            // The page switch and the banner load both happen asynchronously, so each is awaited
            // instead of asserted at once.
            ExclusiveCarTestKit.waitUntil("page $index") { pager.currentItem == index }
            val banner = activity.page(type).requireView().findViewById<View>(com.lorderen.app.xzjk.R.id.banner)
            ExclusiveCarTestKit.waitUntil("banner $index") { banner.visibility == View.VISIBLE }
        }
    }

    @Test
    fun aJumpWithATabNameOpensThatTabOnItsSecondPage() {
        val activity = ExclusiveCarTestKit.open("车辆租赁", 1)
        // The rental tab sits at pager index 3. tabIndex 1 selects its second child page, the
        // requirement list, and leaves the publish form hidden.
        assertEquals(3, activity.mBinding.viewPager.currentItem)
        val rental = activity.page(BusRentalFragment::class.java)
        assertTrue(rental.child(BusRentalRequirementFragment::class.java).isVisible)
        assertFalse(rental.child(com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental.BusRentalPublishFragment::class.java).isVisible)
    }
}
