/*
 * Shows a ride QR code for shared group travel by running a chain of view-model requests. On each
 * resume, if the user is logged in, or on a riding notification for code type "together", the code
 * info is fetched. Its observer sets the payment label and then either asks the user to change
 * payment or requests the code list. The list observer fills the adapter and requests the QR code
 * for the first id, and the QR observer picks the screen state. showFromType switches between the
 * empty-state panel and the code panel and records the state in showType, which the main button's
 * click handler reads later.
 */
package com.lorderen.app.xzjk.ui.main.carcode.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentMetroStandardCodeLayoutBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.login.activity.RealNameBindActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameInfoActivity
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.main.carcode.adapter.CodeChangeAdapter
import com.lorderen.app.xzjk.ui.main.carcode.viewmodel.StandardRouteCodeModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.vertical
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.helper.QrCodeUtils
import com.lorderen.trackbase.helper.UserSession
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 同行码页面
 */
class MetroSameRouteCodeFragment
 : BaseFragment<StandardRouteCodeModel, FragmentMetroStandardCodeLayoutBinding>() {

    // State codes passed to showFromType. DEFAULT is the starting value of showType and hides both
    // panels.
    companion object {

        /**
         * 暂无可用同行码
         */
        const val NO_CAN_USE_TOGETHER_CODE = 2

        /**
         * 开启了同行码，并拿到同行码了
         */
        const val HAS_AUTH = 3

        /**
         * 需要更换支付方式
         */
        const val NEED_CHANGE_PAY = 4

        const val PAY_METHOD_EXCEPTION = 5

        const val NOT_AUTH = 1

        const val DEFAULT = 153 //默认状态

        fun newInstance(): MetroSameRouteCodeFragment {
            return MetroSameRouteCodeFragment()
        }

        /**
         * QrCodeUtils builds a QR image of content with size 400, and Glide loads it into image
         * under the given context.
         */
        fun loadQrCode(context: Context, content: String, image: ImageView) {
            Glide.with(context)
                    .load(QrCodeUtils.createQrCode(content, 400))
                    .into(image)
        }
    }

    // The last QR string from the QR callback. HAS_AUTH reads it with !!, so it must be set before
    // that state is shown.
    var showStandCode: String? = null
    // Code ids in list order. It is cleared and refilled on every list response, and index 0 is
    // the id requested first.
    var codeList = arrayListOf<String>()
    /**
     * 1 开启乘车码   2  开启同行码
     */
    var showType = DEFAULT

    // Lazy, so the list set up in initView and the list observer share one adapter instance.
    private val listAdapter: CodeChangeAdapter by lazy {
        CodeChangeAdapter()
    }

    private fun getStahdardCodeInfo() {
        // When the user is not logged in, nothing is requested and the screen keeps its current
        // state, which is DEFAULT on first display.
        if (isLogin())
            mViewModel.getStandardCodeInfo()
    }

    /**
     * 初始化同行码列表
     */
    private fun initCodeChangeList() {
        mBinding.codeList.run {
            vertical()
            adapter = listAdapter
            setOnItemClick(listAdapter) { adapter, _, position ->
                listAdapter.selectPos = position
                mViewModel.getStandardQrCode(adapter.data[position].toString())
            }
        }
    }

    private fun showFromType(showType: Int) {
        // Stored before the views change so that onBindViewClick can route the main button by the
        // current state.
        this.showType = showType
        when (showType) {
            NOT_AUTH -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "开通公交乘车"
                mBinding.content.text = "开通后您可直接使用畅途APP公交乘\n车码在蓝城公交运营线路内刷码乘车"
                mBinding.btn.text = "立即开通"
                mBinding.payBtn.visibility = View.INVISIBLE
            }
            NO_CAN_USE_TOGETHER_CODE -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "暂无可用同行码"
                mBinding.content.text = "开启同行码，全家乘公交仅需一人扫码"
                mBinding.btn.text = "立即开通"
                mBinding.payBtn.visibility = View.INVISIBLE
            }
            HAS_AUTH -> {
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.VISIBLE
                mBinding.payBtn.visibility = View.VISIBLE
                // Only the panels and the QR image change here; title, content and button text
                // keep their earlier values.
                loadQrCode(baseAct, showStandCode!!, mBinding.qrCodeImg)
            }
            NEED_CHANGE_PAY -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "更换支付方式"
                mBinding.content.text = "同行码不支持企业支付，请更换支付方式"
                mBinding.btn.text = "更换支付方式"
                mBinding.payBtn.visibility = View.VISIBLE
            }
            // Both panels are hidden, while payBtn keeps whatever visibility it had before.
            PAY_METHOD_EXCEPTION -> {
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


    /**
     * 绑定点击事件
     */
    override fun onBindViewClick() {
        setOnClickNoRepeat(*arrayOf(mBinding.btn, mBinding.btnChangeCode, mBinding.payBtn)) { view ->
            when (view) {
                mBinding.btn -> {
                    // In HAS_AUTH, PAY_METHOD_EXCEPTION and DEFAULT no branch matches, so tapping
                    // the button does nothing.
                    when (showType) {
                        NO_CAN_USE_TOGETHER_CODE -> {
                            CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", "pages/qrcode/contract/index")
                        }
                        NEED_CHANGE_PAY -> {

                            PayChannelManageActivity.start(baseAct)
                        }
                        NOT_AUTH -> {
                            val userModel = UserSession.loadUser()
                            // realName is compared with the string "true". A match opens the info
                            // page, and any other value, including null, opens the binding page.
                            if (userModel.realName == "true") {
                                RealNameInfoActivity.start(baseAct)
                            } else {
                                RealNameBindActivity.launch(baseAct)
                            }
                        }
                    }
                }
                mBinding.btnChangeCode -> {
                    CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", "pages/qrcode/contract/code")
                }
                mBinding.payBtn -> {
                    PayChannelManageActivity.start(baseAct)
                }
            }
        }

    }

    /**
     * 收到同行码的乘车通知时刷新乘车码信息
     *
     * @param event 发布的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        if (event is EventMessage.NotificationPage.RidingNotification) {
            // Other code types and other event classes are ignored.
            if (event.codeType == "together")
                getStahdardCodeInfo()
        }
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.callBackStandardCodeInfo.observe(this) {
            // Sets only the payment label. For example, "ALIPAY" shows the button with the Alipay
            // text, and an unknown value or null hides it and clears the text.
            if (it.defaultPayChannel != null) {
                when (it.defaultPayChannel) {
                    "WEIXIN" -> {
                        mBinding.payBtn.visibility = View.VISIBLE
                        mBinding.payText.text = "微信支付"
                    }
                    "ALIPAY" -> {
                        mBinding.payBtn.visibility = View.VISIBLE
                        mBinding.payText.text = "支付宝支付"
                    }
                    "ENTERPRISE" -> {
                        mBinding.payBtn.visibility = View.VISIBLE
                        mBinding.payText.text = "企业支付-${it.defaultEnterpriseName}"
                    }
                    else -> {
                        mBinding.payBtn.visibility = View.INVISIBLE
                        mBinding.payText.text = ""
                    }
                }
            }
            else{
                mBinding.payBtn.visibility = View.INVISIBLE
                mBinding.payText.text = ""
            }

            /**
             * 1. 如果是企业支付
             * 2. 其他
             */
            if (!TextUtils.isEmpty(it.defaultPayChannel)) {
                if (it.defaultPayChannel.startsWith("ENTERPRISE-")) {
                    showFromType(NEED_CHANGE_PAY)
                } else {
                    mViewModel.getRouteCodeList()
                }
            }
        }

        //同行码列表
        mViewModel.callBackRouteCodeList.observe(this) {
            // A null or empty list hides the change-code button and shows the no-code empty state.
            if (it.isNullOrEmpty()) {
                mBinding.btnChangeCode.visibility = View.INVISIBLE
                showFromType(NO_CAN_USE_TOGETHER_CODE)
            } else {
                mBinding.btnChangeCode.visibility = View.VISIBLE
                codeList.clear()
                // Copies only togetherCodeId from each item, keeping the response order.
                for (item in 0 until it.size) {
                    codeList.add(it[item].togetherCodeId)
                }
                listAdapter.setList(codeList)
                //获取列表后, 开始获取第一个同行码的二维码
                mViewModel.getStandardQrCode(codeList[0])

            }
        }

        //同行码
        mViewModel.callBackStandardQRCode.observe(this) {
            // consult must equal "1", and any other value shows PAY_METHOD_EXCEPTION. When
            // hasArrearsBill is "1" or qrCode is empty, nothing changes and the previous state
            // stays on screen.
            if (it.consult == "1") {
                if (it.hasArrearsBill != "1") { //不欠费显示  欠费的话都不显示
                    showStandCode = it.qrCode
                    if (!TextUtils.isEmpty(showStandCode))
                        showFromType(HAS_AUTH)
                }
            } else {
                showFromType(PAY_METHOD_EXCEPTION)
            }
        }
    }

    // Refreshes on every resume, so returning from the payment or real-name pages reloads the
    // whole chain.
    override fun onResume() {
        super.onResume()
        getStahdardCodeInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initCodeChangeList()
    }

    // Adds nothing beyond the base class handling.
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
    }
}
