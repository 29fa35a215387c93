/*
 * Robolectric tests of the exclusive-car publish forms (unit charter, personal charter and rental)
 * against the backend that ExclusiveCarTestKit starts. Each form test logs in and opens its tab,
 * then posts the EventBus message the car list sends when a car is picked, and fills the fields.
 * It commits once with a bad or missing field to see the toast, then commits again with the field
 * corrected. After a successful send, the nav bar's right side switches to the requirement list,
 * whose first row must show the new request. Two more tests cover a time picker across activity
 * recreation and a rental list whose load fails.
 */
package com.lorderen.app.xzjk.ui.exclusivecar

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.child
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.page
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.pick
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.rowText
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.rows
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.tap
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.tomorrowAt
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.typeStop
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarTestKit.waitUntil
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental.BusRentalFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental.BusRentalPublishFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.busrental.BusRentalRequirementFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.company.CharteredBusFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.company.CharteredBusPublishFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.company.CharteredBusRequirementFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.personal.BusPersonalFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.personal.BusPersonalPublishFragment
import com.lorderen.app.xzjk.ui.exclusivecar.fragments.personal.BusPersonalRequirementFragment
import com.lorderen.app.xzjk.widget.pickerview.TimePickerDialog
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import com.scwang.smart.refresh.layout.constant.RefreshState
import android.os.Looper
import java.text.SimpleDateFormat
import java.time.Duration

/**
 * The publish forms: each checks its fields, sends the requirement to the backend and, once sent,
 * the requirement shows in the tab's own list.
 */
@RunWith(RobolectricTestRunner::class)
class ExclusiveCarPublishTest {
    /**
     * The backend is started once for the whole class and stopped after its last test; prepare
     * runs before each test.
     */
    companion object {
        @BeforeClass @JvmStatic fun startServer() = ExclusiveCarTestKit.start()
        @AfterClass @JvmStatic fun stopServer() = ExclusiveCarTestKit.stop()
    }

    @Before
    fun prepare() = ExclusiveCarTestKit.prepare()

    /** What the mini program's car list posts when the user picks a car type. */
    private val carPicked get() = ExclusiveCarTestKit.server.baseUrl() + "files/car.png"

