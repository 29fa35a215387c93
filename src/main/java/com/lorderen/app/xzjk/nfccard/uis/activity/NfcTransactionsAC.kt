/*
 * Shows a paged, pull-to-refresh list of NFC card transactions for one card, filtered by an
 * optional year-month chosen in a picker. Refresh and the date picker reset pageNum to 1, and
 * load-more increments it; transactions() then asks the view model for that page. The observer
 * registered in onRequestSuccess uses pageNum to decide whether to replace or append to the shared
 * transactions list, which the inner adapter reads directly. Notification events patch matching
 * rows in that list in place, and tapping a row opens the detail screen with the card and
 * transaction.
 */
package com.lorderen.app.xzjk.nfccard.uis.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityNfcTransactionsBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransaction
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransactionsResult
import com.lorderen.app.xzjk.nfccard.models.card.CardInfo
import com.lorderen.app.xzjk.nfccard.viewmodel.NfcViewModel
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.picker.DatePickerBuilder
import com.lorderen.trackbase.util.DateUtils
import com.hjq.bar.TitleBar
import java.util.Calendar
import java.util.Date

class NfcTransactionsAC: BaseActivity<NfcViewModel, ActivityNfcTransactionsBinding>()  {
    companion object{
        const val EXTRA_CARD_INFO = "card_info"
        /**
         * Rows requested per page; the observer also divides the server total by it to decide
         * whether load-more stays enabled.
         */
        const val PAGE_SIZE = 20
    }

    /**
     * Backing list read directly by TransactionAdapter; null until the first result arrives,
     * replaced on page 1, appended on later pages and patched in place by onEvent.
     */
    private var transactions: ArrayList<NfcTransaction>? = null
    /**
     * 1-based page counter that must be set before each request, because the result observer reads
     * it to choose between replacing and appending rows.
     */
    private var pageNum = 1
    private var cardInfo: CardInfo? = null
    private var adapterTransactions: TransactionAdapter? = null
    /**
     * Month filter chosen in the picker; while null, requests go out without a date.
     */
    private var selectedDate: Date?=null

    /**
     * Advances the page before requesting, so the observer appends the result rather than
     * replacing the list.
     */
    private fun loadMore() {
        pageNum++
        transactions()
    }

    /**
     * Resets to the first page so the next result replaces the list; used by refresh, first load
     * and a new date choice.
     */
    private fun newTransactions() {
        pageNum = 1
        transactions()
    }

    private fun toTransactionDetailAC(transaction: NfcTransaction) {
        val i = Intent(this, NfcTransactionDetailAC::class.java)
        // The key matches the value of EXTRA_CARD_INFO, so the detail screen receives the card
        // under the same key this screen reads.
        i.putExtra("card_info", cardInfo)
        i.putExtra("transaction", transaction)
        startActivity(i)
    }

    private fun transactions() {
        val selectedDateStr =
            if (selectedDate != null) {
                // Only year and month are sent, e.g. a date in March 2024 becomes "2024-03"; with
                // no date, null is passed and the request is unfiltered.
                DateUtils.formatDate(selectedDate!!, "yyyy-MM")
            } else null

        // Requires cardInfo and its no to be non-null, otherwise the !! throws; page number and
        // size are sent as strings.
        mViewModel
            .nfcTransactions(UserSession.loadUser().uid, cardInfo!!.no!!, selectedDateStr, pageNum.toString(), PAGE_SIZE.toString())
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("交易记录")
        setRightTitle("日期")
        // The card must be read here before newTransactions() runs, since every request
        // dereferences it; a missing bundle throws.
        this.cardInfo = getBundle()!!
            .getSerializable(EXTRA_CARD_INFO) as CardInfo?
        mBinding.lvTransactions.emptyView = mBinding.emptyView
        adapterTransactions = TransactionAdapter(this)
        mBinding.lvTransactions.adapter = adapterTransactions
        mBinding.refreshLayout.setOnRefreshListener { newTransactions() }
        mBinding.refreshLayout.setOnLoadMoreListener {loadMore()  }
        mBinding.lvTransactions.setOnItemClickListener{ parent, _, position, _->
            toTransactionDetailAC(adapterTransactions!!.getItem(position))
        }

        // Triggers the initial page-1 load once listeners and adapter are in place.
        newTransactions()
    }

