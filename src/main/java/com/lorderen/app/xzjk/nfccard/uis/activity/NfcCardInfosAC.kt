/*
 * Shows an NFC card's number and balance, links to the recharge and transaction-history screens,
 * and runs a promotional banner. On start it reads the CardInfo passed under EXTRA_CARD_INFO,
 * renders it, and asks the view model whether the logged-in user has an unfinished recharge on
 * that card. The observers registered in onRequestSuccess react to the answers. A pending
 * transaction opens a dialog that either calls the view model directly or opens the card writer
 * and closes this screen. The cardInfo field is rendered here, forwarded to every activity started
 * through an Intent, and overwritten in place by balance events.
 */
package com.lorderen.app.xzjk.nfccard.uis.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.HomeBannerAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityNfcCardInfosBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransaction
import com.lorderen.app.xzjk.nfccard.models.card.CardInfo
import com.lorderen.app.xzjk.nfccard.viewmodel.NfcViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.util.ListUtils2
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.zhpan.bannerview.BannerViewPager

class NfcCardInfosAC : BaseActivity<NfcViewModel, ActivityNfcCardInfosBinding>() {
    lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>
    /**
     * Set once from the launch bundle. onEvent later changes its balance, and the dialog reads it
     * to compare against a transaction's expected balance.
     */
    private var cardInfo: CardInfo? = null

    companion object {
        /**
         * The same key reads the card on entry and passes it on to the recharge, transactions and
         * writer screens.
         */
        const val EXTRA_CARD_INFO: String = "card_info"
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("NFC充值")
        mBinding.viewNfcProgress.setProgress(2)
        // The card arrives as a Serializable extra. If the key is absent, the cast yields null and
        // the number and balance views are left unset.
        cardInfo = getBundle()!!.getSerializable(EXTRA_CARD_INFO) as CardInfo?
        if (cardInfo != null) {
            mBinding.tvCardNo.text = "NO.${cardInfo!!.no}"
            updateUIBalance()
        }
        // Asks for a recharge that was paid but not yet written to the card. The answer reaches
        // the nfcUnPurchaseTransactionResult observer.
        unPurchaseTransaction()

        // Banner
        bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        bannerPager.setAdapter(HomeBannerAdapter())
        bannerPager.setIndicatorStyle(0)
        bannerPager.setIndicatorSlideMode(4)
        bannerPager.setIndicatorSliderGap(DensityUtils2.dp2px(7f))
        bannerPager.setIndicatorSliderRadius(DensityUtils2.dp2px(3f), DensityUtils2.dp2px(4f))
        bannerPager.setIndicatorSliderColor(ColorResolver.getColor(R.color.white), ColorResolver.getColor(R.color.white))
        // Binds the banner to this activity's lifecycle.
        bannerPager.registerLifecycleObserver(lifecycle)
        bannerPager.setOnPageClickListener { view, position ->
            CommonJumpUtils.jumpBoothResource(this, bannerPager.data[position])
            EventTracker.trackEvent("c_nfc_balance_click")
        }
        // Called after all the setters above, so the pager is built with those settings.
        bannerPager.create()
        // Banner data comes back asynchronously through boothResourcesData, which is observed in
        // onRequestSuccess.
        mViewModel.getBanner()
    }

    override fun onBindViewClick() {

        // A single handler serves both buttons, so view identity decides which screen to open.
        setOnClickNoRepeat(mBinding.btnToRecharge, mBinding.btnToTransations) { view ->
            if (view === mBinding.btnToRecharge) {
                // 去充值
                toCardRechargeAC()

            } else if (view === mBinding.btnToTransations) {
                // 去交易记录
                toCardTransactionsAC()
            }
        }

    }


    override fun onEvent(event: Any?) {
        when (event) {
            is EventMessage.NotificationPage.NfcCardInfosNotification -> {
                // Changes the shared cardInfo, so screens opened later receive the new balance as
                // well.
                cardInfo!!.balance = event.balance
                updateUIBalance()
            }
        }
    }

    override fun onRequestSuccess() {
        // A null transaction means nothing is pending, and no dialog is shown.
        mViewModel.nfcUnPurchaseTransactionResult.observe(this) { transaction: NfcTransaction? ->
            if (transaction != null) {
                // Because the dialog is not cancelable, the user must close it or pick one of its
                // two actions.
                CustomDialog.build()
                    .setCustomView(NfcTransactionAlertDialog(transaction, this@NfcCardInfosAC))
                    .setMaskColor(resources.getColor(R.color.dialog_mask))
                    .setCancelable(false)
                    .show(this)
            }
        }
        // Only a true result shows a toast. A false result is silent.
        mViewModel.nfcPurchaseResult.observe(this) { success: Boolean ->
            if (success == true) {
                ToastUtils.showShort("圈存成功！")
            }
        }
        mViewModel.nfcTransactionRefundResult.observe(this) { refundInfo ->
            ToastUtils.showShort(refundInfo.refundsMsg)
        }

        // 获取Banner数据
        val allBannerData = mViewModel.boothResourcesData
        // If ListUtils2 reports the list as empty, the banner is hidden rather than shown blank.
        allBannerData.observe(this) { list ->
            if (ListUtils2.isNotEmpty(list)) {
                bannerPager.refreshData(list)
                bannerPager.visibility = View.VISIBLE
            } else {
                bannerPager.visibility = View.GONE
            }
        }
    }

    private fun toCardRechargeAC() {
        val intent = Intent(this@NfcCardInfosAC, NfcCardRechargeAC::class.java)
        intent.putExtra(EXTRA_CARD_INFO, cardInfo)
        startActivity(intent)
    }

