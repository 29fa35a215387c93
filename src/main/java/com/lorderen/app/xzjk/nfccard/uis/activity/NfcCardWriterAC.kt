/*
 * Runs an NFC card top-up in three stages. First the card's init-purchase runs, and the server
 * saves its result and returns MAC2, host date/time and a trade id. Next the card's purchase runs
 * and gives a TAC. Last, the server is notified of the result. Control moves back and forth
 * between card calls made here and view-model requests, whose LiveData answers are observed in
 * onRequestSuccess and fed back into nfcPurchase or a dialog. On each failure purchaseStep records
 * the stage, so the dialog's retry button re-enters wirteCard at that stage; with no recorded
 * failure, a pending NfcTransaction from the extras picks the starting stage. While resumed,
 * foreground dispatch sends card taps to onNewIntent, and a banner loaded through the view model
 * fills the lower part of the screen.
 */
package com.lorderen.app.xzjk.nfccard.uis.activity

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.HomeBannerAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityNfcCardBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.nfccard.models.api.NfcPurchaseInfoResult
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransaction
import com.lorderen.app.xzjk.nfccard.models.card.CardInfo
import com.lorderen.app.xzjk.nfccard.models.card.Iso7816Tag
import com.lorderen.app.xzjk.nfccard.models.card.JiangSuCard
import com.lorderen.app.xzjk.nfccard.viewmodel.NfcViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.trackbase.util.CountdownTimer
import com.lorderen.trackbase.util.CountdownListener
import com.lorderen.trackbase.nfc.NfcCardParser
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zhpan.bannerview.BannerViewPager

/**
 * NFC 充值界面 写卡
 */
class NfcCardWriterAC : BaseActivity<NfcViewModel, ActivityNfcCardBinding>() {
    /**
     * Keys for the extras read in initView; card info and the pending transaction must be put as
     * Serializable values of the cast types.
     */
    companion object {
        const val EXTRA_CARD_INFO = "card_info"
        const val EXTRA_RECHARGE_NO = "recharge_no"
        const val EXTRA_RECHARGE_AMOUNT = "recharge_amount"
        const val EXTRA_NFC_TRANSACTION = "un_recharge_record"

        // nfc 充值超时时间 60s
        const val NFC_CARD_TIMEOUT = 60 * 1000L
    }

    /**
     * Bound from the layout in initView and filled by the boothResourcesData observer.
     */
    lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>

    // NFC
    private var mNFCAdapter: NfcAdapter? = null
    /**
     * Points back at this activity with SINGLE_TOP, so dispatched tags reach onNewIntent of the
     * running instance instead of starting a new one.
     */
    private var mPendingIntent: PendingIntent? = null
    /**
     * Guards the automatic write on the first matching tap; later writes only start from the retry
     * button.
     */
    private var firstTimeReadCard = true
    /**
     * The card the top-up was ordered for; tapped cards are matched against its number, and its
     * balance gives the new balance posted after success.
     */
    private var cardInfo: CardInfo? = null
    private var rechargeNo: String? = null
    /**
     * getInt gives 0 when the extra is absent, so a missing amount would be sent as "0".
     */
    private var rechargeAmount: Int? = 0
    /**
     * Used only while purchaseStep is NONE; its rechargeStatus chooses the stage to resume, and it
     * replaces rechargeNo and rechargeAmount.
     */
    private var nfcTransaction: NfcTransaction? = null
    /**
     * Built once and reused by every success dialog.
     */
    private var dialog: CustomDialog? = null

    // 购电步骤
    private var purchaseStep: PurchaseRetryStep? = PurchaseRetryStep.NONE
    /**
     * Card's init-purchase answer; after a failed card purchase it is resent to the server without
     * touching the card again.
     */
    private var initPurchaseResp: Iso7816Tag.InitPurchaseResult? = null
    /**
     * Server answer carrying mac2, hostDate, hostTime and tradeId for the card purchase.
     */
    private var purchaseInfo: NfcPurchaseInfoResult? = null
    /**
     * TAC from the card purchase, sent with the result report and kept for a report-only retry.
     */
    private var cardTac: String? = null
    /**
     * Latest tag of the matching card; once set, later taps only refresh it and never start a
     * write.
     */
    private var card: JiangSuCard? = null