    override fun onEvent(event: Any?) {
        if (event is EventMessage.NotificationPage.NfcTransactionNotification) {
            // Notifications arriving before any page has loaded are dropped, as there are no rows
            // to update.
            if (this.transactions == null) {
                return
            }
            val nfcTransactionNotification = event
            val tran = nfcTransactionNotification.nfcTransaction
            if (tran == null) {
                return
            }
            for (transaction in this.transactions!!) {
                // A row matches only when both id and rechargeNo are equal; just the first match
                // is updated, then the loop stops.
                if (transaction.id != tran.id || transaction.rechargeNo != tran.rechargeNo) {
                    continue
                }
                transaction.payStatus = tran.payStatus
                transaction.rechargeStatus = tran.rechargeStatus
                transaction.updateTime = tran.updateTime
                adapterTransactions!!.notifyDataSetChanged()
                break
            }
        }
    }

    override fun onRightClick(titleBar: TitleBar) {
        val selectedCal = Calendar.getInstance()
        // The picker opens on the chosen month, or on the current date when nothing has been
        // chosen yet.
        selectedCal.time = selectedDate?: Date()
        val startDateCal = Calendar.getInstance()
        // Calendar months are zero-based, so this sets 1 February 2000 as the earliest selectable
        // date; the end of the range is the current time.
        startDateCal.set(2000, 1, 1)
        val endDateCal = Calendar.getInstance()
        val dialog =
            DatePickerBuilder(
                this
            ) { date, _ ->
                selectedDate = date
                setRightTitle(DateUtils.formatDate(date, "yyyy-MM"))
                // A new month restarts paging so the list is replaced, not appended to.
                newTransactions()
            }
                //年月日时分秒 的显示与否：只选年月
                .setType(
                    booleanArrayOf(
                        true,
                        true,
                        false,
                        false,
                        false,
                        false
                    )
                )
                .isCenterLabel(true)
                .setOutSideCancelable(false)
                .setSubmitColor(resources.getColor(R.color.common_primary_color))
                .setCancelColor(resources.getColor(R.color._333333))
                .setDate(selectedCal) //这是初始时间
                .setRangeDate(startDateCal, endDateCal)
                .isDialog(true)
                .isCyclic(false)
                .build()
        dialog.show()
    }


