/*
 * Runs the NFC card recharge screen, where the user picks or types an amount, an order is
 * requested, payment runs, and a successful payment opens the card writer screen. The grid adapter
 * reads the preset amounts list, but the text field alone decides the amount charged. A flag lets
 * a grid tap write into the field without the text watcher clearing the tap's selection. The
 * watcher and the grid handlers use the list and adapter built in initView. onRequestSuccess
 * observes the order result and the banner data, and a failed payment shows FailDialogView, whose
 * retry calls recharge again.
 */
package com.lorderen.app.xzjk.nfccard.uis.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lorderen.app.payment.constant.CommonConstant
import com.lorderen.app.payment.open.PayResultVO
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.HomeBannerAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityNfcCardRechargeBinding
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.nfccard.models.card.CardInfo
import com.lorderen.app.xzjk.nfccard.viewmodel.NfcViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.common.EditTextUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.PayManager
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.PatternUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.zhpan.bannerview.BannerViewPager

class NfcCardRechargeAC : BaseActivity<NfcViewModel, ActivityNfcCardRechargeBinding>() {

    companion object {
        const val EXTRA_CARD_INFO = "card_info"
    }

    /**
     * Comes from the launching bundle, and recharge() and toCardWriterAC() both dereference it
     * with !!.
     */
    private var cardInfo: CardInfo? = null
    private var rechargeNo: String? = null
    private var rechargeAmount: Int? = null

    /**
     * These are the preset choices in grid order, so grid position i maps to intAmounts[i].
     */
    private val intAmounts: Array<Int> = arrayOf(20, 50, 100, 200, 500, 1000)
    private var amounts: ArrayList<Amount>? = null
    private var adapterAmounts: AmountsAdapter? = null

    lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>

    // Set while the input is filled from a grid selection, so the watcher keeps that selection
    private var isInputAmoutSetText: Boolean = false

