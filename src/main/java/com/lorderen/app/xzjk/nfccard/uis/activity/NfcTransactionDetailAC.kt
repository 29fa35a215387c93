/*
 * Shows one NFC card recharge transaction. It reads the transaction and the card info from the
 * launch bundle, draws them, then asks the view model for fresh details keyed by the recharge
 * number. Observers registered in onRequestSuccess merge the refreshed status fields into the held
 * transaction, broadcast it over EventBus and redraw. The refund button calls the view model and
 * reloads details when the refund result arrives. The purchase button opens the card writer, and
 * its return triggers another reload.
 */
package com.lorderen.app.xzjk.nfccard.uis.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityNfcTransactionDetailBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransaction
import com.lorderen.app.xzjk.nfccard.models.card.CardInfo
import com.lorderen.app.xzjk.nfccard.viewmodel.NfcViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.ToastUtils

/**
 * Implementing ActivityResultCallback lets this screen pass itself to startActivityForResult and
 * receive the card writer's result in onActivityResult.
 */
class NfcTransactionDetailAC
    : BaseActivity<NfcViewModel, ActivityNfcTransactionDetailBinding>(),
    BaseActivity.ActivityResultCallback {
    companion object {
        const val EXTRA_TRANSACTION = "transaction"
        /**
         * Bundle keys read in initView; toCardWriterAC repeats the "card_info" value as a literal
         * when passing the card on.
         */
        const val EXTRA_CARD_INFO = "card_info"
    }

    private var cardInfo: CardInfo? = null
    private var transaction: NfcTransaction? = null // 当前交易记录

    // Every field is read through transaction!!, so this must run only after initView has set a
    // transaction.
    private fun refreshUI() {
        mBinding.tvAmount.text = "+" + transaction!!.tradeMoneyStr() // 充值金额
        mBinding.tvPayStatus.text = transaction!!.payStatusStr() // 支付状态

        mBinding.tvCardNo.text = transaction!!.cardNo // 卡号
        mBinding.tvRechargeNo.text = transaction!!.rechargeNo // 充值单号
        mBinding.tvRechargeTime.text = transaction!!.createTimeStr() // 充值时间

        mBinding.tvPurchaseStatus.text = transaction!!.rechargeStatusStr() // 购卡状态
        mBinding.tvPurchaseTime.text = transaction!!.updateTimeStr() // 购卡时间

        // Status picks the text colour: PURCHASE_FAIL and PURCHASE_CANCEL share darkorange, while
        // UN_CONFIRM and any unlisted status fall back to dodgerblue.
        val color = when (transaction!!.rechargeStatus) {
            NfcTransaction.RechargeStatus.PURCHASE_SUCC.value -> R.color.common_primary_color // 购卡成功
            NfcTransaction.RechargeStatus.PURCHASE_FAIL.value -> R.color.darkorange // 购卡失败
            NfcTransaction.RechargeStatus.PURCHASE_CANCEL.value -> R.color.darkorange // 已退款
            NfcTransaction.RechargeStatus.UN_CONFIRM.value -> R.color.dodgerblue    // 待确认
            else -> R.color.dodgerblue
        }
        mBinding.tvPurchaseStatus.setTextColor(resources.getColor(color))

        // For example, when the transaction is paid but rechargeStatus is UN_CONFIRM, the bottom
        // bar shows with refund hidden and the purchase time hidden. When it is unpaid, both the
        // bottom bar and the purchase time are hidden.
        when (transaction!!.payStatus) {
            NfcTransaction.PayStatus.PAYED.value -> {   // 已支付
                when (transaction!!.rechargeStatus) {
                    // 已退款，不显示底部布局，显示购卡时间
                    NfcTransaction.RechargeStatus.PURCHASE_CANCEL.value -> {
                        mBinding.layoutBottomFuncs.visibility = View.GONE
                        mBinding.layoutPurchaseTime.visibility = View.VISIBLE
                    }

                    // 购卡成功，不显示底部布局，显示购卡时间
                    NfcTransaction.RechargeStatus.PURCHASE_SUCC.value -> {
                        mBinding.layoutBottomFuncs.visibility = View.GONE
                        mBinding.layoutPurchaseTime.visibility = View.VISIBLE
                    }

                    // 尚未购卡成功，显示底部布局
                    else -> {
                        mBinding.layoutBottomFuncs.visibility = View.VISIBLE
                        mBinding.layoutPurchaseTime.visibility = View.GONE
                        when (transaction!!.rechargeStatus) {
                            NfcTransaction.RechargeStatus.UN_CONFIRM.value -> {   // 尚未确认，不显示退款
                                mBinding.tvRefund.visibility = View.GONE
                            }

                            else -> {
                                mBinding.tvRefund.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // 未支付，不显示底部布局和购卡时间
            else -> {
                mBinding.layoutBottomFuncs.visibility = View.GONE
                mBinding.layoutPurchaseTime.visibility = View.GONE
            }
        }
    }

    private fun toCardWriterAC() {
        val intent = Intent(this@NfcTransactionDetailAC, NfcCardWriterAC::class.java)
        intent.putExtra("card_info", cardInfo)
        intent.putExtra("un_recharge_record", transaction)
        // Uses the callback overload rather than request codes, so the result lands in
        // onActivityResult below.
        startActivityForResult(intent, this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("交易详情")

        // getBundle()!! throws if the activity was started without extras.
        cardInfo = getBundle()!!.getSerializable(EXTRA_CARD_INFO) as CardInfo?
        transaction =
            getBundle()!!.getSerializable(NfcTransactionDetailAC.EXTRA_TRANSACTION) as NfcTransaction?

        refreshUI()

        transactionDetail()
    }

    override fun onBindViewClick() {
        // One handler serves both views and dispatches on the clicked view's identity.
        setOnClickNoRepeat(mBinding.tvRefund, mBinding.tvToPurchase) {
            when (it) {
                mBinding.tvRefund -> {
                    mViewModel.nfcTransactionRefund(transaction!!.rechargeNo!!)
                }
                mBinding.tvToPurchase -> {
                    toCardWriterAC()
                }
            }
        }
    }

    override fun onRequestSuccess() {
        // Only the three status fields are copied, so card number, recharge number and amount keep
        // the values from the launch bundle. The whole response is adopted only when no
        // transaction was held.
        mViewModel.nfcTransactionDetailResult.observe(this) {    // 刷新交易详情
            if (transaction != null) {
                transaction!!.payStatus = it.payStatus
                transaction!!.rechargeStatus = it.rechargeStatus
                transaction!!.updateTime = it.updateTime
            } else {
                transaction = it
            }
            // Posted after the merge, so listeners receive the updated object rather than the
            // stale one.
            EventBus.getDefault()
                .post(EventMessage.NotificationPage.NfcTransactionNotification(transaction)) // 通知其他页面刷新

            refreshUI()
        }

        mViewModel.nfcTransactionRefundResult.observe(this) {
            ToastUtils.showShort(it.refundsMsg)
            // Reloads the detail so the status and buttons reflect the refund.
            transactionDetail()
        }
    }

    private fun transactionDetail() {
        // Requires both transaction and its rechargeNo to be non-null, or the !! throws.
        mViewModel.nfcTransactionDetail(transaction!!.rechargeNo!!)
    }

    // Ignores requestCode and data, so any return from the card writer, including cancel, triggers
    // a reload.
    override fun onActivityResult(requestCode: Int, data: Intent?) {
        transactionDetail() // 刷新详情
    }
}