    private fun toCardTransactionsAC() {
        val intent = Intent(this@NfcCardInfosAC, NfcTransactionsAC::class.java)
        intent.putExtra(EXTRA_CARD_INFO, cardInfo)
        startActivity(intent)
    }

    /**
     * Public because the dialog calls it. It forwards both the card and the pending transaction,
     * then finishes this activity.
     */
    fun toCardWriterAC(transaction: NfcTransaction?) {
        val intent = Intent(this@NfcCardInfosAC, NfcCardWriterAC::class.java)
        intent.putExtra(EXTRA_CARD_INFO, cardInfo)
        intent.putExtra(
            "un_recharge_record",
            transaction
        )
        startActivity(intent)
        finish()
    }

    /**
     * 查询未完成充值，出现弹窗提示
     *
     */
    private fun unPurchaseTransaction() {
        // Reads the uid from the stored user session and pairs it with the card number for the
        // server query.
        val uid = UserSession.loadUser().uid
        val cardNo = cardInfo!!.no
        mViewModel.nfcUnPurchaseTransaction(uid, cardNo!!)
    }

    private fun updateUIBalance() {
        // Formats the balance with two decimals. For example, a doubleBalance of 12.5 shows as
        // 12.50.
        mBinding.tvBalance.text = String.format("%.2f", cardInfo!!.doubleBalance())
    }

    /**
     * Fills the dialog's layout. It holds the activity so its handlers can reach the view model,
     * cardInfo and toCardWriterAC.
     */
    class NfcTransactionAlertDialog(
        private val transaction: NfcTransaction,
        private val ac: NfcCardInfosAC
    ) :
        OnBindView<CustomDialog>(R.layout.widget_nfc_alert_dialog) {
        override fun onBind(
            dialog: CustomDialog,
            v: View
        ) {
            val layout_content = v.findViewById<LinearLayout>(R.id.layout_content)
            val iv_dismiss = v.findViewById<ImageView>(R.id.iv_dismiss)
            val iv_status = v.findViewById<ImageView>(R.id.iv_status)
            val tv_title = v.findViewById<TextView>(R.id.tv_title)
            val tv_message = v.findViewById<TextView>(R.id.tv_message)
            val btn_positive = v.findViewById<Button>(R.id.btn_positive)
            val btn_negative = v.findViewById<TextView>(R.id.btn_negative)
            // The background, icon, texts and button labels are fixed, so every pending
            // transaction gets the same alert.
            layout_content.setBackgroundResource(R.mipmap.icon_nfc_dialog_bg_succ)
            iv_status.setImageResource(R.mipmap.icon_nfc_dialog_alert)
            tv_title.text = "温馨提示"
            tv_message.text = "您有充值成功但未进行圈存的交易"
            btn_positive.text = "圈存"
            btn_negative.text = "退款"
            iv_dismiss.setOnClickListener { view: View -> onDismissClick(dialog, view) }
            btn_positive.setOnClickListener { view: View ->
                onConfirmClick(
                    transaction, ac, dialog, view
                )
            }
            btn_negative.setOnClickListener { view: View -> onRefundClick(transaction, ac, dialog, view) }
        }

        companion object {
            private fun onDismissClick(dialog: CustomDialog, view: View) {
                dialog.dismiss()
            }

            private fun onConfirmClick(
                transaction: NfcTransaction,
                ac: NfcCardInfosAC,
                dialog: CustomDialog,
                view: View
            ) {
                // For UN_PURCHASE, PURCHASE_FAIL or UN_CONFIRM, it compares afterTradeMoney with
                // the card's current balance. If they are equal, the card already shows the
                // post-trade amount, so it only reports a successful purchase check using the card
                // and recharge numbers, empty strings and 0. If they differ, or the status is
                // anything else, it opens the card writer.
                if (transaction.rechargeStatus == NfcTransaction.RechargeStatus.UN_PURCHASE.value || transaction.rechargeStatus == NfcTransaction.RechargeStatus.PURCHASE_FAIL.value || transaction.rechargeStatus == NfcTransaction.RechargeStatus.UN_CONFIRM.value) {
                    if (transaction.afterTradeMoney == ac.cardInfo!!.balance) {
                        ac.mViewModel.nfcPurchaseResult(
                            transaction.cardNo ?: "",
                            "",
                            transaction.rechargeNo ?: "",
                            "",
                            "",
                            "",
                            NfcCardWriterAC.PurchaseCheckState.SUCC.value,
                            0
                        )
                    } else {
                        // The balance does not yet match the expected post-trade amount, so the
                        // card still needs writing.
                        ac.toCardWriterAC(transaction)
                    }
                } else {
                    // 去执行圈存
                    ac.toCardWriterAC(transaction)
                }
                // Runs on every path, after the chosen action has been started.
                dialog.dismiss()
            }

            private fun onRefundClick(
                transaction: NfcTransaction,
                ac: NfcCardInfosAC,
                dialog: CustomDialog,
                view: View
            ) {
                // 去执行退款
                if (transaction.rechargeStatus == NfcTransaction.RechargeStatus.UN_PURCHASE.value
                    || transaction.rechargeStatus == NfcTransaction.RechargeStatus.PURCHASE_FAIL.value) {
                    // Only UN_PURCHASE and PURCHASE_FAIL are refunded. UN_CONFIRM and other
                    // statuses get a toast instead, because the recharge may already be on the
                    // card. The refund message appears through the nfcTransactionRefundResult
                    // observer.
                    ac.mViewModel.nfcTransactionRefund(transaction.rechargeNo!!)
                } else {
                    ToastUtils.showShort("该交易订单无法退款！")
                }
                // The dialog closes whether or not a refund was requested.
                dialog.dismiss()
            }
        }
    }
}
