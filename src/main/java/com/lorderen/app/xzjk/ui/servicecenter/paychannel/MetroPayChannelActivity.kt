/*
 * Lists the user's Alipay and WeChat deduction channels and lets them sign, unsign, cancel a
 * pending unsign or set a default channel from a bottom list dialog. A tapped row goes through
 * showBottomDialog to a PayChannelVM request, and the answer comes back through the LiveData
 * observers registered in onRequestSuccess; the set-default, sign and unsign observers then reload
 * the list with getPayChannelList. While a channel's first sign detail is SIGNING or UNSIGNING, a
 * Handler re-posts a runnable that polls getPayChannelState until it reads SIGNED or UNSIGNED.
 * onPause removes both runnables, and onResume reloads the list, which restarts polling for
 * channels still pending. When a sign request returns a signResult, the flow hands off to the
 * installed Alipay or WeChat app.
 */
package com.lorderen.app.xzjk.ui.servicecenter.paychannel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityMetroPayChannelBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ext.showBottomListDialog
import com.lorderen.app.xzjk.ext.showMessageDialog
import com.lorderen.app.xzjk.model.response.PayChannelResponse
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.adapters.PayChannelListAdapter
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.viewmodel.PayChannelVM
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.trackbase.alipay.AliPaySignHelper
import com.lorderen.trackbase.helper.TransportMode
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.ColorResolver
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.wechat.WeChatPayHelper
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class MetroPayChannelActivity : BaseActivity<PayChannelVM, ActivityMetroPayChannelBinding>() {

    /**
     * Created on first access in initAdapter; showPayChannelListView later replaces its data on
     * the same instance.
     */
    private val payChannelListAdapter: PayChannelListAdapter by lazy {
        PayChannelListAdapter()
    }

    /**
     * Package names checked with AppUtils.isAppInstalled by isInstall, goAliSign and goWeiXinSign.
     */
    val ALI_PAY_PACKAGE = "com.eg.android.AlipayGphone"

    val WEI_XIN_PACKAGE = "com.tencent.mm"

    var openAliPayText = "开启支付宝支付方式"

    var openWeixinPayText = "开启微信支付方式"

    var closeAliPayText = "关闭支付宝支付方式"

    /**
     * The dialog click handler identifies a tapped row by its text, so setDefaultPayText and
     * cancelClose act as action keys and must stay distinct from the open and close texts.
     */
    var cancelClose = "撤销关闭"

    var closeWeixinPayText = "关闭微信支付方式"

    var setDefaultPayText = "设为默认支付方式"

    /**
     * Channel codes compared with the server's payChannel and sent as params["payChannel"]; the
     * signPayChannel observer and isInstall compare against the literals "ALIPAY" and "WEIXIN", so
     * these values must keep matching them.
     */
    val PAY_ALIPAY = "ALIPAY"

    val PAY_WEIXIN = "WEIXIN"

    /**
     * Delay in milliseconds both before the first poll and between polls, so 3000 gives one state
     * request roughly every 3 seconds while a channel is pending.
     */
    var loopTime = 3000L

    /**
     * Built with no Looper argument while the activity is constructed, so it takes the main
     * thread's looper and the poll runnables run on the UI thread.
     */
    var loopWeiXinPayHandler: Handler = Handler()

    /**
     * Requests the WEIXIN state and then re-posts itself, so it repeats until stopWeiXinLoop
     * removes it; each tick sends a new request without waiting for the previous response.
     */
    private var loopWeiXinPayRunnable = object : Runnable {
        override fun run() {
            mViewModel.getPayChannelState(PAY_WEIXIN)
            loopWeiXinPayHandler?.postDelayed(this, loopTime)
        }
    }

    var loopAliPayHandler: Handler = Handler()

    /**
     * Same loop for ALIPAY on its own Handler, so the two channels poll independently.
     */
    private var loopAliPayRunnable = object : Runnable {
        override fun run() {
            mViewModel.getPayChannelState(PAY_ALIPAY)
            loopAliPayHandler?.postDelayed(this, loopTime)
        }
    }


    /**
     * The refresh callback only calls finishRefresh, so a pull does not request the list itself;
     * the list is loaded in onResume.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("支付渠道")
        mBinding.refreshLayout.apply {
            setEnableLoadMore(false)
            refresh { finishRefresh() }
        }
        initAdapter()
        // setClickSpan with a null listener and no underline is used here to color the 16sp bold
        // heading black90.
        SpanUtils.with(mBinding.tvHint)
            .append("温馨提示：").setBold()
            .setFontSize(16, true)
            .setClickSpan(ColorResolver.getColor(R.color.black90), false, null)
            .appendLine()
            .append("1、签约渠道扣款时间同时只能使用其中一个；")
            .appendLine()
            .append("2、第一个完成签约的银行卡，设为默认扣款渠道；")
            .appendLine()
            .append("3、如果有多个签约的渠道，点击列表可进行扣款渠道切换；")
            .appendLine()
            .append("4、企业支付仅用户绑定的企业指定线路可用。")
            .create()
    }

    override fun onRequestSuccess() {
        // For an ENTERPRISE channel the response also switches the main tab to index 2, sub-tab 0;
        // the list reload and the offline-code refresh below run for every emission, even a null
        // one.
        mViewModel.setDefaultPayChannel.observe(this) {
            it?.let { response ->
                response.payChannel?.let { payChannel ->
                    if (payChannel == "ENTERPRISE") {
                        EventBus.getDefault().post(
                            EventMessage.SwitchMainTab(
                                2,
                                EventMessage.SwitchMainTab.SubTab(0)
                            )
                        )
                    }
                }
            }
            mViewModel.getPayChannelList()
            //刷新电子码
            EventBus.getDefault().post(EventMessage.GetOffLineCode())
        }
        mViewModel.getPayChannelList.observe(this) { it ->
            if (!it.isNullOrEmpty()) {
                // Only the first entry of channelSignDetailList decides polling. Because each
                // start call first removes any pending runnable, two list loads within 3 seconds
                // still leave a single pending poll.
                for (bean in it) {
                    val payChannel = bean.payChannel
                    if (payChannel == PAY_ALIPAY) {
                        if (bean.channelSignDetailList != null && bean.channelSignDetailList!!.isNotEmpty()) {
                            var payChannelSignStatus = bean.channelSignDetailList!![0].payChannelSignStatus
                            if (payChannelSignStatus == "SIGNING") {
                                startAliPayLoop()

                            } else if (payChannelSignStatus == "UNSIGNING") {
                                startAliPayLoop()
                            }
                        }
                    } else if (payChannel == PAY_WEIXIN) {
                        if (bean.channelSignDetailList != null && bean.channelSignDetailList!!.isNotEmpty()) {
                            var payChannelSignStatus = bean.channelSignDetailList!![0].payChannelSignStatus
                            if (payChannelSignStatus == "SIGNING") {
                                startWeiXinLoop()

                            } else if (payChannelSignStatus == "UNSIGNING") {
                                startWeiXinLoop()
                            }
                        }
                    }

                }
            }
            // Any non-null list, even an empty one, replaces the adapter data, so an empty result
            // clears the rows; a null result leaves them as they were.
            it?.let {
                showPayChannelListView(it)
            }
        }
        // A SIGNED or UNSIGNED status ends that channel's loop and reloads the list; any other
        // non-empty status, such as SIGNING, lets the runnable keep re-posting, and an empty
        // status is ignored.
        mViewModel.getPayChannelState.observe(this) {
            if (!TextUtils.isEmpty(it.payChannelSignStatus)) {
                val payChannel = it.payChannel
                if (payChannel == PAY_ALIPAY) {
                    it.payChannelSignStatus?.let { payChannelSignStatus ->

                        if (payChannelSignStatus == "SIGNED") {
                            stopAliPayLoop()
                            mViewModel.getPayChannelList()
                        } else if (payChannelSignStatus == "UNSIGNED") {
                            stopAliPayLoop()
                            mViewModel.getPayChannelList()
                        }
                    }
                } else if (payChannel == PAY_WEIXIN) {
                    it.payChannelSignStatus?.let { payChannelSignStatus ->
                        if (payChannelSignStatus == "SIGNED") {
                            stopWeiXinLoop()
                            mViewModel.getPayChannelList()
                        } else if (payChannelSignStatus == "UNSIGNED") {
                            stopWeiXinLoop()
                            mViewModel.getPayChannelList()
                        }
                    }
                }
            }
        }
        // The list is reloaded whether or not a signResult arrived, so the row can show its new
        // status.
        mViewModel.signPayChannel.observe(this) {
            val payChannel = it.payChannel
            if (!TextUtils.isEmpty(payChannel)) {
                if (payChannel == "ALIPAY") {
                    if (!TextUtils.isEmpty(it.signResult)) {
                        // The isEmpty check above ensures the template never passes an empty
                        // result to the Alipay flow.
                        goAliSign("${it.signResult}")
                    }
                } else if (payChannel == "WEIXIN") {
                    if (!TextUtils.isEmpty(it.signResult)) {
                        goWeiXinSign("${it.signResult}")
                    }
                }
            }
            mViewModel.getPayChannelList()
        }
        // Posts UnSignPayChannel after every unsign response, and the list is reloaded to show the
        // new status.
        mViewModel.unSignPayChannel.observe(this) {
            mViewModel.getPayChannelList()
            EventBus.getDefault().post(EventMessage.UnSignPayChannel())
        }

    }

    private fun initAdapter() {
        mBinding.recycler.apply {
            vertical()
            adapter = payChannelListAdapter
            // Only showItemType 1 is handled, and showPayChannelListView sets that value on every
            // item. The dialog is chosen by the first sign detail: no details, an empty status or
            // an unlisted status offer to open; SIGNED offers to close; UNSIGNING offers to undo
            // the close.
            setOnItemClick(payChannelListAdapter) { adapter, view, position ->
                val item = adapter.data[position] as PayChannelResponse
                when (item.showItemType) {
                    1 -> {
                        if (item.channelSignDetailList != null && item.channelSignDetailList!!.isNotEmpty()) {
                            val payChannelSignStatus = item.channelSignDetailList!![0].payChannelSignStatus
                            val unsignedApplyStatus = item.channelSignDetailList!![0].unsignedApplyStatus
                            if (TextUtils.isEmpty(payChannelSignStatus)) {
                                val payChannel = item.payChannel
                                if (payChannel == PAY_ALIPAY) {
                                    showBottomDialog(openAliPayText, PAY_ALIPAY, true)
                                } else if (payChannel == PAY_WEIXIN) {
                                    showBottomDialog(openWeixinPayText, PAY_WEIXIN, true)
                                }
                            } else if (payChannelSignStatus == "SIGNED") {
                                // isDefault is passed as canSetDefault: "1" (already default)
                                // yields only the close row, while for example "0" yields the rows
                                // [setDefaultPayText, closeAliPayText].
                                val isDefault = item.channelSignDetailList!![0].isDefault == "1"
                                val payChannel = item.payChannel
                                if (payChannel == PAY_ALIPAY) {
                                    showBottomDialog(isDefault,closeAliPayText, PAY_ALIPAY, false)
                                } else if (payChannel == PAY_WEIXIN) {
                                    showBottomDialog(isDefault,closeWeixinPayText, PAY_WEIXIN, false)
                                }
                            } else if (payChannelSignStatus == "UNSIGNING") {
                                val payChannel = item.payChannel
                                if (payChannel == PAY_ALIPAY) {
                                    showBottomDialog(cancelClose, PAY_ALIPAY, true, unsignedApplyStatus)
                                } else if (payChannel == PAY_WEIXIN) {
                                    showBottomDialog(cancelClose, PAY_WEIXIN, true, unsignedApplyStatus)
                                }
                            }else{
                                val payChannel = item.payChannel
                                if (payChannel == PAY_ALIPAY) {
                                    showBottomDialog(openAliPayText, PAY_ALIPAY, true)
                                } else if (payChannel == PAY_WEIXIN) {
                                    showBottomDialog(openWeixinPayText, PAY_WEIXIN, true)
                                }
                            }
                        } else {
                            val payChannel = item.payChannel
                            if (payChannel == PAY_ALIPAY) {
                                showBottomDialog(openAliPayText, PAY_ALIPAY, true)
                            } else if (payChannel == PAY_WEIXIN) {
                                showBottomDialog(openWeixinPayText, PAY_WEIXIN, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every caller of this overload passes isSign true, so its dialog holds a single row.
     */
    private fun showBottomDialog(text: String, payChannel: String, isSign: Boolean, unsignedApplyStatus: String = "") {
        showBottomDialog(false,text, payChannel, isSign, unsignedApplyStatus)
    }

    /**
     * Rows: when isSign or canSetDefault is true, only text; otherwise setDefaultPayText followed
     * by text. Because canSetDefault comes first, its default value is usable only when the later
     * arguments are named.
     */
    private fun showBottomDialog(canSetDefault: Boolean = false,text: String, payChannel: String, isSign: Boolean, unsignedApplyStatus: String = "") {
        val list = mutableListOf<String>()
        if (isSign||canSetDefault) {
            list.add(text)
        } else {
            list.add(setDefaultPayText)
            list.add(text)
        }
        showBottomListDialog(list,
            onItemClick = { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
                val item = adapter.getItem(position)
                if (item == setDefaultPayText) {
                    // Sends an empty string as the second argument of the default-channel request.
                    mViewModel.setDefaultPayChannel(payChannel, "")
                } else {
                    if (item == cancelClose) {
                        // Undoing a close is sent only while the detail's unsignedApplyStatus is
                        // WAIT; any other value shows a toast and sends nothing.
                        if (unsignedApplyStatus != "WAIT") {
                            ToastHelper.show("暂时无法撤销，请稍后再试")
                            return@showBottomListDialog
                        }
                        val params: MutableMap<String, Any> = mutableMapOf()
                        params["payChannel"] = payChannel
                        mViewModel.cancelUnSignPayChannel(params)
                    } else if (isSign) {
                        // Stops before any server sign request if the channel's app is missing;
                        // goAliSign and goWeiXinSign check again when the sign result arrives.
                        if (!isInstall(payChannel)) {
                            return@showBottomListDialog
                        }
                        val params: MutableMap<String, Any> = mutableMapOf()
                        params["payChannel"] = payChannel
                        mViewModel.signPayChannel(params)
                    } else {
                        val params: MutableMap<String, Any> = mutableMapOf()
                        params["payChannel"] = payChannel
                        mViewModel.unSignPayChannel(params)
                    }
                }
            }, true
        )
    }

    /**
     * Builds a fresh list and passes it to setNewInstance, which replaces the adapter's data
     * rather than appending to it.
     */
    private fun showPayChannelListView(list: List<PayChannelResponse>?) {
        val payChannelList = mutableListOf<PayChannelResponse>()
        if (!list.isNullOrEmpty()) {
            for (bean in list) {
                bean.payChannel
                // Set on every bean so the item-click handler's when-branch matches.
                bean.showItemType = 1
                payChannelList.add(bean)
            }
        }
        payChannelListAdapter.apply { setNewInstance(payChannelList) }
    }

    override fun onBindViewClick() {
    }

    override fun onResume() {
        super.onResume()
        // Reloading here restarts polling for any channel still SIGNING or UNSIGNING, for example
        // after returning from the Alipay or WeChat app.
        mViewModel.getPayChannelList()
    }

    override fun onPause() {
        // Both loops are removed before super.onPause, so no state polls run while the screen is
        // not in the foreground.
        stopAliPayLoop()
        stopWeiXinLoop()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the mode is already set when the base class's onCreate
        // runs.
        TransportMode.setSecondaryModeByIndex(1)
        super.onCreate(savedInstanceState)
    }

    private fun startAliPayLoop() {
        // Removing first keeps at most one pending Alipay runnable; the first poll then runs after
        // loopTime, not immediately.
        stopAliPayLoop()
        if (loopAliPayHandler != null && loopAliPayRunnable != null) {
            loopAliPayHandler?.apply {
                postDelayed(loopAliPayRunnable, loopTime)
            }
        }
    }

    private fun startWeiXinLoop() {
        // Same single-pending rule for the WeChat runnable.
        stopWeiXinLoop()
        if (loopWeiXinPayHandler != null && loopWeiXinPayRunnable != null) {
            loopWeiXinPayHandler?.apply {
                postDelayed(loopWeiXinPayRunnable, loopTime)
            }
        }
    }

    /**
     * removeCallbacks drops every pending post of the runnable and does nothing when none is
     * pending, so calling it from onPause and from the status handlers is harmless.
     */
    private fun stopAliPayLoop() {
        if (loopAliPayHandler != null && loopAliPayRunnable != null) {
            loopAliPayHandler?.let {
                loopAliPayRunnable?.let { it1 ->
                    it.removeCallbacks(it1)
                }
            }
        }
    }

    private fun stopWeiXinLoop() {
        if (loopWeiXinPayHandler != null && loopWeiXinPayRunnable != null) {
            loopWeiXinPayHandler?.let {
                loopWeiXinPayRunnable?.let { it1 ->
                    it.removeCallbacks(it1)
                }
            }
        }
    }

    /**
     * Returns false, with a toast, only for ALIPAY or WEIXIN when the AppUtils.isAppInstalled
     * check fails for that package.
     */
    private fun isInstall(payChannel: String?): Boolean {
        // A null, empty or unrecognised channel falls through and returns true.
        if (!TextUtils.isEmpty(payChannel)) {
            if (payChannel == "ALIPAY") {
                val aliInstall: Boolean = AppUtils.isAppInstalled(ALI_PAY_PACKAGE)
                if (!aliInstall) {
                    ToastUtils.showShort("当前未安装支付宝应用")
                    return false
                }
            } else if (payChannel == "WEIXIN") {
                val weiXinInstall: Boolean = AppUtils.isAppInstalled(WEI_XIN_PACKAGE)
                if (!weiXinInstall) {
                    ToastUtils.showShort("当前未安装微信应用")
                    return false
                }
            }
        }
        return true
    }

    /**
     * When the AppUtils.isAppInstalled check fails, the confirm button opens the Alipay mobile
     * site via ACTION_VIEW instead of signing.
     */
    fun goAliSign(param: String) {
        // Called from the signPayChannel observer with the server's signResult; each call passes a
        // new AliSignCallback.
        val AliInstall = AppUtils.isAppInstalled(ALI_PAY_PACKAGE)

        if (AliInstall) {
            AliPaySignHelper.sign(this, param, AliSignCallback())
        } else {
            showMessageDialog(
                title = "提示",
                message = "当前未安装支付宝应用",
                "确定",
                cancel = {

                }, confirmText = "跳到支付宝", confirm = {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("https://m.alipay.com")
                    startActivity(intent)
                }
            )
        }
    }

    /**
     * Passes the signResult to the WeChatPayHelper singleton when WeChat is installed; otherwise
     * it shows only a message dialog, with no web fallback like the Alipay path.
     */
    fun goWeiXinSign(param: String) {
        val WeiXinInstall = AppUtils.isAppInstalled(WEI_XIN_PACKAGE)

        if (WeiXinInstall) {
            WeChatPayHelper.getInstance().sign(param)
        } else {
            showMessageDialog(
                title = "提示",
                message = "当前未安装微信应用",
                "确定",
                cancel = {

                },

                )
        }
    }
}