    @Test
    fun aCharteredBusRequestIsCheckedSentAndListed() {
        ExclusiveCarTestKit.loggedIn("13800000001")
        val activity = ExclusiveCarTestKit.open("单位包车")
        val tab = activity.page(CharteredBusFragment::class.java)
        val form = tab.child(CharteredBusPublishFragment::class.java).mBinding

        // The last argument, 45, is the seat count, which the form shows as 45座.
        EventBus.getDefault().post(EventMessage.NotificationPage.SelectCarFromUnitCharter(carPicked, "CT1", "大巴车", "45"))
        assertEquals(View.VISIBLE, form.selectCarSuccess.visibility)
        assertEquals("45座", form.ivCarDesc.text.toString())
        pick(form.formStartTime, tomorrowAt(8))
        pick(form.formEndTime, tomorrowAt(18))
        form.formContacts.contentEdit.setText("张三")
        form.formPhone.contentEdit.setText("13800000001")
        // A fresh form already has rows at positions 0 and 1 for typeStop to fill.
        typeStop(form.rvLocaton, 0, "徐州站")
        typeStop(form.rvLocaton, 1, "徐州东站")
        form.ckbAgreement.isChecked = true

        // The unit name is required: without it nothing is sent.
        tap(form.btnCommit)
        assertEquals("请输入单位名称", ShadowToast.getTextOfLatestToast())
        // companyBus/list on the backend still holds nothing, so the toast came before any send.
        assertEquals(0, ExclusiveCarTestKit.stored("companyBus/list"))

        form.formCompanyName.contentEdit.setText("徐州公交集团")
        // The second commit also carries an added stop row, filled at position 1.
        tap(form.tvAddPoint)
        typeStop(form.rvLocaton, 1, "彭城广场")
        tap(form.btnCommit)
        // The send finishes asynchronously, so the test polls for the success dialog instead of
        // checking right after the tap.
        waitUntil("the success popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("业务人员将在第一时间与您联系~",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_msg).text.toString())
        // A successful send empties the form; the unit name field serves as the sign of that.
        assertEquals("", form.formCompanyName.value)

        // The right side of the nav bar switches the tab to its requirement list, loaded from the
        // same backend. The new request is the first row, with status 审核中 (under review).
        tap(tab.mBinding.navBar.rightLayout)
        val list = rows(tab.child(CharteredBusRequirementFragment::class.java).mBinding.smart.smartRecycler, 1)
        assertEquals("徐州公交集团", rowText(list, 0, R.id.tv_title))
        assertEquals("审核中", rowText(list, 0, R.id.tv_status))
    }

    @Test
    fun aTimePickerOpenWhenTheScreenIsRecreatedClosesAndItsFieldOpensANewOne() {
        // Built without ExclusiveCarTestKit.open so that the same controller can later recreate
        // the activity.
        val intent = Intent(RuntimeEnvironment.getApplication(), ExclusiveCarActivity::class.java).putExtra("tabName", "单位包车")
        val controller = Robolectric.buildActivity(ExclusiveCarActivity::class.java, intent).setup()
        // A function rather than a value: after recreate the activity and its fragments are new
        // objects, so the binding has to be looked up again.
        fun form() = controller.get().page(CharteredBusFragment::class.java).child(CharteredBusPublishFragment::class.java).mBinding
        waitUntil("the tabs") { controller.get().mBinding.viewPager.adapter != null }
        tap(form().formStartTime.timeSelectLayout)
        // The picker's view exists only once the dialog fragment has been shown and inflated.
        waitUntil("the time picker") { form().formStartTime.timePickerDialog.view != null }

        // Recreation restores the dialog fragment with saved state, and TimePickerDialog.onCreate
        // then dismisses it.
        controller.recreate()
        waitUntil("the tabs") { controller.get().mBinding.viewPager.adapter != null }
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is TimePickerDialog })
        val startTime = form().formStartTime
        // The field on the new form still opens a working picker, and its value reads as
        // yyyy-MM-dd HH:mm.
        pick(startTime, tomorrowAt(8))
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").format(tomorrowAt(8).time), startTime.value)
    }

    @Test
    fun aPersonalRequestAsksForTheAgreementThenGoesOn() {
        ExclusiveCarTestKit.loggedIn("13800000002")
        val activity = ExclusiveCarTestKit.open("个人包车")
        val tab = activity.page(BusPersonalFragment::class.java)
        val form = tab.child(BusPersonalPublishFragment::class.java).mBinding

        EventBus.getDefault().post(EventMessage.NotificationPage.SelectCarFromPersonalCharter(carPicked, "CT2", "商务专车", "7"))
        pick(form.formStartTime, tomorrowAt(9))
        pick(form.formEndTime, tomorrowAt(12))
        form.formContacts.contentEdit.setText("李四")
        // Only seven digits, so the phone check fails once the agreement prompt lets the commit go
        // on.
        form.formPhone.contentEdit.setText("1380000")
        typeStop(form.rvLocaton, 0, "云龙湖")
        typeStop(form.rvLocaton, 1, "汉文化景区")

        // Unticked agreement: the prompt's agree ticks it and submits, where the phone is caught.
        tap(form.btnCommit)
        // The prompt's button is looked up through the window's decor view, not the form binding.
        tap(activity.window.decorView.findViewById(R.id.btn_ok))
        assertEquals(true, form.ckbAgreement.isChecked)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        form.formPhone.contentEdit.setText("13800000002")
        tap(form.btnCommit)
        // Polls until the backend holds one personal request, because the send completes
        // asynchronously.
        waitUntil("the request") { ExclusiveCarTestKit.stored("scatteredBus/list") == 1 }

        tap(tab.mBinding.navBar.rightLayout)
        val list = rows(tab.child(BusPersonalRequirementFragment::class.java).mBinding.smart.smartRecycler, 1)
        // The row shows the two stops joined by a hyphen.
        assertEquals("云龙湖-汉文化景区", rowText(list, 0, R.id.tv_car_position))
    }

    @Test
    fun aRentalChecksTheIdCardAndIsListed() {
        ExclusiveCarTestKit.loggedIn("13800000003")
        val activity = ExclusiveCarTestKit.open("车辆租赁")
        val tab = activity.page(BusRentalFragment::class.java)
        val form = tab.child(BusRentalPublishFragment::class.java).mBinding

        EventBus.getDefault().post(EventMessage.NotificationPage.SelectCarFromBusRentalCharter(carPicked, "CT2", "商务专车", "7"))
        pick(form.formStartTime, tomorrowAt(7))
        pick(form.formEndTime, tomorrowAt(20))
        form.formCarUsers.contentEdit.setText("王五")
        form.formPhone.contentEdit.setText("13800000003")
        form.formIdCard.contentEdit.setText("110105194912310021")
        form.ckbAgreement.isChecked = true

        tap(form.btnCommit)
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast())
        assertEquals(0, ExclusiveCarTestKit.stored("lease/list"))

        // The rejected number and this one differ only in the last, check character. The first 17
        // digits, weighted by the ID card check rule, sum to 167. That leaves 2 modulo 11, and 2
        // maps to X, so only this number passes.
        form.formIdCard.contentEdit.setText("11010519491231002X")
        tap(form.btnCommit)
        waitUntil("the success popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("正在为您全力准备车辆中~",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_msg).text.toString())

        tap(tab.mBinding.navBar.rightLayout)
        val list = rows(tab.child(BusRentalRequirementFragment::class.java).mBinding.smart.smartRecycler, 1)
        assertEquals("商务专车", rowText(list, 0, R.id.item_bus_rental_name))
    }

    @Test
    fun aFailedRentalListEndsItsPullToRefresh() {
        // No session: the backend refuses lease/list, and the list's refresh must still end.
        val activity = ExclusiveCarTestKit.open("车辆租赁", 1)
        val refresh = activity.page(BusRentalFragment::class.java).child(BusRentalRequirementFragment::class.java)
            .mBinding.smart.smartRefresh
        // autoRefresh returns true when it starts a refresh, so the loop below has a refresh to
        // end.
        assertTrue(refresh.autoRefresh())
        // Each round advances the paused main looper by 50 ms and sleeps 20 ms of real time so the
        // backend's reply can arrive. Forty rounds give 2 s of looper time and about 0.8 s of wall
        // time.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // None means the header finished its refresh even though the request failed.
        assertEquals(RefreshState.None, refresh.state)
    }
}
