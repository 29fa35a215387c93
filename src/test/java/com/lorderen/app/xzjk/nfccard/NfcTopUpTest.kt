/*
 * Runs the NFC top-up screens under Robolectric against one StubServer per JVM, with
 * ShadowCardIsoDep routing the app's IsoDep to TestCard objects. Before each test a fresh user is
 * registered through the server's HTTP API and saved in UserSession, so every test starts signed
 * in, with NFC present and on. Tests move between screens by building each activity from the
 * intent the previous one started (next()). They wait on background work with settle(), which
 * advances the main looper while real time passes. paidTopUp() creates orders that are already
 * paid directly on the server, for the tests that start at the load, refund or records step.
 */
package com.lorderen.app.xzjk.nfccard

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorderen.app.payment.activity.BDCashierActivity
import com.lorderen.app.payment.activity.BDMiddleActivity
import com.lorderen.app.payment.adapter.base.MultiItemTypeAdapter
import com.lorderen.app.payment.bean.response.PayChannelsResponse
import com.lorderen.app.payment.constant.DataConstant
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.StartApp
import com.lorderen.app.xzjk.model.data.UserInfo
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransaction
import com.lorderen.app.xzjk.nfccard.models.card.CardInfo
import com.lorderen.app.xzjk.nfccard.uis.activity.NfcCardInfosAC
import com.lorderen.app.xzjk.nfccard.uis.activity.NfcCardReaderAC
import com.lorderen.app.xzjk.nfccard.uis.activity.NfcCardRechargeAC
import com.lorderen.app.xzjk.nfccard.uis.activity.NfcCardWriterAC
import com.lorderen.app.xzjk.nfccard.uis.activity.NfcTransactionDetailAC
import com.lorderen.app.xzjk.nfccard.uis.activity.NfcTransactionsAC
import com.lorderen.trackbase.helper.UserSession
import java.net.URI
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * NFC transit-card top-up, from the page CommonJumpUtils opens (NfcCardReaderAC) with the
 * backend stand-in behind it and a card (TestCard) held to the phone: read, check, pay in the
 * cashier, load; a load that fails and its retry; an unfinished top-up loaded or refunded; the
 * records.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCardIsoDep::class])
