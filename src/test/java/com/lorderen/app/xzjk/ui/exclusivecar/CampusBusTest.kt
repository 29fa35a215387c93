/*
 * Exercises the campus bus tab through ExclusiveCarTestKit. Records are put straight into the
 * kit's server for a logged-in mobile, the exclusive car page is opened on the tab, and the tests
 * act on the rows of the children and requirements lists. The children test covers the school
 * check, opening the custom form in a mini program, and deleting until the list is empty. The
 * requirement test covers the status, the time section and the code popup. The server starts once
 * per class and is prepared before each test.
 */
package com.lorderen.app.xzjk.ui.exclusivecar

import android.util.Base64
import android.view.View
import com.alibaba.ariver.integration.RVMain
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.child
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.page
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.rowText
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.rowView
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.rows
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.tap
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.waitUntil
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.campusbus.CampusBusFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.campusbus.CampusBusRequirementFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.campusbus.ChildManagementFragment
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder

/** The campus bus tab: the children kept for it, and the custom requirements with their codes. */
@RunWith(RobolectricTestRunner::class)
class CampusBusTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = ExclusiveCarTestKit.start()
        @AfterClass @JvmStatic fun stopServer() = ExclusiveCarTestKit.stop()
    }

    @Before
    fun prepare() = ExclusiveCarTestKit.prepare()

    /** A child as the mini program's form keeps it: the name encrypted with the app's key. */
    private fun child(mobile: String, name: String, school: String) = ExclusiveCarTestKit.server.addRecord(mobile, "children",
        JSONObject().put("name", CryptoUtils.encrypt(AppConstants.decodedValue, name)).put("photo", "")
            .put("schoolName", school).put("schoolId", "").put("sex", "男").toString())

    @Test
    fun childrenAreListedCheckedForTheirSchoolAndRemoved() {
        val mobile = ExclusiveCarTestKit.loggedIn("13800000011")
        // child() returns the record's id, which the form URL below carries as id.
        val open = child(mobile, "小明", "徐州市第一中学")
        child(mobile, "小红", "外地学校")
        val activity = ExclusiveCarTestKit.open("校园公交")
        val children = activity.page(CampusBusFragment::class.java).child(ChildManagementFragment::class.java).mBinding
        val list = rows(children.smart.smartRecycler, 2)
        // The child added second, 小红, is row 0 and 小明 is row 1, so each tap below names its row by
        // that order.
        assertEquals("小红", rowText(list, 0, R.id.tv_name))

        // A school without the bus is refused; a school with it opens the custom form for the child.
        tap(rowView(list, 0, R.id.tv_order))
        waitUntil("the school check") { ShadowToast.getTextOfLatestToast() == "该学校暂未开通定制校车" }
        tap(rowView(list, 1, R.id.tv_order))
        // Opening the form starts a mini program with this app id; the test waits until the app
        // manager knows it, then reads its active page.
        waitUntil("the custom form") { RVMain.appManager().findAppByAppId("1000000000000001") != null }
        val page = RVMain.appManager().findAppByAppId("1000000000000001").activePage.pageURI
        // The URI carries the child's record id first and the URL-encoded name last; the page URI
        // serves as the assertion message.
        assertTrue(page, page.startsWith("pages/bus/customization/form?id=$open&"))
        assertTrue(page, page.endsWith("&studentId=" + URLEncoder.encode("小明", "UTF-8")))

        tap(rowView(list, 0, R.id.tv_delete))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        // rows() with the smaller count comes before the toast and the remaining name are read, so
        // these checks see the list after the delete.
        rows(list, 1)
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals("小明", rowText(list, 0, R.id.tv_name))

        tap(rowView(list, 0, R.id.tv_delete))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm))
        rows(list, 0)
        assertEquals(View.VISIBLE, children.childEmptyLl.visibility)
        // With no children left, the empty layout shows and the add button is hidden.
        assertEquals(View.GONE, children.btnAddChild.visibility)
    }

    @Test
    fun aRequirementShowsItsCodeOnceOpened() {
        val mobile = ExclusiveCarTestKit.loggedIn("13800000012")
        ExclusiveCarTestKit.server.addRecord(mobile, "campusRequirements", JSONObject()
            .put("className", "一年级").put("lineName", "1号线").put("lineId", "L1")
            .put("name", CryptoUtils.encrypt(AppConstants.decodedValue, "小明")).put("qrStatus", "1")
            .put("qrcode", Base64.encodeToString("campus-code".toByteArray(), Base64.NO_WRAP))
            .put("schoolName", "徐州市第一中学").put("stationName", "彭城广场").put("travelSection", "07:00 - 17:30")
            .put("photo", "").put("isExpired", false).toString())
        // Tab index 1 opens the requirements list rather than the children.
        val activity = ExclusiveCarTestKit.open("校园公交", 1)
        val requirements = activity.page(CampusBusFragment::class.java).child(CampusBusRequirementFragment::class.java).mBinding
        val list = rows(requirements.smart.smartRecycler, 1)
        assertEquals("已开通", rowText(list, 0, R.id.tv_status))
        // The row shows the travelSection "07:00 - 17:30" as "07:00/17:30".
        assertEquals("07:00/17:30", rowText(list, 0, R.id.tv_deadline))

        tap(rowView(list, 0, R.id.iv_qr))
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        assertTrue(popup.findViewById<View>(R.id.iv_qrcode) != null)
    }
}