    override fun onRequestSuccess() {
        val nfcTransactionsResult: LiveData<NfcTransactionsResult> = mViewModel.nfcTransactionsResult
        // Each emitted result is merged according to the current pageNum, so the page counter must
        // not change between a request and its result.
        nfcTransactionsResult.observe(
            this
        ) { result ->
            if (pageNum == 1) {
                // The list is replaced outright; null rows leave it null, which the adapter
                // reports as zero items.
                transactions = result.rows
                mBinding.refreshLayout.finishRefresh()
            } else {
                if (transactions == null) {
                    // Creates the list if a later page arrives before any first page was stored,
                    // so addAll has a target.
                    transactions = ArrayList()
                }
                if (result.rows != null) {
                    transactions!!.addAll(result.rows!!)
                }
                mBinding.refreshLayout.finishLoadMore()
            }
            adapterTransactions!!.notifyDataSetChanged()
            // Load-more stays on while pages remain by this estimate: with total 45, 45/20+1 = 3,
            // so it is enabled after pages 1 and 2 and disabled after page 3.
            if (result.total / PAGE_SIZE + 1 > pageNum) {
                mBinding.refreshLayout.setEnableLoadMore(true)
            } else {
                mBinding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Inner class so it can read the activity's transactions list and resources without copying
     * them.
     */
    inner class TransactionAdapter(private val context: Context) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        override fun getCount(): Int {
            // A null list counts as empty, which also makes the list show its empty view.
            if (transactions == null) {
                return 0
            }
            return transactions!!.size
        }

        override fun getItem(position: Int): NfcTransaction {
            // Only reached for positions below getCount, so the list is non-null when the list
            // view calls this.
            return transactions!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            // Inflates and caches a holder only for new rows; recycled rows reuse the holder
            // stored in the tag to skip repeated findViewById.
            if (convertView == null) {
                convertView =
                    inflater.inflate(R.layout.list_item_nfc_transaction, parent, false)
                holder = ViewHolder(convertView)
                convertView.setTag(holder)
            } else {
                holder = convertView.getTag() as ViewHolder
            }
            val transaction = transactions!![position]
            holder.noView!!.text = "NO." + transaction.cardNo
            holder.amountView!!.text = "+" + transaction.tradeMoneyStr()
            holder.timeView!!.text = transaction.timeStr()
            val statusBackgroundRes: Int
            val statusFontColorRes: Int
            // Paid rows get the primary colour and success shape, refunded rows orange and the
            // failure shape, and any other pay status blue and the common shape.
            if ((transaction.payStatus == NfcTransaction.PayStatus.PAYED.value)) {
                statusFontColorRes = R.color.common_primary_color
                statusBackgroundRes = R.drawable.shape_nfc_status_succ
            } else if ((transaction.payStatus == NfcTransaction.PayStatus.REFUNDED.value)) {
                statusFontColorRes = R.color.darkorange
                statusBackgroundRes = R.drawable.shape_nfc_status_fail
            } else {
                statusFontColorRes = R.color.dodgerblue
                statusBackgroundRes = R.drawable.shape_nfc_status_common
            }
            holder.payStatusView!!.setBackgroundResource(statusBackgroundRes)
            holder.payStatusView!!.setTextColor(resources.getColor(statusFontColorRes))
            holder.payStatusView!!.text = transaction.payStatusStr()

            var rechargeStatusBackgroundRes: Int
            var rechargeStatusFontColorRes: Int
            // Recharge success uses the primary colour, failure and cancel share the orange
            // failure style, and unconfirmed or any other status falls back to blue.
            if ((transaction.rechargeStatus == NfcTransaction.RechargeStatus.PURCHASE_SUCC.value)) {
                rechargeStatusFontColorRes = R.color.common_primary_color
                rechargeStatusBackgroundRes = R.drawable.shape_nfc_status_succ
            } else if ((transaction.rechargeStatus == NfcTransaction.RechargeStatus.PURCHASE_FAIL.value)) {
                rechargeStatusFontColorRes = R.color.darkorange
                rechargeStatusBackgroundRes = R.drawable.shape_nfc_status_fail
            } else if ((transaction.rechargeStatus == NfcTransaction.RechargeStatus.PURCHASE_CANCEL.value)) {
                rechargeStatusFontColorRes = R.color.darkorange
                rechargeStatusBackgroundRes = R.drawable.shape_nfc_status_fail
            } else if ((transaction.rechargeStatus == NfcTransaction.RechargeStatus.UN_CONFIRM.value)) {
                rechargeStatusFontColorRes = R.color.dodgerblue
                rechargeStatusBackgroundRes = R.drawable.shape_nfc_status_common
            } else {
                rechargeStatusFontColorRes = R.color.dodgerblue
                rechargeStatusBackgroundRes = R.drawable.shape_nfc_status_common
            }

            holder.purchaseStatusView!!.setBackgroundResource(rechargeStatusBackgroundRes)
            holder.purchaseStatusView!!.setTextColor(resources.getColor(rechargeStatusFontColorRes))
            holder.purchaseStatusView!!.text = transaction.rechargeStatusStr()
            return convertView!!
        }

        /**
         * Looks up the row's five text views once when the row is inflated; the view must not be
         * null.
         */
        inner class ViewHolder(view: View?) {
            val noView: TextView? = view!!.findViewById(R.id.tv_no)
            val timeView: TextView? = view!!.findViewById(R.id.tv_time)
            val payStatusView: TextView? = view!!.findViewById(R.id.tv_pay_status)
            val purchaseStatusView: TextView? = view!!.findViewById(R.id.tv_purchase_status)
            val amountView: TextView? = view!!.findViewById(R.id.tv_amount)
        }
    }
}