    // nfc 倒计时
    private var cardTimeOutTimer: CountdownTimer? = null


    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("NFC充值")
        mBinding.viewNfcProgress.setProgress(4)
        // getBundle() must be non-null here, or the !! throws before the screen is set up.
        cardInfo = getBundle()!!.getSerializable(EXTRA_CARD_INFO) as CardInfo?
        rechargeNo = getBundle()!!.getString(EXTRA_RECHARGE_NO)
        rechargeAmount = getBundle()!!.getInt(EXTRA_RECHARGE_AMOUNT)
        nfcTransaction = getBundle()!!.getSerializable(EXTRA_NFC_TRANSACTION) as NfcTransaction?
        // 读卡倒计时
        cardTimeOutTimer = CountdownTimer((NFC_CARD_TIMEOUT), 1000)
        cardTimeOutTimer!!.setListener(object : CountdownListener {
            override fun onTick(millis: Long) {
            }

            override fun onFinish() {
                mBinding.tvTip.text = getString(R.string.nfc_tip_timeout)
            }

            override fun onCancel() {

            }
        })
        // Started before initNFC because initNFC may handle a tag from the launch intent at once,
        // which stops this timer.
        cardTimeOutTimer!!.start()

        // Must come after the extras are read, since the launch intent may be handled as a tap and
        // compared with cardInfo.
        initNFC()

        bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        bannerPager.setAdapter(HomeBannerAdapter())
        bannerPager.setIndicatorStyle(0)
        bannerPager.setIndicatorSlideMode(4)
        bannerPager.setIndicatorSliderGap(DensityUtils2.dp2px(7f))
        bannerPager.setIndicatorSliderRadius(
            DensityUtils2.dp2px(3f),
            DensityUtils2.dp2px(4f)
        )
        bannerPager.setIndicatorSliderColor(
            ColorResolver.getColor(R.color.white),
            ColorResolver.getColor(R.color.white)
        )
        //支持生命周期感知
        bannerPager.registerLifecycleObserver(lifecycle)
        // Opens the booth resource at the clicked index of the current banner data.
        bannerPager.setOnPageClickListener { v, p ->
            CommonJumpUtils.jumpBoothResource(
                this@NfcCardWriterAC,
                bannerPager.data[p]
            )
        }
        bannerPager.create()

