/*
 * Shows a ride QR code screen whose state comes from three chained view-model requests. Each
 * resume, or a notification whose codeType is "together", requests the code info while logged in.
 * The info observer labels the pay button, then either switches to the change-payment state or
 * requests the route code list. The list observer fills the switch list and requests a QR code for
 * the first id, and the QR observer renders it. showFromType records the state in showType, which
 * the click handler reads to choose where the main button leads.
 */
package com.lorderen.app.xzjk.ui.main.carcode.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentStandardCodeLayoutBinding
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
import com.lorderen.trackbase.qrcode.QrCodeHelper
import com.lorderen.trackbase.util.QrContentUtils
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SameRouteCodeFragment : BaseFragment<StandardRouteCodeModel, FragmentStandardCodeLayoutBinding>() {

    /**
     * Holds the content of the last accepted QR code; it is set only in the QR observer, just
     * before showFromType(HAS_AUTH), which relies on it being non-null.
     */
    var showStandCode: String? = null

    /**
     * Ids from the latest route code list, in response order; it is cleared before each refill, so
     * repeated responses do not stack duplicates.
     */
    var codeList: ArrayList<String> = arrayListOf()

    private val listAdapter: CodeChangeAdapter by lazy {
        CodeChangeAdapter()
    }

    companion object {
        const val NOT_AUTH = 1 // 未开通

        const val NO_CAN_USE_TOGETHER_CODE = 2  // 暂无可用同行码

        const val HAS_AUTH = 3  // 展示同行码


        const val NEED_CHANGE_PAY = 4 // 需更换支付方式


        const val PAY_METHOD_EXCEPTION = 5 // 支付方式异常

        /**
         * Initial state with both layouts hidden; it stays this way until the first response picks
         * a state.
         */
        const val DEFAULT = 153 // 默认


        fun newInstance(): SameRouteCodeFragment {
            return SameRouteCodeFragment()
        }

        /**
         * 加载二维码
         */
        fun loadQrCode(context: Context, content: String, image: ImageView) {
            // The content is first passed through QrContentUtils.convert, then
            // ContentCodec.encode, and the result is drawn at 400 by 400 into image bytes.
            val bytes = QrCodeHelper.createQrCode(
                ContentCodec.encode(QrContentUtils.convert(content)),
                400,
                400,
                null
            )
            // Glide decodes the generated bytes and binds them to the given ImageView.
            Glide.with(context)
                .load(bytes)
                .into(image)
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so the code is re-fetched whenever the page becomes visible
        // again.
        getStahdardCodeInfo()
    }


    /**
     * 初始化页面
     */
    override fun initView(savedInstanceState: Bundle?) {
        initCodeChangeList()
    }

    /**
     * 已登录时获取乘车码信息
     * @return Unit
     */
    private fun getStahdardCodeInfo() {
        if (isLogin()) {
            mViewModel.getStandardCodeInfo()
        }
    }


    /**
     * 初始化同行码切换列表
     * @return Unit
     */
    private fun initCodeChangeList() {
        mBinding.codeList.vertical()
        mBinding.codeList.adapter = listAdapter
        // A tap marks the row as selected and asks for that row's QR code; the answer comes back
        // through the same QR observer as the first code.
        mBinding.codeList.setOnItemClick(listAdapter) { adapter, _, position ->
            listAdapter.selectPos = position
            mViewModel.getStandardQrCode(adapter.data[position].toString())
        }

    }

    var showType: Int = DEFAULT


    /**
     * 显示类型
     * @param type Int
     */
    private fun showFromType(type: Int) {
        // Stored before the views change so that a later click on btn acts on the state now on
        // screen.
        showType = type
        when (type) {
            NOT_AUTH -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE

                mBinding.title.text = "开通公交乘车"
                mBinding.content.text =
                    "开通后您可直接使用畅行宝APP公交乘\n车码在安达巴士运营线路内刷码乘车"
                mBinding.btn.text = "立即开通"
                mBinding.payBtn.visibility = View.INVISIBLE
            }

            NO_CAN_USE_TOGETHER_CODE -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE

                mBinding.title.text = "暂无可用同行码"
                mBinding.content.text =
                    "开启同行码，全家乘公交仅需一人扫码"
                mBinding.btn.text = "立即开通"

                mBinding.payBtn.visibility = View.INVISIBLE

            }

            HAS_AUTH -> {
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.VISIBLE
                mBinding.payBtn.visibility = View.VISIBLE

                // Safe to dereference only because the QR observer assigns showStandCode and
                // checks that it is non-empty before choosing this state.
                loadQrCode(baseAct, showStandCode!!, mBinding.qrCodeImg)

            }

            NEED_CHANGE_PAY -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE

                mBinding.title.text = "更换支付方式"
                mBinding.content.text =
                    "同行码不支持企业支付，请更换支付方式"
                mBinding.btn.text = "更换支付方式"


                mBinding.payBtn.visibility = View.VISIBLE
            }

            PAY_METHOD_EXCEPTION -> {
                // Both layouts are hidden here, while payBtn keeps whatever visibility it had
                // before.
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
     * 绑定控件点击事件
     */
    override fun onBindViewClick() {
        // setOnClickNoRepeat routes all three buttons through one handler, which tells them apart
        // by comparing the clicked view.
        setOnClickNoRepeat(mBinding.btn, mBinding.btnChangeCode, mBinding.payBtn) {
            if (it == mBinding.btn) {
                // Only NOT_AUTH, NO_CAN_USE_TOGETHER_CODE and NEED_CHANGE_PAY give btn an action;
                // in any other state a click on it does nothing.
                when (showType) {
                    NOT_AUTH -> {
                        // realName is compared with the string "true", so any other value,
                        // including null, opens the binding page instead of the info page.
                        if (UserSession.loadUser().realName == "true") {
                            RealNameInfoActivity.start(baseAct)
                        } else
                            RealNameBindActivity.launch(baseAct)
                    }

                    NO_CAN_USE_TOGETHER_CODE -> {
                        // 跳转开通页面
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas",
                            "pages/qrcode/contract/index",
                            false
                        )
                    }


                    NEED_CHANGE_PAY -> {
                        PayChannelManageActivity.start(baseAct)
                    }
                }
            } else if (it == mBinding.btnChangeCode) {
                // 切换同行码
                CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", "pages/qrcode/contract/code", false)
            } else if (it == mBinding.payBtn) {
                // 支付方式管理
                PayChannelManageActivity.start(baseAct)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(data: Any?) {
        if (data is EventMessage.NotificationPage.RidingNotification){
            // Only notifications for the "together" code type trigger a reload, and the reload
            // still depends on the login check.
            if (data.codeType=="together"){
                getStahdardCodeInfo()
            }

        }
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()

        mViewModel.callBackStandardCodeInfo.observe(this, Observer {
            // Exact matches set the label. A value such as "ENTERPRISE-Acme" matches no branch, so
            // payBtn is first hidden, and then the prefix check below shows the change-payment
            // state, which makes payBtn visible again.
            when (it.defaultPayChannel) {
                "WEIXIN" -> {
                    // 微信支付

                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "微信支付"


                }

                "ENTERPRISE" -> {
                    // 企业支付

                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "企业支付-${it.defaultEnterpriseName}"
                }

                "ALIPAY" -> {
                    // 支付宝

                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "支付宝支付"
                }

                else -> {
                    mBinding.payBtn.visibility = View.INVISIBLE
                    mBinding.payText.text = ""
                }
            }

            // An empty or null channel stops the chain here: no list is requested and the current
            // state stays on screen.
            if (!TextUtils.isEmpty(it.defaultPayChannel)) {
                if (it.defaultPayChannel?.startsWith(
                        "ENTERPRISE-",
                        ignoreCase = false
                    ) == true
                ) {
                    showFromType(NEED_CHANGE_PAY)
                } else
                    mViewModel.getRouteCodeList()

            }
        })

        mViewModel.callBackRouteCodeList.observe(this, Observer {

            // A null or empty list hides the switch button and shows the no-code state, so no QR
            // request is made.
            if (it == null || it.isEmpty()) {
                mBinding.btnChangeCode.visibility = View.INVISIBLE

                showFromType(NO_CAN_USE_TOGETHER_CODE)
            } else {
                mBinding.btnChangeCode.visibility = View.VISIBLE

                codeList.clear()
                for (i in it.indices) {
                    codeList.add(it[i].togetherCodeId)
                }
                listAdapter.setList(codeList)
                // Always starts with the first id; the list is non-empty in this branch, so index
                // 0 exists.
                mViewModel.getStandardQrCode(codeList[0])
            }
        })

        mViewModel.callBackStandardQRCode.observe(this, Observer {
            // A QR code is shown only when consult is "1", hasArrearsBill is not "1", and qrCode
            // is non-empty. With consult "1" and arrears, or with an empty code, the screen keeps
            // its previous state.
            if (it.consult == "1") {
                if (it.hasArrearsBill != "1") {
                    showStandCode = it.qrCode

                    if (!TextUtils.isEmpty(showStandCode)) {
                        showFromType(HAS_AUTH)

                    }
                }
            }else{
                // Any consult value other than "1", null included, hides both layouts.
                showFromType(PAY_METHOD_EXCEPTION)
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Adds nothing to the base handling, so a failed request leaves the screen in its last
        // state.
        super.onRequestError(loadStatus)
    }

}