    private val inputAmountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Any edit that is not flagged as coming from a grid tap clears the grid selection, so
        // typed text and a highlighted tile never disagree. A grid tap sets the flag, and its
        // setText fires this callback, which consumes the flag and keeps the selection.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (isInputAmoutSetText) {
                isInputAmoutSetText = false
            } else {
                clearAmountsSelected()
                adapterAmounts!!.notifyDataSetChanged()
            }
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("NFC充值")
        mBinding.viewNfcProgress.setProgress(3)
        // getBundle() must not be null here, but the cast gives a null cardInfo when the extra is
        // missing.
        cardInfo = getBundle()!!.getSerializable(EXTRA_CARD_INFO) as CardInfo?

        amounts = ArrayList(intAmounts.size)

        for (value in intAmounts) {
            val item = Amount(value, false)
            amounts!!.add(item)
        }

        adapterAmounts = AmountsAdapter(this)
        mBinding.gvAmounts.adapter = adapterAmounts

        bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        bannerPager.setAdapter(HomeBannerAdapter())
        bannerPager.setIndicatorStyle(0)
        bannerPager.setIndicatorSlideMode(4)
        bannerPager.setIndicatorSliderGap(DensityUtils2.dp2px(7f))
        bannerPager.setIndicatorSliderRadius(DensityUtils2.dp2px(3f), DensityUtils2.dp2px(4f))
        bannerPager.setIndicatorSliderColor(
                ColorResolver.getColor(R.color.white), ColorResolver.getColor(R.color.white)
        )
        bannerPager.registerLifecycleObserver(lifecycle)
        // The position indexes the pager's current data, which the banner observer fills through
        // refreshData.
        bannerPager.setOnPageClickListener { _, position ->
            val boothResources = bannerPager.data
            CommonJumpUtils.jumpBoothResource(this@NfcCardRechargeAC, boothResources[position])
            com.lorderen.trackbase.helper.EventTracker.trackEvent("c_nfc_recharge_click")
        }
        bannerPager.create()

        // The result arrives through boothResourcesData, which is observed in onRequestSuccess.
        mViewModel.getBanner()
    }

    override fun onBindViewClick() {
        mBinding.inputAmount.addTextChangedListener(inputAmountWatcher)
        setOnClickNoRepeat(mBinding.btnRecharge) {
            when (it) {
                mBinding.btnRecharge -> {
                    recharge()
                }
            }
        }
        mBinding.gvAmounts.setOnItemClickListener { _, _, position, _ ->
            onAmountClick(position)
        }

    }

    /**
     * For example, tapping position 2 selects 100 and writes "100" into the field with the flag
     * set, and the watcher then keeps tile 2 highlighted. An out-of-range index leaves nothing
     * selected, so the amount is 0 and the field is not touched.
     */
    private fun onAmountClick(index: Int) {
        setAmountSelected(index)

        adapterAmounts!!.notifyDataSetChanged()
        val amount = getRechargeAmount()

        if (amount != 0) {
            isInputAmoutSetText = true
            mBinding.inputAmount.setText(amount.toString())
        }
    }

    private fun clearAmountsSelected() {
        for (item in amounts!!) {
            item.selected = false
        }
    }

    /**
     * Clearing first keeps at most one item selected, and an out-of-range index just leaves
     * everything deselected.
     */
    private fun setAmountSelected(index: Int) {
        clearAmountsSelected()

        if (index >= 0 && index < amounts!!.size) {
            amounts!![index].selected = true
        }
    }

    /**
     * Returns the first selected preset value, or 0 when none is selected; no preset is 0, so 0
     * means no selection.
     */
    private fun getRechargeAmount(): Int {
        for (item in amounts!!) {
            if (item.selected) {
                return item.value
            }
        }
        return 0
    }

    /**
     * The recharge button and FailDialogView's retry both call this. The amount comes from the
     * field, not the grid, so typed values are charged as well. A failed check shows a toast and
     * sends no request.
     */
    fun recharge() {
        val amount: String = EditTextUtils.textOf(mBinding.inputAmount)

        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort("请选择充值金额")
            return
        }

        // Only positive integers without a leading zero pass, so "50" is accepted while "0", "050"
        // and "12.5" are rejected.
        if (!PatternUtils.matches("^[1-9]\\d*\$", amount)) {
            ToastUtils.showShort("请输入整数值的充值金额")
            return
        }

        // Saved for toCardWriterAC, while the order request sends the original string.
        rechargeAmount = amount.toInt()
        val uid = UserSession.loadUser().uid
        val no = cardInfo!!.no!!

        mViewModel.nfcCardRechargeOrder(uid, no, amount)
    }

    override fun onRequestSuccess() {
        // Each order result stores its third-party order number and then starts payment from the
        // top activity with the order id and sign. The payment callback goes to handlePayResult.
        mViewModel.nfcCardRechargeOrderResult.observe(this) {
            rechargeNo = it.thirdOrderNo
            PayManager.startPay(ActivityUtils.getTopActivity(), it.orderId, it.orderSign) {
                handlePayResult(it)
            }
        }
        mViewModel.boothResourcesData.observe(this) {
            // An empty list hides the banner instead of showing an empty pager.
            if (ListUtils2.isNotEmpty(it)) {
                bannerPager.refreshData(it)
                bannerPager.visibility = View.VISIBLE
            } else {
                bannerPager.visibility = View.GONE
            }
        }
    }

    private fun toCardWriterAC() {
        val intent = Intent(this, NfcCardWriterAC::class.java)
        intent.putExtra(EXTRA_CARD_INFO, cardInfo)
        intent.putExtra("recharge_no", rechargeNo)
        // The whole amount is multiplied by 100 for the writer screen, so 50 is sent as 5000.
        intent.putExtra("recharge_amount", rechargeAmount!! * 100)
        // finish() closes the recharge screen, so going back from the writer does not return here.
        startActivity(intent)
        finish()
    }

    private fun handlePayResult(payResultVO: PayResultVO) {
        // Any code other than CommonConstant.SUCCESS shows the fail dialog, which is built as not
        // cancelable, so the user leaves it through its buttons.
        if (payResultVO.code == CommonConstant.SUCCESS) {
            // WRITE CARD
            toCardWriterAC()
        } else {
            // FAIL
            CustomDialog.build()
                    .setCustomView(FailDialogView(this))
                    .setMaskColor(this.resources.getColor(R.color.dialog_mask))
                    .setCancelable(false).show(this)
        }
    }

    /**
     * A grid item whose value is the whole amount and whose selected flag marks the highlighted
     * tile; the label adds the currency unit.
     */
    inner class Amount(var value: Int, var selected: Boolean) {
        fun getLabel(): String {
            return value.toString() + "元"
        }

    }

    /**
     * Reads the activity's amounts list directly, so callers change selection on the list and then
     * call notifyDataSetChanged.
     */
    inner class AmountsAdapter(private val context: Context) : BaseAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int {
            // Reports no items while the list has not been built yet.
            if (amounts == null) {
                return 0
            }
            return amounts!!.size
        }

        override fun getItem(position: Int): Amount {
            return amounts!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            var view = convertView
            // A new view is inflated only when no recycled view is passed in, and recycled views
            // keep their ViewHolder in tag to avoid repeated lookups.
            if (view == null) {
                view = inflater.inflate(R.layout.grid_item_amount, parent, false)
                holder = ViewHolder(view)
                view!!.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            val item = amounts!![position]
            holder.textView!!.text = item.getLabel()

            val bgId: Int
            val textColorId: Int
            // The style is set on every bind, because a recycled view may still show the previous
            // item's colors.
            if (item.selected) {
                bgId = R.drawable.shape_cb_amount_checked
                textColorId = R.color.white
            } else {
                bgId = R.drawable.shape_cb_amount_uncheck
                textColorId = R.color._333333
            }

            holder.textView!!.setBackgroundResource(bgId)
            holder.textView!!.setTextColor(
                    getResources().getColor(textColorId)
            )

            return view
        }

        inner class ViewHolder(view: View?) {
            val textView: TextView?

            init {
                textView = view!!.findViewById(R.id.tv_amount)
            }
        }

    }
}