        // The result arrives through the boothResourcesData observer registered in
        // onRequestSuccess.
        mViewModel.getBanner()

    }

    /**
     * 处理新的nfc写卡岁逻辑
     * @param intent Intent
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // Intents without an NFC tag, such as a normal launch intent, stop here.
            val parcelable: Parcelable? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            if (parcelable == null) return
            // 判断返回的卡是否为匹配的卡
            val card = NfcCardParser.readCard(parcelable)
            if (card == null) return

            // Later taps of the same card replace the stored tag, so a retry uses the latest
            // tag object. Later taps return here without starting a write.
            if (this.card != null) {
                // Card numbers are compared ignoring case, so "ab12" matches "AB12".
                if (card.no!!.equals(cardInfo!!.no, true)) {
                    this.card = card
                }
                return
            }

            // 如果不是同一张卡
            if (!card.no!!.equals(cardInfo!!.no, true)) {
                // The wrong card leaves this.card null, so tapping the right card later can still
                // start the write.
                mBinding.tvTip.text = getString(R.string.nfc_tip_wrong_card)
                return
            }
            this.card = card

            // this.card was null on entry, so this is the first accepted card of this screen.
            if (firstTimeReadCard) {
                // Stopped so its timeout tip cannot replace the purchasing tip during the write.
                if (cardTimeOutTimer != null && cardTimeOutTimer!!.isRunning()) {
                    cardTimeOutTimer!!.stop()
                }
                wirteCard()
                firstTimeReadCard = false
            }
        } catch (e: Exception) {
            // Any exception, such as a !! on a null card number or cardInfo, is printed to
            // standard output and the tap is ignored.
            print(e.message)
        }
    }

    /**
     * 写卡
     */
    internal fun wirteCard() {
        // Picks where to enter the flow. For example, after a failed card purchase purchaseStep is
        // CARD_PURCHASE and initPurchaseResp is set, so the saved init data is resent to the
        // server and the card's init step is skipped.
        mBinding.tvTip.text = getString(R.string.nfc_tip_purchasing)
        // 如果 卡初始化失败
        if (purchaseStep == PurchaseRetryStep.CARD_INIT_PURCHASE) {
            nfcInitPurcharse()
        } else if (purchaseStep == PurchaseRetryStep.CARD_PURCHASE) {
            // Without a saved init response there is nothing to resend, so the card's init step
            // runs again.
            if (initPurchaseResp != null) {
                // 后台保存扣费响应结果
                mViewModel.nfcPurchaseInfo(
                    card!!.no!!,
                    card!!.cardKind(),
                    card!!.type!!,
                    rechargeNo!!,
                    rechargeAmount!!.toString(),
                    initPurchaseResp!!.balance.toString(),
                    initPurchaseResp!!.mac,
                    initPurchaseResp!!.appType,
                    initPurchaseResp!!.cardSequence
                )
            } else {
                nfcInitPurcharse()
            }
        } else if (purchaseStep == PurchaseRetryStep.API_PURCHASE_RESULT) {
            // 只通知购电结果
            mViewModel.nfcPurchaseResult(
                card!!.no!!,
                card!!.cardKind(),
                rechargeNo!!,
                rechargeAmount!!.toString(),
                purchaseInfo!!.tradeId!!,
                cardTac!!,
                PurchaseCheckState.SUCC.value, 0
            )
        } else {
            // 不确定具体卡端哪一个步骤造成的问题
            if (nfcTransaction == null) {
                // A fresh top-up with no pending transaction starts at the card's init step.
                nfcInitPurcharse()
            } else {
                // 根据交易状态，决定从哪一步开始 （初始化和写卡）
                if (nfcTransaction!!.rechargeStatus != null && nfcTransaction!!.rechargeStatus == NfcTransaction.RechargeStatus.UN_PURCHASE.value) {
                    // UN_PURCHASE: the card was never charged, so the stored order is replayed
                    // from the init step.
                    rechargeNo = nfcTransaction!!.rechargeNo
                    rechargeAmount = nfcTransaction!!.tradeMoney
                    // 需要重新重新初始化
                    nfcInitPurcharse()
                } else if (nfcTransaction!!.rechargeStatus != null && nfcTransaction!!.rechargeStatus == NfcTransaction.RechargeStatus.UN_CONFIRM.value) {
                    // 不需要重新初始化，重新推送充值结果
                    rechargeNo = nfcTransaction!!.rechargeNo
                    // UN_CONFIRM: tradeId and TAC are rebuilt from the stored record, and only the
                    // result report is sent.
                    rechargeAmount = nfcTransaction!!.tradeMoney
                    purchaseInfo = NfcPurchaseInfoResult()
                    // 原始交易流水号
                    purchaseInfo!!.tradeId = nfcTransaction!!.tradeId
                    // 购电tac
                    cardTac = nfcTransaction!!.cardTac
                    // 只需要调用购电结果
                    mViewModel.nfcPurchaseResult(
                        card!!.no!!,
                        card!!.cardKind(),
                        rechargeNo!!,
                        rechargeAmount!!.toString(),
                        purchaseInfo!!.tradeId!!,
                        cardTac!!,
                        PurchaseCheckState.SUCC.value, 0
                    )
                } else if (nfcTransaction!!.rechargeStatus != null && nfcTransaction!!.rechargeStatus == NfcTransaction.RechargeStatus.PURCHASE_FAIL.value) {
                    // 只需要重新调用购电接口
                    rechargeNo = nfcTransaction!!.rechargeNo
                    // PURCHASE_FAIL: an init response is rebuilt from stored fields
                    // (beforeTradeMoney as balance, cardMac1 as mac, cardRandom as cardSequence,
                    // tradeSeqNo as appType) and resent to the server. A null or other status
                    // sends nothing and leaves the purchasing tip on screen.
                    rechargeAmount = nfcTransaction!!.tradeMoney
                    initPurchaseResp = Iso7816Tag.InitPurchaseResult()
                    initPurchaseResp!!.balance = nfcTransaction!!.beforeTradeMoney!!
                    initPurchaseResp!!.mac = nfcTransaction!!.cardMac1
                    initPurchaseResp!!.cardSequence = nfcTransaction!!.cardRandom
                    initPurchaseResp!!.appType = nfcTransaction!!.tradeSeqNo
                    // 需要保存服务端的记录
                    mViewModel.nfcPurchaseInfo(
                        card!!.no!!,
                        card!!.cardKind(),
                        card!!.type!!,
                        rechargeNo!!,
                        rechargeAmount!!.toString(),
                        initPurchaseResp!!.balance.toString(),
                        initPurchaseResp!!.mac,
                        initPurchaseResp!!.appType,
                        initPurchaseResp!!.cardSequence
                    )
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    private fun initNFC() {
        // Null on devices without NFC; onResume and onPause check for that.
        mNFCAdapter = NfcAdapter.getDefaultAdapter(this)
        val intent =
            Intent(this, NfcCardWriterAC::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_MUTABLE lets the system add the tag extras to this intent when dispatching.
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE)
        // Handles a tag carried by the intent that started the activity; without one, onNewIntent
        // returns early.
        onNewIntent(getIntent())
    }


    /**
     * 购电初始化
     */
    private fun nfcInitPurcharse() {
        // Null means the card rejected or lost the init command; the retry then repeats this step.
        // On success the data goes to the server, and its answer reaches nfcPurchase through the
        // nfcPurchaseInfoResult observer.
        initPurchaseResp = card!!.initPurchase(rechargeAmount!!)
        if (initPurchaseResp == null) {
            // 圈存步骤失败
            purchaseStep = PurchaseRetryStep.CARD_INIT_PURCHASE
            showDialogPurchaseFail(
                "圈存失败",
                "请将卡片贴紧手机NFC感应区后重试"
            )
            return
        }
        mViewModel.nfcPurchaseInfo(
            card!!.no!!,
            card!!.cardKind(),
            card!!.type!!,
            rechargeNo!!,
            rechargeAmount!!.toString(),
            initPurchaseResp!!.balance.toString(),
            initPurchaseResp!!.mac,
            initPurchaseResp!!.appType,
            initPurchaseResp!!.cardSequence
        )
    }

    /**
     * 购电步骤
     * @param result NfcPurchaseInfoResult
     */
    private fun nfcPurchase(result: NfcPurchaseInfoResult) {
        var mCardInfo: Iso7816Tag.PurchaseResult? = null
        // Credits the card with the server's MAC2, host date and host time.
        mCardInfo = card!!.purchase(
            result.mac2!!, result.hostDate!!,
            result.hostTime!!
        )
        // 圈存状态
        val balance2 = card!!.balance_2
        // No card answer at all is reported to the server with error code "0000".
        if (mCardInfo == null) {
            purchaseStep = PurchaseRetryStep.CARD_PURCHASE
            showDialogPurchaseFail(
                "圈存失败",
                "请将卡片贴紧手机NFC感应区后重试"
            )
            mViewModel.nfcPurchaseFail(rechargeNo!!, "0000", balance2?:0)
            return
        }
        // 卡片返回失败时再比较 balance_2 与卡内余额
        if (mCardInfo.success || (balance2 != null && balance2 != 0 && balance2 > card!!.balance)) {
            // 卡片中的tac
            cardTac = mCardInfo.result
            // The posted balance is computed locally as cardInfo.balance plus rechargeAmount, e.g.
            // 500 + 1000 = 1500, not read back from the card.
            EventBus.getDefault()
                .post(EventMessage.NotificationPage.NfcCardInfosNotification(cardInfo!!.balance + rechargeAmount!!))

            // 购电成功后需要 通知扣费成功
            mViewModel.nfcPurchaseResult(
                card!!.no!!,
                card!!.cardKind(),
                rechargeNo!!,
                rechargeAmount!!.toString(),
                result.tradeId!!,
                cardTac ?: "",
                PurchaseCheckState.SUCC.value, balance2?:0
            )
        } else {
            // The retry resends initPurchaseResp through wirteCard instead of re-running the
            // card's init step.
            purchaseStep = PurchaseRetryStep.CARD_PURCHASE
            showDialogPurchaseFail(
                "圈存失败",
                "请将卡片贴紧手机NFC感应区后重试"
            )
            // Sends the card's error text and balance_2 (0 when null) so the server can record the
            // failed credit.
            mViewModel.nfcPurchaseFail(rechargeNo!!, mCardInfo.errorMessage,balance2?:0)
        }
    }

    /**
     * 购电失败弹窗
     * @param title String
     * @param message String
     */
    private fun showDialogPurchaseFail(title: String, message: String) {
        // A new non-cancelable dialog each time, so it can only be left by retry, which re-enters
        // wirteCard at purchaseStep, or by closing the screen.
        CustomDialog.build()
            .setCustomView(PurchaseFailDialog(message, title, this))
            .setMaskColor(getResources().getColor(R.color.dialog_mask))
            .setCancelable(false)
            .show(this)
    }

    /**
     * 充值成功弹窗
     */
    private fun showDialogPurchaseSucc() {
        // Uses the same layout as the failure dialog but hides the message and second button; both
        // remaining controls finish the activity.
        if (dialog == null) {
            dialog = CustomDialog.build()
        }
        dialog!!.setCustomView(object : OnBindView<CustomDialog>(R.layout.widget_nfc_alert_dialog) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val layout = v.findViewById<LinearLayout>(R.id.layout_content)
                val ivDismiss = v.findViewById<ImageView>(R.id.iv_dismiss)
                val ivStatus = v.findViewById<ImageView>(R.id.iv_status)
                val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                val tvMessage = v.findViewById<TextView>(R.id.tv_message)
                val btnPositive = v.findViewById<Button>(R.id.btn_positive)
                val btnNegative = v.findViewById<TextView>(R.id.btn_negative)
                layout.setBackgroundResource(R.mipmap.icon_nfc_dialog_bg_succ)
                ivStatus.setImageResource(R.mipmap.icon_nfc_dialog_succ)
                btnPositive.setBackgroundResource(R.drawable.shape_nfc_dialog_btn_common)
                tvMessage.visibility = View.GONE
                btnNegative.visibility = View.GONE
                tvTitle.text = "圈存成功"
                tvMessage.text = ""
                btnPositive.text = "返回"
                btnNegative.text = ""
                ivDismiss.setOnClickListener { v: View ->
                    this@NfcCardWriterAC.finish()
                    dialog.dismiss()
                }
                btnPositive.setOnClickListener { v: View ->
                    this@NfcCardWriterAC.finish()
                    dialog.dismiss()
                }
            }
        })
            .setMaskColor(getResources().getColor(R.color.dialog_mask))
            .setCancelable(false)
            .show(this)
    }


    /**
     * 注册网络请求返回事件
     */
    override fun onRequestSuccess() {
        // Null means the server gave no purchase data for the init result, so the retry runs the
        // card's init step again.
        mViewModel.nfcPurchaseInfoResult.observe(this@NfcCardWriterAC) {
            if (it != null) {
                purchaseInfo = it
                nfcPurchase(purchaseInfo!!)
            } else {
                // 圈存步骤失败
                purchaseStep = PurchaseRetryStep.CARD_INIT_PURCHASE
                showDialogPurchaseFail(
                    "圈存失败",
                    "请将卡片贴紧手机NFC感应区后重试"
                )
            }
        }
        // False means only the result report failed; the card was already credited, so the retry
        // only resends the report.
        mViewModel.nfcPurchaseResult.observe(this@NfcCardWriterAC) {
            if (it) {
                // 充值成功后，显示弹窗
                showDialogPurchaseSucc()
            } else {
                purchaseStep = PurchaseRetryStep.API_PURCHASE_RESULT
                showDialogPurchaseFail(
                    "圈存失败",
                    "请将卡片贴紧手机NFC感应区后重试"
                )
            }
        }

        mViewModel.boothResourcesData.observe(this) {
            // A non-empty list shows the banner with the new data; anything else hides it.
            if (ListUtils2.isNotEmpty(it)) {
                bannerPager.refreshData(it)
                bannerPager.visibility = View.VISIBLE
            } else {
                bannerPager.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mNFCAdapter != null) {
            if (mNFCAdapter!!.isEnabled()) {
                try {
                    // Directs matching tags to this activity while it is in front; failures are
                    // ignored, and taps then do not reach onNewIntent.
                    mNFCAdapter!!.enableForegroundDispatch(
                        this,
                        mPendingIntent,
                        NfcCardParser.intentFilters,
                        NfcCardParser.techLists
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dispatch is turned off only when the activity is finishing, not on every pause.
        if (isFinishing() && mNFCAdapter != null) {
            if (mNFCAdapter!!.isEnabled()) {
                try {
                    mNFCAdapter!!.disableForegroundDispatch(this)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Records the stage where the last attempt failed; wirteCard compares the constants, and the
     * numbers are not read here.
     */
    enum class PurchaseRetryStep(val value: Int) {
        NONE(-1),

        // 圈存步骤
        CARD_INIT_PURCHASE(1),
        CARD_PURCHASE(2),
        API_PURCHASE_RESULT(3)

    }

    // 购电结果上送状态
    enum class PurchaseCheckState(val value: String) {
        /**
         * String codes for the result state; this activity only sends SUCC.
         */
        SUCC("1"),
        CANCEL("2")
    }

    /**
    购电失败弹窗
     */
    class PurchaseFailDialog(
        private val message: String,
        private val title: String,
        private val activity: NfcCardWriterAC
    ) :
        OnBindView<CustomDialog>(R.layout.widget_nfc_alert_dialog) {
        /**
         * Fills the shared alert layout with failure artwork, the given title and message, and a
         * retry button.
         */
        override fun onBind(dialog: CustomDialog, v: View) {
            val layout: LinearLayout = v.findViewById(R.id.layout_content)
            val ivDismiss = v.findViewById<ImageView>(R.id.iv_dismiss)
            val ivStatus = v.findViewById<ImageView>(R.id.iv_status)
            val tvTitle = v.findViewById<TextView>(R.id.tv_title)
            val tvMessage = v.findViewById<TextView>(R.id.tv_message)
            val btnPositive = v.findViewById<Button>(R.id.btn_positive)
            val btnNegative = v.findViewById<TextView>(R.id.btn_negative)

            layout.setBackgroundResource(R.mipmap.icon_nfc_dialog_bg_fail)
            ivStatus.setImageResource(R.mipmap.icon_nfc_dialog_fail)
            btnPositive.setBackgroundResource(R.drawable.shape_nfc_dialog_btn_fail)
            // An empty message hides the message line, leaving only the title.
            if (TextUtils.isEmpty(message)) {
                tvMessage.visibility = View.GONE
            } else {
                tvMessage.visibility = View.VISIBLE
            }

            btnNegative.visibility = View.GONE

            tvTitle.text = title
            tvMessage.text = message
            btnPositive.text = "重试"
            btnNegative.text = ""

            ivDismiss.setOnClickListener {
                // Closing abandons the top-up and leaves the activity.
                activity.finish()
                dialog.dismiss()
            }

            btnPositive.setOnClickListener {
                // Retry uses the latest tag stored by onNewIntent, so the card must be held on the
                // reader again before it is pressed.
                activity.wirteCard()
                dialog.dismiss()
            }
        }

    }

}
