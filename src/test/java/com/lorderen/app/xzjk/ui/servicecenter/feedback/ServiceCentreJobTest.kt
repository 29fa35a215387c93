/*
 * Drives the service centre screens against LoginTestServer, which starts once for the class and
 * has prepare() run before each test. A feedback submission is first refused for lacking a type.
 * The type is then picked on FeedbackQuestionTypeActivity, and its result is handed back to the
 * form by hand. The server is then told to reply to the submitted record, and the history list and
 * detail page show that reply. Each screen is built with Robolectric.buildActivity, and the
 * intents it starts are read from shadows to check which page opens next.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.ui.login.LoginTestServer
import com.lorderen.app.xzjk.ui.login.LoginTestServer.tap
import com.lorderen.app.xzjk.ui.login.LoginTestServer.waitUntil
import com.lorderen.app.xzjk.ui.servicecenter.faq.CommonQuestionActivity
import com.lorderen.app.xzjk.ui.servicecenter.faq.CommonQuestionDetailActivity
import com.lorderen.app.xzjk.ui.servicecenter.faq.HelperCenterActivity
import com.lorderen.app.xzjk.ui.setting.activity.AgreementDetailActivity
import com.lorderen.app.xzjk.ui.setting.activity.PrivacyProtocolActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The feedback form (type picked on its own page, a problem without a type refused),
 * the records with the operator's reply, and the FAQ and agreement lists of the service centre.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceCentreJobTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = LoginTestServer.start()
        @AfterClass @JvmStatic fun stopServer() = LoginTestServer.stop()
    }

    @Before
    fun prepare() = LoginTestServer.prepare()

    /**
     * Reads the next start from the application's shadow; the record row's launch is checked there
     * rather than on the list activity.
     */
    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Taps row [index] of a list once it is laid out. */
    private fun tapRow(list: RecyclerView, index: Int) {
        // childCount greater than index means that row exists as a laid-out view that can be
        // tapped.
        waitUntil("row $index") { list.childCount > index }
        tap(list.getChildAt(index))
    }

    @Test
    fun submittedProblemIsListedWithItsReply() {
        LoginTestServer.loggedIn("13700000024", "abc123")
        val form = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        form.mBinding.etDetail.setText("扫码后闸机没有反应")
        tap(form.mBinding.btnSubmit)
        // The server refuses the submission for its missing mainClass, and the message is shown as
        // a toast.
        waitUntil("the refusal") { form.mViewModel.loadingChange.showError.value != null }
        assertEquals("缺少参数 mainClass", ShadowToast.getTextOfLatestToast())

        tap(form.mBinding.tvType)
        // The picker's start intent is kept, because the result has to be delivered against this
        // same request.
        val pick = shadowOf(form).nextStartedActivity
        val types = Robolectric.buildActivity(FeedbackQuestionTypeActivity::class.java, pick).setup().get()
        waitUntil("the question types") { types.mViewModel.feedbackProblemSuccess.value != null }
        // The picker's pager holds two pages of question types.
        assertEquals(2, types.mBinding.vp.adapter!!.itemCount)
        waitUntil("the first tab") { types.supportFragmentManager.fragments.any { it is FeedbackQuestionFragment } }
        val tab = types.supportFragmentManager.fragments.filterIsInstance<FeedbackQuestionFragment>().first()
        tapRow(tab.mBinding.rv, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(types).resultCode)
        // Activities built separately are not linked, so the picker's result intent is passed to
        // the form by hand.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).resultIntent)
        assertEquals("扫码无法进站", form.mBinding.tvType.text.toString())

        tap(form.mBinding.btnSubmit)
        // submitSuccess holds the server's answer for the new record, and the next step uses it to
        // attach a reply.
        waitUntil("the submission") { form.mViewModel.submitSuccess.value != null }
        assertEquals(CommonResultActivity::class.java.name, shadowOf(form).nextStartedActivity.component?.className)
        LoginTestServer.server.replyFeedback(form.mViewModel.submitSuccess.value, "已为您反馈至运营单位")

        val records = Robolectric.buildActivity(FeedBackHistoryListActivity::class.java).setup().get()
        waitUntil("the records") { records.mViewModel.listData.value != null }
        tapRow(records.mBinding.rvListView, 0)
        // The first record shows the [已回复] state once the reply is attached.
        assertEquals("[已回复]", records.mBinding.rvListView.getChildAt(0).findViewById<TextView>(R.id.replied_state).text)
        val detail = Robolectric.buildActivity(FeedbackRecordDetailActivity::class.java, started()).setup().get()
        waitUntil("the record") { detail.mViewModel.feedbackRecordDetailData.value != null }
        // The detail page joins the main type and the sub type with " - ".
        assertEquals("乘车码问题 - 扫码无法进站", detail.mBinding.tvType.text.toString())
        assertEquals(View.VISIBLE, detail.mBinding.tvReply.visibility)
        // The reply text ends with the operator's words; anything before them is not checked.
        assertEquals(true, detail.mBinding.tvReply.text.endsWith("已为您反馈至运营单位"))
    }

    @Test
    fun serviceCentreListsOpenTheirPages() {
        val centre = Robolectric.buildActivity(HelperCenterActivity::class.java).setup().get()
        tap(centre.mBinding.helperFeedbackView)
        assertEquals(FeedBackActivity::class.java.name, shadowOf(centre).nextStartedActivity.component?.className)

        val faq = Robolectric.buildActivity(CommonQuestionActivity::class.java).setup().get()
        waitUntil("the questions") { faq.mViewModel.listData.value != null }
        // The first question title confirms the FAQ list is the one the server served.
        assertEquals("如何开通乘车码", faq.mViewModel.listData.value!!.datas.first().title)
        tapRow(faq.mBinding.rvListView, 0)
        assertEquals(CommonQuestionDetailActivity::class.java.name, shadowOf(faq).nextStartedActivity.component?.className)

        val privacy = Robolectric.buildActivity(PrivacyProtocolActivity::class.java).setup().get()
        waitUntil("the agreements") { privacy.mViewModel.listData.value != null }
        tapRow(privacy.mBinding.rvListView, 0)
        assertEquals(AgreementDetailActivity::class.java.name, shadowOf(privacy).nextStartedActivity.component?.className)
        shadowOf(Looper.getMainLooper()).idle()
        // After the main looper drains, the FAQ page's load has still produced no error.
        assertNull(faq.mViewModel.loadingChange.showError.value)
    }
}
