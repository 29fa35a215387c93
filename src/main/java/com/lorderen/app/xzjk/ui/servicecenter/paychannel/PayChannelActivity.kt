/*
 * Shows the user's payment channels and bank-card channels in two lists, and lets the user sign,
 * unsign, cancel an unsign or set a default channel through bottom-sheet dialogs. Taps go from the
 * list adapters into the dialog builders, and then to PayChannelVM calls. The LiveData observers
 * registered in onRequestSuccess then refresh the lists, hand sign payloads to an external app or
 * web page, or start status polling. Four Handler/Runnable pairs share loopTime. Each pair
 * re-posts itself until a polled status reaches SIGNED or UNSIGNED, and onDestroy removes all
 * four.
 */
package com.lorderen.app.xzjk.ui.servicecenter.paychannel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.BankPayAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityPayChannelBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ext.showBottomListDialog
import com.lorderen.app.xzjk.ext.showMessageDialog
import com.lorderen.app.xzjk.model.response.BankPayListResponse
import com.lorderen.app.xzjk.model.response.ChannelSignDetailResponse
import com.lorderen.app.xzjk.model.response.PayChannelResponse
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.adapters.PayChannelListAdapter
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.viewmodel.PayChannelVM
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.utils.RvUtils
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.trackbase.alipay.AliPaySignHelper
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.helper.TransportMode
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.ViewUtils
import com.lorderen.trackbase.wechat.WeChatPayHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.unionpay.UPPayAssistEx