class NfcTopUpTest {
    companion object {
        /** One backend per JVM at the address the app reads once (xzjk.server). */
        val server: StubServer by lazy {
            // A URL already in the property fixes the port, so the address the app has read stays
            // right; without one the server takes a free port and publishes its base URL in the
            // property for the app to read.
            val url = System.getProperty(StubServer.PROPERTY)
            StubServer.start(if (url == null) 0 else URI(url).port).also {
                if (url == null) System.setProperty(StubServer.PROPERTY, it.baseUrl())
            }
        }
        private val http = OkHttpClient()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var uid: String
    /** The cashier's pages keep themselves in statics until destroyed, as when the rider leaves them. */
    private val cashierPages = mutableListOf<ActivityController<*>>()

    @After
    fun leaveTheCashier() = cashierPages.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    @Before
    fun signedInWithNfc() {
        // Touching the lazy server first starts it and sets the property, so the address is in
        // place before agreedStart starts the app.
        server
        StartApp.agreedStart()
        // NFC must exist both as hardware and as a package-manager feature, and be enabled, for
        // the reader page to find it on.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        // A random eight-digit tail from 10000000 to 99999998 gives every test a new number, so
        // registrations do not clash with earlier users on the shared server.
        val mobile = "139" + (10000000 + (Math.random() * 89999999).toInt())
        call("xuzhou-base-server/sms/sendSms", null, "mobile" to mobile, "smsType" to "REGISTER")
        // Registration with the SMS code the server recorded returns the auth token; the profile
        // read with that token is parsed by fastjson into the app's UserInfo, and its uid is the
        // one paidTopUp orders for.
        val token = call("xuzhou-base-server/user/register", null, "mobile" to mobile, "password" to "pw123456",
            "code" to server.lastSmsCode(mobile)).asJsonObject["authToken"].asString
        UserSession.saveAuthToken(token)
        UserSession.saveUser(JSON.parseObject(call("xuzhou-base-server/user/getUserInfo", token).toString(), UserInfo::class.java))
        uid = UserSession.loadUser().uid
    }

    @Test
    fun readsTheCardPaysInTheCashierAndLoadsIt() {
        val card = TestCard("3203000001234567", 1234)

        // The reader asks NFC for the card; holding it to the phone delivers the tag.
        val reader = Robolectric.buildActivity(NfcCardReaderAC::class.java, Intent(app, NfcCardReaderAC::class.java)).setup()
        val adapter = shadowOf(NfcAdapter.getDefaultAdapter(app))
        // The reader has turned on foreground dispatch for itself; the adapter's pending intent is
        // then reused, with the tag added, as the intent NFC delivers.
        assertSame(reader.get(), adapter.enabledActivity)
        reader.newIntent(Intent(shadowOf(adapter.intent).savedIntent).putExtra(NfcAdapter.EXTRA_TAG, card.tag))
        val infosIntent = next(reader.get())
        assertEquals(NfcCardInfosAC::class.java.name, infosIntent.component!!.className)

        // Balance and number as read from the card.
        val infos = Robolectric.buildActivity(NfcCardInfosAC::class.java, infosIntent).setup().get()
        // 1234 fen on the card shows as 12.34, and the number is shown with the NO. prefix.
        assertEquals("12.34", infos.mBinding.tvBalance.text.toString())
        assertEquals("NO.3203000001234567", infos.mBinding.tvCardNo.text.toString())
        infos.mBinding.btnToRecharge.performClick()

        // 50 yuan from the grid, then the order and the cashier.
        val recharge = Robolectric.buildActivity(NfcCardRechargeAC::class.java, next(infos)).setup().get()
        val grid = recharge.mBinding.gvAmounts
        // Position 1 of the amount grid is 50 yuan; its view is built through the adapter and
        // passed to performItemClick.
        grid.performItemClick(grid.adapter.getView(1, null, grid), 1, 1)
        assertEquals("50", recharge.mBinding.inputAmount.text.toString())
        recharge.mBinding.btnRecharge.performClick()
        val cashierIntent = next(recharge)
        assertEquals(BDCashierActivity::class.java.name, cashierIntent.component!!.className)

        // The rider pays with UnionPay: its app takes the payment, the platform settles the order.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.unionpay"
            applicationInfo = ApplicationInfo().apply { packageName = "com.unionpay" }
        })
        val cashier = Robolectric.buildActivity(BDCashierActivity::class.java, cashierIntent).setup().also { cashierPages += it }
        val channels = cashier.get().findViewById<RecyclerView>(com.lorderen.app.payment.R.id.payment_recyclerView)
        // The pay channels come from the server, so the test waits until the adapter has data; the
        // UNION row is then created, bound directly and clicked.
        settle { !(channels.adapter as MultiItemTypeAdapter<*>).mData.isNullOrEmpty() }
        val list = (channels.adapter as MultiItemTypeAdapter<*>)
        val union = list.mData.indexOfFirst { (it as? PayChannelsResponse)?.channelCode == "UNION" }
        list.createViewHolder(channels, list.getItemViewType(union)).also { list.bindViewHolder(it, union) }.itemView.performClick()
        cashier.get().findViewById<View>(com.lorderen.app.payment.R.id.btn_pay).performClick()
        // UnionPay takes over while the rider pays there; back in the cashier, the middle page waits
        // for the platform's result.
        settle { ShadowLog.getLogsForTag("UPPayAssistEx").isNotEmpty() }
        // The payment is settled on the server while the cashier is paused; resuming it leads to
        // the middle page, as the next assertion checks.
        cashier.pause()
        server.setPaymentResult(DataConstant.orderId, "PAY_SUCCESS")
        cashier.resume()
        val middleIntent = next(cashier.get())
        assertEquals(BDMiddleActivity::class.java.name, middleIntent.component!!.className)
        Robolectric.buildActivity(BDMiddleActivity::class.java, middleIntent).setup().also { cashierPages += it }
        // After the middle page, it is the recharge page, not the cashier, that starts the writer
        // and finishes.
        val writerIntent = next(recharge)
        assertEquals(NfcCardWriterAC::class.java.name, writerIntent.component!!.className)
        assertTrue(recharge.isFinishing)
        // The amount travels in fen: 50 yuan × 100 = 5000.
        assertEquals(5000, writerIntent.getIntExtra("recharge_amount", 0))

