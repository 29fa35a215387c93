/*
 * Shows a panel with a ride QR code from the user's together-code list, or a prompt explaining why
 * no code can be shown. On each resume, and on a matching riding notification, a logged-in user's
 * standard-code info is requested. The reply sets the payment label. Unless the channel is empty
 * or starts with "ENTERPRISE-", it then triggers a request for the together-code list, whose first
 * id is then used to request QR content. Each reply arrives through a view-model LiveData observed
 * in onRequestSuccess and ends in showFromType. showFromType records the state in showType, which
 * the main button reads to choose where to navigate.
 */
package com.lorderen.app.xzjk.ui.main.carcode.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.DialogFragmentStandardCodeLayoutBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.login.activity.RealNameBindActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameInfoActivity
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.main.carcode.adapter.CodeChangeAdapter
import com.lorderen.app.xzjk.ui.main.carcode.viewmodel.StandardRouteCodeModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.trackbase.codec.ContentCodec
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.helper.UserSession
import com.bumptech.glide.Glide
import com.lorderen.trackbase.qrcode.QrCodeHelper
import com.lorderen.trackbase.util.QrContentUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialogSameRouteCodeFragment :
    BaseFragment<StandardRouteCodeModel, DialogFragmentStandardCodeLayoutBinding>() {

    /**
     * Created lazily on first access in initCodeChangeList, so the list view and the click handler
     * share one adapter.
     */
    private val listAdapter: CodeChangeAdapter by lazy { CodeChangeAdapter() }

    /**
     * Holds the last state passed to showFromType and stays DEFAULT until a reply sets it. The btn
     * click branches on it, so it must match what the layout currently shows.
     */
    var showType = DEFAULT
    /**
     * QR content from the last reply that had consult "1" and no arrears. Read with !! in the
     * HAS_AUTH branch.
     */
    var showStandCode: String? = null

    /**
     * Together-code ids in server order. Each list reply clears and refills it, and index 0 is the
     * code requested first.
     */
    var codeList = arrayListOf<String>()
    override fun initView(savedInstanceState: Bundle?) {
        initCodeChangeList()
    }

    /**
     * Without a logged-in user nothing is requested and the layout keeps its current state.
     */
    private fun getStahdardCodeInfo() {
        if (isLogin()) {
            mViewModel.getStandardCodeInfo()
        }
    }

    /**
     * Refetching on every resume lets changes made on the screens opened by the buttons show up
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        getStahdardCodeInfo()
    }

    //初始化切换挂钩码列表
    private fun initCodeChangeList() {
        mBinding.codeList.let {
            it.vertical()
            it.adapter = listAdapter
            // A tapped row becomes selectPos and its id is requested. The result goes through the
            // same callBackStandardQRCode observer as the first code.
            it.setOnItemClick(listAdapter) { adapter, _, position ->
                listAdapter.selectPos = position
                mViewModel.getStandardQrCode("${adapter.data[position]}")
            }
        }
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.btn, mBinding.btnChangeCode, mBinding.payBtn) {
            when (it) {
                // Only three states have a destination. In HAS_AUTH, PAY_METHOD_EXCEPTION or
                // DEFAULT, a tap on btn does nothing.
                mBinding.btn -> when (showType) {
                    // 开通公交乘车 实名认证入口
                    NOT_AUTH -> {
                        // "true" 跳转到实名信息页
                        if (UserSession.loadUser().realName == "true") {
                            RealNameInfoActivity.start(baseAct)
                            // 实名绑定
                        } else {
                            RealNameBindActivity.launch(baseAct)
                        }
                    }
                    // 暂无可用同行码，开通同行码
                    NO_CAN_USE_TOGETHER_CODE -> {
                        val path = "pages/qrcode/contract/index"
                        CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", path)
                    }
                    // 更换支付方式
                    NEED_CHANGE_PAY -> {
                        PayChannelManageActivity.start(baseAct)
                    }
                }
                mBinding.btnChangeCode -> {
                    val path = "pages/qrcode/contract/code"
                    CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", path)
                }
                mBinding.payBtn -> {
                    //支付管理
                    PayChannelManageActivity.start(baseAct)
                }
            }
        }
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // The three observers form a chain: code info requests the route list, and the route list
        // requests a QR code.
        mViewModel.callBackStandardCodeInfo.observe(this) {
            // Only the exact value "ENTERPRISE" shows the enterprise name. A value such as
            // "ENTERPRISE-A" falls to else, which hides the pay button and clears its text.
            when (it.defaultPayChannel) {
                "WEIXIN" -> {//微信支付
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "微信支付"
                }
                "ALIPAY" -> {//支付宝支付
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "支付宝支付"
                }
                "ENTERPRISE" -> {//企业支付
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "企业支付-" + it.defaultEnterpriseName
                }
                else -> {
                    mBinding.payBtn.visibility = View.INVISIBLE
                    mBinding.payText.text = ""
                }
            }
            // An empty or null channel ends the chain here, so the view keeps its previous state.
            // For example, "ENTERPRISE-A" first hides payBtn in the else branch, and then
            // NEED_CHANGE_PAY makes it visible again.
            if (!TextUtils.isEmpty(it.defaultPayChannel)) {
                if (it.defaultPayChannel.startsWith("ENTERPRISE-")) {
                    showFromType(NEED_CHANGE_PAY)
                } else {
                    // 获取同行码列表
                    mViewModel.getRouteCodeList()
                }
            }
        }
        mViewModel.callBackRouteCodeList.observe(this) {
            // Both null and an empty list hide the switch button and show the open-together-code
            // prompt.
            if (it.isNullOrEmpty()) {
                mBinding.btnChangeCode.visibility = View.INVISIBLE
                showFromType(NO_CAN_USE_TOGETHER_CODE)
            } else {
                mBinding.btnChangeCode.visibility = View.VISIBLE
                // Clearing first keeps ids from an earlier reply from piling up in the adapter.
                codeList.clear()
                val size = it.size
                for (i in 0 until size) {
                    codeList.add(it[i].togetherCodeId)
                }
                listAdapter.setList(codeList)
                // The list is non-empty in this branch, so index 0 exists and the first code is
                // shown by default.
                mViewModel.getStandardQrCode(codeList[0])
            }
        }

        mViewModel.callBackStandardQRCode.observe(this) {
            // When consult is "1" but arrears are "1" or qrCode is empty, showFromType is not
            // called and the previous view stays. Any other consult value leads to
            // PAY_METHOD_EXCEPTION.
            if (it.consult == "1") {
                if (it.hasArrearsBill != "1") {
                    showStandCode = it.qrCode
                    if (!TextUtils.isEmpty(showStandCode)) {
                        showFromType(HAS_AUTH)
                    }
                }
            } else {
                showFromType(PAY_METHOD_EXCEPTION)
            }
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
    }

    companion object {
        /**
         * Initial state, distinct from the states 1 to 5; showFromType hides both layouts and
         * payBtn for it.
         */
        const val DEFAULT = 0x99
        const val NOT_AUTH = 1
        const val NO_CAN_USE_TOGETHER_CODE = 2
        const val HAS_AUTH = 3
        const val NEED_CHANGE_PAY = 4
        const val PAY_METHOD_EXCEPTION = 5 //支付方式异常

        fun newInstance(): DialogSameRouteCodeFragment {
            val dialogSameRouteCodeFragment = DialogSameRouteCodeFragment()
            return dialogSameRouteCodeFragment
        }

        /**
         * The content passes through QrContentUtils.convert, then ContentCodec.encode, and is
         * rendered as a 400 by 400 QR image. Glide loads the returned bytes into the given view.
         */
        fun showQrCode(context: Context, content: String, image: ImageView) {
            val qrCodeBytes = QrCodeHelper.createQrCode(
                ContentCodec.encode(QrContentUtils.convert(content)), 400, 400, null
            )
            Glide.with(context).load(qrCodeBytes).into(image)
        }
    }

    /**
     * noCodeLayout carries the title, text and btn prompt, and codeLayout carries the QR image.
     * Each state sets which of the two is visible.
     */
    private fun showFromType(showType: Int) {
        this.showType = showType
        when (showType) {
            NOT_AUTH -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "开通公交乘车"
                mBinding.content.text = "开通后您可直接使用云城APP公交乘\n车码在云城巴士运营线路内刷码乘车"
                mBinding.btn.text = "立即开通"
                mBinding.payBtn.visibility = View.INVISIBLE
            }
            NO_CAN_USE_TOGETHER_CODE -> {
                //暂无可用同行码
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "暂无可用同行码"
                mBinding.content.text = "开启同行码，全家乘公交仅需一人扫码"
                mBinding.btn.text = "立即开通"
                mBinding.payBtn.visibility = View.INVISIBLE
            }
            HAS_AUTH -> {
                //已认证用户可用同行码
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.VISIBLE
                mBinding.payBtn.visibility = View.VISIBLE
                // This requires showStandCode to be non-empty. The only caller passing HAS_AUTH
                // checks that first; any other path with null would throw here.
                showQrCode(baseAct, showStandCode!!, mBinding.qrCodeImg)
            }
            NEED_CHANGE_PAY -> {
                //更换支付方式
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "更换支付方式"
                mBinding.content.text = "同行码不支持企业支付，请更换支付方式"
                mBinding.btn.text = "更换支付方式"
                // payBtn stays visible so the user can open payment management directly from this
                // prompt.
                mBinding.payBtn.visibility = View.VISIBLE
            }
            PAY_METHOD_EXCEPTION -> {
                // payBtn is left as the code-info observer set it.
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
            }
            DEFAULT -> {
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.payBtn.visibility = View.INVISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        when (event) {
            is EventMessage.NotificationPage.RidingNotification -> if (event.codeType == "together") {
                // 弹窗刷新
                getStahdardCodeInfo()
            }
        }
    }
}