class PayChannelActivity : BaseActivity<PayChannelVM, ActivityPayChannelBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so this mode is already set while the base class performs
        // its own creation steps.
        TransportMode.setSecondaryModeByIndex(0)
        super.onCreate(savedInstanceState)
    }


    /**
     * These package names are the only inputs to the AppUtils.isAppInstalled checks in isInstall
     * and in the go*Sign launchers.
     */
    val ALI_PAY_PACKAGE = "com.eg.android.AlipayGphone"
    val WEI_XIN_PACKAGE = "com.tencent.mm"
    val UNIONPAY_PACKAGE = "com.unionpay"
    /**
     * Lazy, so the adapter is created the first time initAdapter attaches it to mBinding.recycler.
     */
    private val payChannelListAdapter by lazy { PayChannelListAdapter() }

    /**
     * Shows the bank-card rows in pageBankRecycle; its footer row opens the add-card page.
     */
    private val bankPayAdapter by lazy { BankPayAdapter() }

    //开启支付宝支付方式
    var openAliPayText = "开启支付宝支付方式"
    //开启微信支付方式
    var openWeixinPayText = "开启微信支付方式"
    //开启云闪付支付方式
    var openUnionMsPosPayText = "开启云闪付方式"

    /**
     * Like the other label fields, this string is shown as a dialog action and is also compared by
     * equality in the dialog tap handlers, so the label decides which branch runs.
     */
    var openDigiccyPayText = "开启数字人民币方式"
    //关闭支付宝支付方式
    var closeAliPayText = "关闭支付宝支付方式"
    //关闭微信支付方式
    var closeWeixinPayText = "关闭微信支付方式"
    //关闭云闪付支付方式
    var closeUnionMsPosPayText = "关闭云闪付方式"
    //设为默认支付方式
    var setDefaultPayText = "设为默认支付方式"
    //关闭银行卡支付
    var closeBankPayText = "关闭银行卡支付"

    var closeDigiccyPayText = "关闭数字人民币支付"
    //开启银行卡支付
    var openBankPayText = "开启银行卡支付"

    //撤销关闭
    var cancelClose = "撤销关闭"

    /**
     * Channel codes compared against payChannel in server responses and sent back as the
     * payChannel request parameter.
     */
    val PAY_ALIPAY = "ALIPAY"
    val PAY_WEIXIN = "WEIXIN"
    val PAY_UNION_MS_POS = "UNION_MS_POS"

    val DIGICCY = "DIGICCY"
    /**
     * Rows with this code are rendered as showItemType 2, and this code is the channel sent when a
     * child row of such a row is made default.
     */
    val PAY_ENTERPRISE = "ENTERPRISE"
    /**
     * Shared delay in milliseconds for all four polling loops: the first poll fires 3000 ms after
     * a start, and each later poll fires 3000 ms after the previous one.
     */
    var loopTime: Long = 3000
    //微信签约校验
    var loopWeiXinPayHandler = Handler()
    /**
     * The runnable re-posts itself after each status request, so the loop runs until
     * stopWeiXinLoop removes it from the handler; the no-argument Handler binds to the Looper of
     * the thread that constructs the activity.
     */
    private val loopWeiXinPayRunnable: Runnable = object : Runnable {
        override fun run() {
            mViewModel.getPayChannelState(PAY_WEIXIN)
            loopWeiXinPayHandler.postDelayed(this, loopTime)
        }
    }

    //支付宝签约校验
    var loopAliPayHandler = Handler()
    /**
     * Same self-rescheduling pattern as the WEIXIN loop, polling the ALIPAY status until
     * stopAliPayLoop removes it.
     */
    private val loopAliPayRunnable: Runnable = object : Runnable {
        override fun run() {
            mViewModel.getPayChannelState(PAY_ALIPAY)
            loopAliPayHandler.postDelayed(this, loopTime)
        }
    }

    //云闪付轮询
    var loopUniPayHandler = Handler()
    /**
     * Same self-rescheduling pattern, polling the UNION_MS_POS status until stopUniPayLoop removes
     * it.
     */
    private val loopUniPayRunnable: Runnable = object : Runnable {
        override fun run() {
            mViewModel.getPayChannelState(PAY_UNION_MS_POS)
            loopUniPayHandler.postDelayed(this, loopTime)
        }
    }

    //数字人民币轮询
    var loopDigiccyHandler = Handler()
    /**
     * Same self-rescheduling pattern, polling the DIGICCY status until stopDigiccyLoop removes it.
     */
    private val loopDigiccyRunnable: Runnable = object : Runnable {
        override fun run() {
            mViewModel.getPayChannelState(DIGICCY)
            loopDigiccyHandler.postDelayed(this, loopTime)
        }
    }

    /**
     * Sets up both lists and the hint text; the data itself arrives later through the observers,
     * after onResume requests it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("支付渠道")

        // Pull-to-refresh only ends the animation and fetches nothing; load-more is turned off
        // because both lists arrive whole.
        mBinding.refreshLayout.run {
            setEnableLoadMore(false)
            refresh {
                finishRefresh()
            }
        }

        initAdapter()
        // The footer goes into the bank list as an extra row, so tapping it opens the add-card
        // page, not a bank item dialog.
        var footView = ViewUtils.layoutId2View(R.layout.foot_bank_pay)
        footView.setOnClickListener {
            CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(), "mpaas", "pages/my/pay/add")
        }
        bankPayAdapter.addFooterView(footView)
        RvUtils.createBuilder(this)
            .setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            .setAdapter(bankPayAdapter)
            .attachTo(mBinding.pageBankRecycle)
        // The dialog's first argument is true when the card's isDefault is "1", which hides the
        // set-default action for a card that is already the default.
        bankPayAdapter.setOnItemClickListener { _, _, position ->
            val item =
                bankPayAdapter.data[position] as BankPayListResponse
            showBottomBankDialog(item.isDefault == "1", bankPayAdapter.getItem(position))
        }

        // Builds a multi-line styled hint: a bold 16sp heading followed by four numbered lines,
        // each ended with appendLine except the last.
        SpanUtils.with(mBinding.tvHint)
            .append("温馨提示：").setBold().setFontSize(16, true)
            .setClickSpan(ColorResolver.getColor(R.color.black90), false, null).appendLine()
            .append("1、签约渠道扣款时间同时只能使用其中一个；").appendLine()
            .append("2、第一个完成签约的银行卡，设为默认扣款渠道；").appendLine()
            .append("3、如果有多个签约的渠道，点击列表可进行扣款渠道切换；").appendLine()
            .append("4、企业支付仅用户绑定的企业指定线路可用。")
            .create()
    }


    /**
     * Registers every observer. Each one ends in a list refresh, a dialog-free action, or a
     * polling start or stop, so the lists stay in step with server state after every call.
     */
    override fun onRequestSuccess() {
        mViewModel.setDefaultPayChannel.observe(this) {
            // Making an ENTERPRISE channel the default also posts a tab switch with index 2 and
            // sub-tab 0; every result then reloads both lists and posts GetOffLineCode.
            if(it!=null&&it.payChannel=="ENTERPRISE"){
                EventBus.getDefault().post(EventMessage.SwitchMainTab(2, EventMessage.SwitchMainTab.SubTab(0)))
            }
            mViewModel.getPayChannelList()
            mViewModel.getBankPayList()
            EventBus.getDefault().post(EventMessage.GetOffLineCode())
        }
        // Scans the new channel list to decide which polling loops to start, then renders it; a
        // null list starts nothing and shows nothing.
        mViewModel.getPayChannelList.observe(this) {
            if (it != null && it.isNotEmpty()) {
                for (item in it) {
                    when {
                        item.payChannel == PAY_ALIPAY -> {
                            //开启自动轮询逻辑
                            if (item.channelSignDetailList != null && item.channelSignDetailList!!.isNotEmpty()) {
                                var payChannelSignStatus: String? = ""
                                payChannelSignStatus = item.channelSignDetailList!![0].payChannelSignStatus
                                // Both in-progress statuses start the same loop, because the poll
                                // observer stops it on either final status, SIGNED or UNSIGNED.
                                when (payChannelSignStatus) {
                                    "SIGNING" -> {
                                        startAliPayLoop()
                                    }
                                    "UNSIGNING" -> {
                                        startAliPayLoop()
                                    }
                                }
                            }
                        }
                        item.payChannel == PAY_WEIXIN -> {
                            //开启自动轮询逻辑
                            if (item.channelSignDetailList != null && item.channelSignDetailList!!.isNotEmpty()) {
                                var payChannelSignStatus: String? = ""
                                payChannelSignStatus = item.channelSignDetailList!![0].payChannelSignStatus
                                when (payChannelSignStatus) {
                                    "SIGNING" -> {
                                        startWeiXinLoop()
                                    }
                                    "UNSIGNING" -> {
                                        startWeiXinLoop()
                                    }
                                }
                            }

                        }
                        item.payChannel == PAY_UNION_MS_POS -> {
                            //开启自动轮询逻辑
                            if (item.channelSignDetailList != null && item.channelSignDetailList!!.isNotEmpty()) {
                                var payChannelSignStatus: String? = ""
                                payChannelSignStatus = item.channelSignDetailList!![0].payChannelSignStatus

                                when (payChannelSignStatus) {
                                    "SIGNING" -> {
                                        startUniPayLoop()
                                    }
                                    "UNSIGNING" -> {
                                        startUniPayLoop()
                                    }
                                }
                            }
                        }

                        item.payChannel == DIGICCY -> {
                            //开启自动轮询逻辑
                            if (item.channelSignDetailList != null && item.channelSignDetailList!!.isNotEmpty()) {
                                var payChannelSignStatus: String? = ""
                                payChannelSignStatus = item.channelSignDetailList!![0].payChannelSignStatus

                                when (payChannelSignStatus) {
                                    "SIGNING" -> {
                                        startDigiccyLoop()
                                    }
                                    "UNSIGNING" -> {
                                        startDigiccyLoop()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Rendering happens after the polling scan and also for an empty list, which clears
            // the adapter.
            it?.let {
                showPayChannelListView(it)
            }
        }

        // Handles one polled status. A null or empty status changes nothing, so the loop keeps
        // running.
        mViewModel.getPayChannelState.observe(this) {
            if (!TextUtils.isEmpty(it.payChannelSignStatus)) {
                if (it.payChannel == PAY_ALIPAY) {
                    if (it.payChannelSignStatus != null) {
                        // A final status stops this channel's loop and reloads the list; if the
                        // reloaded list still shows SIGNING or UNSIGNING, the list observer starts
                        // the loop again.
                        if (it.payChannelSignStatus == "SIGNED") {
                            stopAliPayLoop()
                            //签约完成之后，需要重新获取签约列表
                            mViewModel.getPayChannelList()
                        } else if (it.payChannelSignStatus == "UNSIGNED") {
                            stopAliPayLoop()
                            //重新获取列表
                            mViewModel.getPayChannelList()
                        }
                    }
                } else if (it.payChannel == PAY_WEIXIN) {

                    if (it.payChannelSignStatus != null) {
                        if (it.payChannelSignStatus == "SIGNED") {
                            stopWeiXinLoop()
                            //签约完成之后，需要重新获取签约列表
                            mViewModel.getPayChannelList()
                        } else if (it.payChannelSignStatus == "UNSIGNED") {
                            stopWeiXinLoop()
                            //重新获取列表
                            mViewModel.getPayChannelList()
                        }
                    }

                } else if (it.payChannel == PAY_UNION_MS_POS) {
                    if (it.payChannelSignStatus != null) {
                        if (it.payChannelSignStatus == "SIGNED") {
                            stopUniPayLoop()
                            //签约完成之后，需要重新获取签约列表
                            mViewModel.getPayChannelList()
                        } else if (it.payChannelSignStatus == "UNSIGNED") {
                            stopUniPayLoop()
                            //重新获取列表
                            mViewModel.getPayChannelList()
                        }
                    }

                } else if (it.payChannel == DIGICCY) {
                    if (it.payChannelSignStatus != null) {
                        if (it.payChannelSignStatus == "SIGNED") {
                            stopDigiccyLoop()
                            //签约完成之后，需要重新获取签约列表
                            mViewModel.getPayChannelList()
                        } else if (it.payChannelSignStatus == "UNSIGNED") {
                            stopDigiccyLoop()
                            //重新获取列表
                            mViewModel.getPayChannelList()
                        }
                    }

                }
            }
        }

        // Routes a sign response to the launcher for its channel, using signResult as the payload;
        // an empty signResult skips the launch.
        mViewModel.signPayChannel.observe(this) {
            if (!TextUtils.isEmpty(it.payChannel)) {
                if (it.payChannel == "ALIPAY") {
                    if (!TextUtils.isEmpty(it.signResult)) {
                        goAliSign(it.signResult.toString())
                    }
                } else if (it.payChannel == "WEIXIN") {
                    if (!TextUtils.isEmpty(it.signResult)) {
                        goWeiXinSign(it.signResult.toString())
                    }
                } else if (it.payChannel == DIGICCY) {
                    if (!TextUtils.isEmpty(it.signResult)) {
                        goDigiccySign(it.signResult.toString())
                    }
                } else if (it.payChannel == PAY_UNION_MS_POS) {
//拉起云闪付收银台
                    if (!TextUtils.isEmpty(it.signResult)) {
                        goUnionMsPos(it.signResult.toString())
                    }

                }
            }
            // Both lists reload whatever the channel was, so a UNION_BANK sign from the bank
            // dialog, which matches no branch above, only refreshes.
            mViewModel.getPayChannelList()
            mViewModel.getBankPayList()
        }
        // After an unsign request both lists reload and an UnSignPayChannel event is posted for
        // other listeners.
        mViewModel.unSignPayChannel.observe(this) {
            //签约列表,银行卡支付列表获取
            mViewModel.getPayChannelList()
            mViewModel.getBankPayList()
            EventBus.getDefault().post(EventMessage.UnSignPayChannel())
        }

        mViewModel.bankPayListData.observe(this) {
            // A null result maps to a null list, which clears the bank list.
            bankPayAdapter.setNewInstance(it?.toMutableList())
        }
        // Any unbind result reloads only the bank list.
        mViewModel.unbindData.observe(
            this,
            androidx.lifecycle.Observer {
                mViewModel.getBankPayList()
            }
        )
    }


    /**
     * Binds the channel list and routes row taps to showBottomDialog with the label, channel and
     * sign direction that fit the row's first sign detail.
     */
    private fun initAdapter() {
        mBinding.recycler.run {
            vertical()
            adapter = payChannelListAdapter
            // Only rows with showItemType 1, the plain channels, react to a tap here. ENTERPRISE
            // rows (type 2) act through their child rows, via childListItemClick below.
            setOnItemClick(payChannelListAdapter) { adapter, _, position ->
                val item = adapter.data[position] as PayChannelResponse
                when(item.showItemType){
                    1 ->{
                        // No sign detail means the channel was never signed, so the only action
                        // offered is the open (sign) action.
                        if (item.channelSignDetailList == null || item.channelSignDetailList!!.isEmpty()) {
                            if (item.payChannel == PAY_ALIPAY) {
                                showBottomDialog(openAliPayText, PAY_ALIPAY, true)
                            } else if (item.payChannel == PAY_WEIXIN) {
                                showBottomDialog(openWeixinPayText, PAY_WEIXIN, true)
                            } else if (item.payChannel == PAY_UNION_MS_POS) {
                                showBottomDialog(openUnionMsPosPayText, PAY_UNION_MS_POS, true)
                            } else if (item.payChannel == DIGICCY) {
                                showBottomDialog(openDigiccyPayText, DIGICCY, true)
                            }
                        } else {
                            // Only the first detail's sign status and unsign-apply status drive
                            // the dialog; any later details in the list are ignored here.
                            val payChannelSignStatus =
                                item.channelSignDetailList!![0].payChannelSignStatus
                            val unsignedApplyStatus =
                                item.channelSignDetailList!![0].unsignedApplyStatus
                            // An empty status is treated like the never-signed case for ALIPAY,
                            // WEIXIN and UNION_MS_POS.
                            if (TextUtils.isEmpty(payChannelSignStatus)) {
                                if (item.payChannel == PAY_ALIPAY) {
                                    showBottomDialog(openAliPayText, PAY_ALIPAY, true)
                                } else if (item.payChannel == PAY_WEIXIN) {
                                    showBottomDialog(openWeixinPayText, PAY_WEIXIN, true)
                                } else if (item.payChannel == PAY_UNION_MS_POS) {
                                    showBottomDialog(
                                        openUnionMsPosPayText,
                                        PAY_UNION_MS_POS,
                                        true
                                    )
                                }
                            } else {
                                when (payChannelSignStatus) {
                                    "SIGNED" -> {
                                        // For a SIGNED channel, isSign is false, so the dialog
                                        // offers close. It also offers set-default unless
                                        // isDefault is "1". Example: a signed WEIXIN row with
                                        // isDefault "0" shows set-default followed by close.
                                        val isDefault =
                                            item.channelSignDetailList!![0].isDefault
                                        if (item.payChannel == PAY_ALIPAY) {
                                            showBottomDialog(
                                                isDefault == "1",
                                                closeAliPayText,
                                                PAY_ALIPAY,
                                                false
                                            )
                                        } else if (item.payChannel == PAY_WEIXIN) {
                                            showBottomDialog(
                                                isDefault == "1",
                                                closeWeixinPayText,
                                                PAY_WEIXIN,
                                                false
                                            )
                                        } else if (item.payChannel == PAY_UNION_MS_POS) {
                                            showBottomDialog(
                                                isDefault == "1",
                                                closeUnionMsPosPayText,
                                                PAY_UNION_MS_POS,
                                                false
                                            )
                                        } else if (item.payChannel == DIGICCY) {
                                            showBottomDialog(
                                                isDefault == "1",
                                                closeDigiccyPayText,
                                                DIGICCY,
                                                false
                                            )
                                        }
                                    }

                                    "UNSIGNING" -> {
                                        //正在解约
                                        if (item.payChannel == PAY_ALIPAY) {
                                            // During UNSIGNING the dialog offers only
                                            // cancel-close, and unsignedApplyStatus is passed
                                            // along so the tap handler can refuse unless it is
                                            // WAIT.
                                            showBottomDialog(cancelClose, PAY_ALIPAY, true, unsignedApplyStatus)
                                        } else if (item.payChannel == PAY_WEIXIN) {
                                            showBottomDialog(cancelClose, PAY_WEIXIN, true, unsignedApplyStatus)
                                        }  else if (item.payChannel == DIGICCY) {
                                            showBottomDialog(cancelClose, DIGICCY, true, unsignedApplyStatus)
                                        }
                                    }

                                    else -> {
                                        // Any other status, such as SIGNING or UNSIGNED, falls
                                        // back to the open action.
                                        if (item.payChannel == PAY_ALIPAY) {
                                            showBottomDialog(openAliPayText, PAY_ALIPAY, true)
                                        } else if (item.payChannel == PAY_WEIXIN) {
                                            showBottomDialog(openWeixinPayText, PAY_WEIXIN, true)
                                        } else if (item.payChannel == PAY_UNION_MS_POS) {
                                            showBottomDialog(
                                                openUnionMsPosPayText,
                                                PAY_UNION_MS_POS,
                                                true
                                            )
                                        }  else if (item.payChannel == DIGICCY) {
                                            showBottomDialog(
                                                openDigiccyPayText,
                                                DIGICCY,
                                                true
                                            )
                                        }
                                    }
                                }

                            }
                        }

                    }
                }
            }
            // Child rows of an ENTERPRISE row carry their own enterpriseId, and tapping one offers
            // only set-default for that enterprise.
            payChannelListAdapter.childListItemClick = object : PayChannelListAdapter.ChildListItemClickListener {
                override fun onChildItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
                    val item = adapter.data[position] as ChannelSignDetailResponse
                    showBottomDefaultDialog(item)
                }
            }
        }
    }

    /**
     * Returns true when the channel needs no app or the app is present; otherwise it shows a toast
     * and returns false, which stops the sign request in the caller. DIGICCY and other unlisted
     * codes return true without a check.
     */
    private fun isInstall(channel: String):Boolean{
        if (TextUtils.isEmpty(channel)) {
            return true
        }
        if (channel == "ALIPAY") {
            if (AppUtils.isAppInstalled(ALI_PAY_PACKAGE)) {
                return true
            } else {
                ToastUtils.showShort("当前未安装支付宝应用")
                return false
            }
        } else if (channel == "WEIXIN") {
            if (AppUtils.isAppInstalled(WEI_XIN_PACKAGE)) {
                return true
            } else {
                ToastUtils.showShort("当前未安装微信应用")
                return false
            }
        } else if (channel == PAY_UNION_MS_POS) {
            if (AppUtils.isAppInstalled(UNIONPAY_PACKAGE)) {
                return true
            } else {
                ToastUtils.showShort("请先安装云闪付客户端")
                return false
            }
        }else{
           return true
        }
    }

    /**
     * 显示底部弹框
     */
    private fun showBottomBankDialog(isSign: Boolean,item: BankPayListResponse) {
        // Builds the bank-card dialog. An unsigned card gets the open action. A signed card gets
        // close, and also set-default first when the isSign argument (the card's isDefault flag)
        // is false. Example: a SIGNED card with isDefault "0" gives [set-default, close].
        val actionList: MutableList<String> = mutableListOf()
        var alterActionName: String = ""
        //是否未签约标志（true：未签约，false：已签约）
        var isSignFlag = item.payChannelSignStatus != "SIGNED"
        //是否将扣款切换到该渠道(true:显示，false:不显示)
        var isShowJoin = false
        if (isSignFlag) {
            alterActionName = openBankPayText
        } else {
            alterActionName = closeBankPayText
            if (!isSign) {
                isShowJoin = true
            }
        }
        if (isShowJoin) {
            actionList.add(setDefaultPayText)
            actionList.add(alterActionName)
        } else {
            actionList.add(alterActionName)
        }
        showBottomListDialog(
            actionList,
            { adapter, _, position ->
                //选择操作类型
                when (adapter.getItem(position)) {
                    // Bank sign and unsign both send the UNION_BANK code with the card's
                    // enterpriseId, which identifies the card on the server.
                    openBankPayText -> {
                        val param: MutableMap<String, Any?> = LinkedHashMap()
                        param["payChannel"] = "UNION_BANK"
                        param["enterpriseId"] = item.enterpriseId
                        mViewModel.signPayChannel(param)
                    }
                    closeBankPayText -> {
                        val param: MutableMap<String, Any?> = LinkedHashMap()
                        param["payChannel"] = "UNION_BANK"
                        param["enterpriseId"] = item.enterpriseId
                        mViewModel.unSignBankPayChannel(param)
                    }
                    // Setting the default bank card goes through the same setDefaultPayChannel
                    // call as other channels, which triggers the ENTERPRISE check and the list
                    // reloads in its observer.
                    setDefaultPayText->{
                        //"UNION_BANK"银行卡支付
                        mViewModel.setDefaultPayChannel("UNION_BANK",item.enterpriseId)
                    }

                    else -> {

                    }
                }
            }, true
        )
    }

    /**
     * 显示底部弹框
     */
    private fun showBottomDefaultDialog(item: ChannelSignDetailResponse) {
        // Builds a one-action dialog for an ENTERPRISE child row; the only action sets that
        // enterprise as the default channel.
        val actionList: MutableList<String> = mutableListOf()
        var alterActionName: String = ""
        alterActionName = setDefaultPayText
        actionList.add(alterActionName)
        showBottomListDialog(
            actionList,
            { adapter, _, position ->
                //选择操作类型
                when (adapter.getItem(position)) {
                    setDefaultPayText -> {
                        // Sends the ENTERPRISE code with this row's enterpriseId, so the observer
                        // posts the tab switch after success.
                        mViewModel.setDefaultPayChannel(PAY_ENTERPRISE,item.enterpriseId)
                    }

                    else -> {
                    }
                }
            }, true
        )
    }

    /**
     * 显示底部弹框
     */
    private fun showBottomDialog(
        text: String,
        channel: String,
        isSign: Boolean,
        unsignedApplyStatus: String = ""
    ) {
        // Convenience form for the not-yet-default case: it always passes isDefault false, which
        // matters only when isSign is false.
        showBottomDialog(false, text, channel, isSign, unsignedApplyStatus)
    }

    /**
     * 显示底部弹框
     *isDefault:是否已是默认支付方式
     */
    private fun showBottomDialog(
        isDefault: Boolean = false,
        text: String,
        channel: String,
        isSign: Boolean,
        unsignedApplyStatus: String = ""
    ) {
        // Decides the action list. With isSign true, or isDefault true, only the given label is
        // shown; otherwise set-default comes first, then the label. Example: isSign false and
        // isDefault false gives [set-default, close label].
        val actionList: MutableList<String> = mutableListOf()
        var alterActionName: String = ""
        var isSignFlag = isSign
        //是否将扣款切换到该渠道(true:显示，false:不显示)
        var isShowJoin = false
        if (isSignFlag) {
            alterActionName = text
        } else {
            if (isDefault) {
                alterActionName = text
            } else {
                isShowJoin = true
                alterActionName = text
            }
        }
        if (isShowJoin) {
            actionList.add(setDefaultPayText)
            actionList.add(alterActionName)
        } else {
            actionList.add(alterActionName)
        }
        showBottomListDialog(
            actionList,
            { adapter, _, position ->
                //选择操作类型
                when (adapter.getItem(position)) {
                    // cancelClose is matched before the generic else branch; without this order it
                    // would be sent as a sign request.
                    cancelClose -> {
                        //撤销关闭
                        if (unsignedApplyStatus != "WAIT") {
                            ToastHelper.show("暂时无法撤销，请稍后再试")
                            return@showBottomListDialog
                        }
                        val param: MutableMap<String, Any?> = LinkedHashMap()
                        param["payChannel"] = channel
                        mViewModel.cancelUnSignPayChannel(param)
                    }

                    // Both branches send an empty enterpriseId, so a plain channel becomes the
                    // default without an enterprise.
                    setDefaultPayText -> {
                        //设为默认支付
                        if (channel == DIGICCY) {
                            mViewModel.setDefaultPayChannel(channel, "")

                        } else {
                            mViewModel.setDefaultPayChannel(channel, "")
                        }
                    }

                    else -> {
                        // Any other label is the open or close action, and isSign picks the call:
                        // sign after the app check, or unsign.
                        if (isSign) {
                            if(!isInstall(channel)){
                                return@showBottomListDialog
                            }
                            val param: MutableMap<String, Any?> = LinkedHashMap()
                            param["payChannel"] = channel
                            mViewModel.signPayChannel(param)
                        } else {
                            val param: MutableMap<String, Any?> = LinkedHashMap()
                            param["payChannel"] = channel
                            mViewModel.unSignPayChannel(param)
                        }
                    }
                }
            }, true
        )
    }

    /**
     * 代表添加签约列表
     */
    private fun showPayChannelListView(data: List<PayChannelResponse>) {
        // Tags each channel with a view type for the adapter, changing the response objects in
        // place: ENTERPRISE becomes type 2, which shows child rows, and every other channel
        // becomes type 1.
        val showItemData = mutableListOf<PayChannelResponse>()

        if (!data.isNullOrEmpty()) {
            for (item in data) {
                //如果当前item为企业，则需要展示二级
                if(item.payChannel == PAY_ENTERPRISE){
                    item.showItemType = 2
                    showItemData.add(item)
                }else{
                    item.showItemType = 1
                    showItemData.add(item)
                }

            }
        }

        payChannelListAdapter.setNewInstance(showItemData)
    }


    /**
     * 启动定时任务
     */
    private fun startAliPayLoop() {
        //先停止
        stopAliPayLoop()
        // The stop call just before this keeps repeated list refreshes from queueing a second copy
        // of the runnable, so each channel has at most one pending poll.
        if (loopAliPayHandler != null && loopAliPayRunnable != null) {
            loopAliPayHandler.postDelayed(loopAliPayRunnable, loopTime)
        }

    }

    /**
     * 启动定时任务
     */
    private fun startDigiccyLoop() {
        //先停止
        stopDigiccyLoop()
        if (loopDigiccyHandler != null && loopDigiccyRunnable != null) {
            loopDigiccyHandler.postDelayed(loopDigiccyRunnable, loopTime)
        }

    }

    /**
     * 启动定时任务
     */
    private fun startUniPayLoop() {
        //先停止
        stopUniPayLoop()
        if (loopUniPayHandler != null && loopUniPayRunnable != null) {
            loopUniPayHandler.postDelayed(loopUniPayRunnable, loopTime)
        }

    }

    /**
     * 启动微信定时任务
     */
    private fun startWeiXinLoop() {
        //先停止
        stopWeiXinLoop()
        if (loopWeiXinPayHandler != null && loopWeiXinPayRunnable != null) {
            loopWeiXinPayHandler.postDelayed(loopWeiXinPayRunnable, loopTime)
        }


    }

    /**
     * 停止支付宝定时器操作
     */
    private fun stopAliPayLoop() {
        // Removes any pending run of this runnable, which ends the self-rescheduling chain;
        // calling it when nothing is posted does nothing.
        if (loopAliPayHandler != null && loopAliPayRunnable != null) {
            loopAliPayHandler.removeCallbacks(loopAliPayRunnable)
        }
    }

    /**
     * 停止定时器操作
     */
    private fun stopDigiccyLoop() {
        if (loopDigiccyHandler != null && loopDigiccyRunnable != null) {
            loopDigiccyHandler.removeCallbacks(loopDigiccyRunnable)
        }
    }

    /**
     * 停止定时器操作
     */
    private fun stopUniPayLoop() {
        if (loopUniPayHandler != null && loopUniPayRunnable != null) {
            loopUniPayHandler.removeCallbacks(loopUniPayRunnable)
        }
    }

    /**
     * 停止定时器操作
     */
    private fun stopWeiXinLoop() {
        if (loopWeiXinPayHandler != null && loopWeiXinPayRunnable != null) {
            loopWeiXinPayHandler.removeCallbacks(loopWeiXinPayRunnable)
        }
    }

    /**
     * 处理支付宝签约信息
     */
    fun goAliSign(data: String) {
        // With the app installed, the sign payload goes to AliPaySignHelper with an
        // AliSignCallback; otherwise a dialog offers to open a web page through an ACTION_VIEW
        // intent.
        if(AppUtils.isAppInstalled(ALI_PAY_PACKAGE)){
            AliPaySignHelper.sign(this, data,AliSignCallback())
        }else{
            showMessageDialog("提示", "当前未安装支付宝应用", "确定", {}, "跳到支付宝",{
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("https://m.alipay.com")
                startActivity(intent)
            })
        }
    }

    /**
     * 处理云闪付签约信息
     */
    fun goUnionMsPos(data: String) {
        // Without the app, only a toast is shown and the payload is dropped.
        if(!AppUtils.isAppInstalled(UNIONPAY_PACKAGE)){
            ToastUtils.showShort("请先安装云闪付客户端")
        }else{
            try {
                // Starts the external payment flow from the top activity with the payload as its
                // third argument; any exception is logged and swallowed, so the screen stays as it
                // was.
                UPPayAssistEx.startPay(ActivityUtils.getTopActivity(), null, null, data, "00")
            } catch (e: Exception) {
                LogUtils.e(e)
            }

        }
    }

    /**
     * 处理微信签约信息
     */
    fun goWeiXinSign(data: String) {
        // With the app installed, the payload goes to the WeChatPayHelper singleton; otherwise
        // only an informational dialog is shown.
        if(AppUtils.isAppInstalled(WEI_XIN_PACKAGE)){
            WeChatPayHelper.getInstance().sign(data)
        }else{
            showMessageDialog(
                "提示", "当前未安装微信应用", "确定",  {})
        }
    }


    //签约
    private fun goDigiccySign(data: String) {
        // The DIGICCY sign payload is treated as a page address and opened as a web page.
        CommonJumpUtils.openWebPage(data)
    }

    /**
     * Reloads both lists each time the screen returns to the foreground, for example after an
     * external sign flow, which also restarts polling for any channel still in progress.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getPayChannelList()
        mViewModel.getBankPayList()
    }

    /**
     * All four loops are removed before destruction; otherwise their handlers would keep firing
     * and calling mViewModel after the activity is gone.
     */
    override fun onDestroy() {
        stopAliPayLoop()
        stopWeiXinLoop()
        stopUniPayLoop()
        stopDigiccyLoop()
        super.onDestroy()
    }

    override fun onBindViewClick() {
        // The no-repeat click wrapper guards this view against rapid double taps; the check on the
        // view keeps the jump tied to this one view.
        setOnClickNoRepeat(mBinding.tvPaymentChannelState) {
            if (it == mBinding.tvPaymentChannelState) {
                CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(), "mpaas", "pages/my/pay/list")
            }
        }
    }

}