        // The writer loads the card once it is held to the phone again.
        val writer = Robolectric.buildActivity(NfcCardWriterAC::class.java, writerIntent).setup()
        writer.newIntent(Intent().putExtra(NfcAdapter.EXTRA_TAG, card.tag))
        settle { textView(writer.get(), "圈存成功") != null }
        // 1234 + 5000 = 6234 on the card, and the card page that is still open is updated to
        // 62.34.
        assertEquals(6234, card.balance)
        assertEquals("62.34", infos.mBinding.tvBalance.text.toString())
        val record = call("xzNFC/nfcRecharge/getRechargeDetail", null, "rechargeNo" to writerIntent.getStringExtra("recharge_no")!!).asJsonObject
        // The server's record shows status 2 and the balance after the load, 6234.
        assertEquals(2, record["rechargeStatus"].asInt)
        assertEquals(6234, record["afterTradeMoney"].asInt)
    }

    @Test
    fun aLoadThatFailsIsRetriedFromTheFailDialog() {
        val card = TestCard("3203000009876543", 500)
        val other = TestCard("3203000000000001", 800)
        val rechargeNo = paidTopUp(card, 20)
        // The writer is opened straight from an intent carrying what the recharge page passes: the
        // card, the top-up's number and 2000 fen.
        val writer = Robolectric.buildActivity(NfcCardWriterAC::class.java, Intent(app, NfcCardWriterAC::class.java)
            .putExtra("card_info", cardInfo(card)).putExtra("recharge_no", rechargeNo).putExtra("recharge_amount", 2000)).setup()
        val tip = writer.get().mBinding.tvTip

        // Another card is refused; the card the top-up was paid for loads, and is lost mid-credit.
        writer.newIntent(Intent().putExtra(NfcAdapter.EXTRA_TAG, other.tag))
        // The refusal is read with no settle, so it is shown as soon as the intent is handled.
        assertEquals("卡片不一致，请使用充值时的交通卡", tip.text.toString())
        card.loseNextCredit = true
        writer.newIntent(Intent().putExtra(NfcAdapter.EXTRA_TAG, card.tag))
        // The wait needs both the failure text and the server's record at status 3, so the failed
        // load has been reported before the retry.
        settle { textView(writer.get(), "圈存失败") != null && record(rechargeNo)["rechargeStatus"].asInt == 3 }
        assertEquals(500, card.balance)
        assertEquals(800, other.balance)

        // Retry resumes at the credit step: a new MAC2 for the same initialisation, then the credit.
        val retry = textView(writer.get(), "重试")!!
        retry.performClick()
        settle { textView(writer.get(), "圈存成功") != null }
        assertEquals(2500, card.balance)
        // There is one initialize in all: the retry sent only a new credit, which used the amount
        // still pending from the first, so 500 + 2000 = 2500.
        assertEquals(1, card.loadsInitialised)
        assertEquals(2, record(rechargeNo)["rechargeStatus"].asInt)
    }

    @Test
    fun anUnfinishedTopUpIsRefundedOrLoadedFromTheCardPage() {
        val card = TestCard("3203000005555555", 300)
        val first = paidTopUp(card, 30)

        // Refund: the platform takes the order back, and the page says so.
        var infos = Robolectric.buildActivity(NfcCardInfosAC::class.java, infosIntent(card)).setup().get()
        settle { textView(infos, "您有充值成功但未进行圈存的交易") != null }
        textView(infos, "退款")!!.performClick()
        // The toast comes after the server call, so the test waits for it; the refunded order's
        // payStatus then reads 2.
        settle { toastText() != null }
        assertEquals("退款已受理，30.0元将原路退回", toastText())
        assertEquals(2, record(first)["payStatus"].asInt)

        // Load: the writer takes the top-up's number and amount from the record.
        val second = paidTopUp(card, 40)
        infos = Robolectric.buildActivity(NfcCardInfosAC::class.java, infosIntent(card)).setup().get()
        settle { textView(infos, "您有充值成功但未进行圈存的交易") != null }
        textView(infos, "圈存")!!.performClick()
        val writerIntent = next(infos)
        // Choosing the load closes the card page and starts the writer with the record's number
        // and amount.
        assertTrue(infos.isFinishing)
        val writer = Robolectric.buildActivity(NfcCardWriterAC::class.java, writerIntent).setup()
        writer.newIntent(Intent().putExtra(NfcAdapter.EXTRA_TAG, card.tag))
        settle { textView(writer.get(), "圈存成功") != null }
        assertEquals(4300, card.balance)
        assertEquals(2, record(second)["rechargeStatus"].asInt)
    }

    @Test
    fun recordsListByMonthAndTheDetailOffersWhatIsLeft() {
        val card = TestCard("3203000007777777", 100)
        val rechargeNo = paidTopUp(card, 20)
        val list = Robolectric.buildActivity(NfcTransactionsAC::class.java,
            Intent(app, NfcTransactionsAC::class.java).putExtra("card_info", cardInfo(card))).setup().get()
        // The list loads from the server and holds the one 20-yuan top-up, shown as +20.0.
        settle { list.mBinding.lvTransactions.adapter.count == 1 }
        val row = list.mBinding.lvTransactions.adapter.getView(0, null, list.mBinding.lvTransactions)
        assertEquals("+20.0", row.findViewById<TextView>(R.id.tv_amount).text.toString())
        assertEquals("支付成功", row.findViewById<TextView>(R.id.tv_pay_status).text.toString())

        // A month with no top-ups empties the list.
        list.onRightClick(list.getTitleBar()!!)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Collects every NumberPicker in the dialog's view tree, depth first; the two found are
        // year, then month.
        fun wheels(v: View): List<NumberPicker> =
            if (v is NumberPicker) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { wheels(g.getChildAt(it)) } } ?: listOf()
        val yearMonth = wheels(picker.window!!.decorView)
        assertEquals(2, yearMonth.size)
        // Setting the year wheel to 2001 picks a month with no top-ups, so the list empties and
        // the empty view shows.
        yearMonth[0].value = 2001
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { list.mBinding.lvTransactions.adapter.count == 0 }
        assertEquals(View.VISIBLE, list.mBinding.emptyView.visibility)

        // The detail of a paid, unloaded top-up offers a refund and the load; refunded, neither.
        val detail = Robolectric.buildActivity(NfcTransactionDetailAC::class.java, Intent(app, NfcTransactionDetailAC::class.java)
            .putExtra("card_info", cardInfo(card)).putExtra("transaction", JSON.parseObject(record(rechargeNo).toString(), NfcTransaction::class.java)))
            .setup().get()
        // The detail is built from the server's record, converted by fastjson into NfcTransaction;
        // paid but not loaded, it shows the bottom actions with the refund.
        assertEquals(View.VISIBLE, detail.mBinding.layoutBottomFuncs.visibility)
        assertEquals(View.VISIBLE, detail.mBinding.tvRefund.visibility)
        detail.mBinding.tvRefund.performClick()
        // After the refund the pay status text changes, the bottom actions hide, and the purchase
        // status reads 交易作废.
        settle { detail.mBinding.tvPayStatus.text.toString() == "已退款" }
        assertEquals(View.GONE, detail.mBinding.layoutBottomFuncs.visibility)
        assertEquals("交易作废", detail.mBinding.tvPurchaseStatus.text.toString())
    }

    /**
     * The balance is copied at the call, so a CardInfo reflects the card as it was then.
     */
    private fun cardInfo(card: TestCard) = CardInfo().apply {
        no = card.number
        type = "01"
        balance = card.balance
    }

    private fun infosIntent(card: TestCard) = Intent(app, NfcCardInfosAC::class.java).putExtra("card_info", cardInfo(card))

    /** A top-up ordered and paid outside these screens (the app was closed before loading it). */
    private fun paidTopUp(card: TestCard, yuan: Int): String {
        val order = call("xzNFC/xzUnifiedPay/appPay", null, "uid" to uid, "cardNo" to card.number, "orderAmount" to "$yuan").asJsonObject
        server.setPaymentResult(order["orderId"].asString, "PAY_SUCCESS")
        // thirdOrderNo is the number the recharge records and the writer know the top-up by; the
        // order is marked paid by its orderId.
        return order["thirdOrderNo"].asString
    }

    private fun record(rechargeNo: String): JsonObject = call("xzNFC/nfcRecharge/getRechargeDetail", null, "rechargeNo" to rechargeNo).asJsonObject

    /** A call as another part of the system makes it; returns its data, failing on a refused request. */
    private fun call(path: String, token: String?, vararg params: Pair<String, String>): JsonElement {
        // Every parameter goes into a flat JSON object as a string, and the authorization header
        // is sent only when there is a token.
        val body = JsonObject().apply { params.forEach { addProperty(it.first, it.second) } }
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("authorization", token) }.build()
        val envelope = http.newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        // A reply whose basicCode is not 10000 throws IllegalStateException naming the path and
        // the whole envelope.
        check(envelope["basicCode"].asString == "10000") { "$path: $envelope" }
        return envelope["data"]
    }

    /** The next screen the activity starts, once its background calls have come back. */
    private fun next(activity: Activity): Intent {
        // Peeking leaves the intent queued while polling; nextStartedActivity then removes it, so
        // each call returns a later start.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** The text of the last toast (blankj's ToastUtils shows it in a view of its own). */
    private fun toastText(): String? {
        fun find(v: View?): String? = if (v is TextView) v.text.toString()
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Searches the latest toast's view depth first and returns the first TextView's text, or
        // null when there is no toast.
        return find(ShadowToast.getLatestToast()?.view)
    }

    /** The shown view whose text is this (dialogs included), or null. */
    private fun textView(activity: Activity, text: String): TextView? {
        fun find(v: View): TextView? = when {
            // Only shown views count, so text in a hidden view is not found.
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    /** Runs the main thread, its clock moving with the wall clock, while calls come back, until done() holds. */
    private fun settle(done: () -> Boolean) {
        // For up to 8 seconds, each round moves the looper 30 ms and then sleeps 30 ms, letting
        // background HTTP calls finish between rounds.
        val end = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out")
    }
}
