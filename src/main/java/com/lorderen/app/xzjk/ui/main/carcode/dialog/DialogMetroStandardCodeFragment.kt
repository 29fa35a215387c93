/*
 * Drives the metro ride-code screen: it shows a QR code when the account can ride, and otherwise a
 * status card with one action button. On resume it asks the view model for the user's ride-code
 * info. The info observer fills in the payment-channel row and then either requests the live QR
 * code or, when a request failed, replays the cached info to sign an offline code. Every outcome
 * goes through showFromType, which stores showType, resets the shared canGoRouteCode and hint, and
 * switches layouts; the button handler then acts on that stored showType. While a code is shown
 * and the fragment is resumed, one Handler renews the code every 30 s and another polls trip
 * notifications every 2 s; onPause removes both.
 */
package com.lorderen.app.xzjk.ui.main.carcode.dialog

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.alipay.mobile.common.logging.util.NetUtil
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.DialogFragmentMetroStandardCodeLayoutBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.response.OfflineQRCodeResponse
import com.lorderen.app.xzjk.model.response.StandardCodeResponse
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameBindActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameInfoActivity
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.main.carcode.fragments.MetroSameRouteCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.fragments.SameRouteCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.viewmodel.MetroStandardCodeModel
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.MetroPayChannelActivity
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.agreement.AgreementUrls
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.common.ErrorUtils
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.SignatureUtils
import com.lorderen.trackbase.helper.TransportMode
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.helper.JsonUtils2
import com.lorderen.trackbase.util.DefaultValues
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DialogMetroStandardCodeFragment
    : BaseFragment<MetroStandardCodeModel, DialogFragmentMetroStandardCodeLayoutBinding>() {

    companion object {
        /**
         * Sets an isDialog argument to true, while createFragment returns an instance with no
         * arguments.
         */
        fun newInstance() = DialogMetroStandardCodeFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isDialog", true)
            }
        }

        fun createFragment(): DialogMetroStandardCodeFragment {
            return DialogMetroStandardCodeFragment()
        }

        /**
         * Lives in the companion, so all instances share it and other screens read it through the
         * getter. showFromType sets it to false on every call and to true only for HAS_AUTH when
         * the channel is not enterprise pay.
         */
        private var canGoRouteCode: Boolean = false

        fun getCanGoRouteCode(): Boolean {
            return canGoRouteCode
        }

        fun setCanGoRouteCode(goRouteCode: Boolean) {
            canGoRouteCode = goRouteCode
        }

        /**
         * Also shared through the companion and rewritten by every showFromType call. It is empty
         * for DEFAULT and for a non-enterprise HAS_AUTH; most error states prefix hintHead to
         * their message.
         */
        private var hint: String = ""

        fun getHint(): String {
            return hint
        }

        fun setHint(hints: String) {
            hint = hints
        }

        /**
         * These are the tags stored in showType. Both showFromType and the btn branch of
         * onBindViewClick switch on them, so a new state needs a branch in each.
         */
        const val DEFAULT = 153    //默认弹框
        const val NOT_AUTH = 1    //未开通
        const val NOT_UNAUTHORIZED = 2    //未授权
        const val HAS_BLOCKED = 3 //用户账号已被冻结
        const val NOT_PAY_CHANNEL = 4 //无可用支付方式
        const val PAY_METHOD_EXCEPTION = 5 //支付方式能力咨询异常
        const val PAY_THE_ARREARS = 6 //欠费提醒
        const val HAS_AUTH = 7 //有二维码
        const val NFC_ON = 8 //NFC打开
        const val OFFLINE_MODE = 152 //离线模式
        const val LOGOUT = 256 //未登录
        const val OUT_CANCEL = 9 //用户账号已被注销
        const val ERROR_INFO = 68          //返回错误信息
    }

    // It is true only between onResume and onPause. loopCodeScanState returns at once while it is
    // false, so a late response cannot restart polling on a paused screen.
    var canVisible: Boolean = false
    private fun callTripNotifyList() {
        mViewModel.callTripNotifyList()
    }

    // Set from the info response in goStandInfo's codeType 1 path. callCodeScan reuses it to ask
    // for a fresh QR code every loop tick.
    var standardCodeId: String? = null

    //标准码二维码
    var showStandCode: String? = null

    //是否为企业付款方式
    var isEnterprisePay: Boolean = false

    // The signing key and the payload decrypted from the cached offline code. They are kept so the
    // scan loop can sign a new code while offline.
    var privateKey: String? = null
    var qrCodeData: String? = null

    // The latest signed offline code produced by refreshOfflineCode; the OFFLINE_MODE branch draws
    // it.
    var offlineCode: String? = null

    // The last state passed to showFromType. The main button reads it to decide where to send the
    // user.
    var showType: Int? = DefaultValues.defaultInt()
    private val hintHead = "请完成当前异常处理:"

    // Hides the code list, then sends a first QR request with two fixed string codes plus a banner
    // request. Their results arrive through the observers registered in onRequestSuccess.
    override fun initView(savedInstanceState: Bundle?) {

        mBinding.codeListLayout.visibility = View.GONE

        initRequireRv()
        initBanner()
    mViewModel.getStandardQrCode("public_metro_transportation_banner","public_metro_transportation")
        mViewModel.getBanner()
    }

    private fun initRequireRv() {
    }

    // Two separate handlers let the code-refresh loop and the trip-notify loop be posted and
    // removed on their own.
    var loopCodeScanHandler: Handler = Handler()//定义一个处理器Hadler
    var loopTripNotifyHandler: Handler = Handler()//定义一个处理器Hadler
    // Delays are in milliseconds: 30 * 1000 = 30000 ms between code refreshes and 2 * 1000 = 2000
    // ms between trip-notify polls.
    var loopCodeScanTime = 30 * 1000L //定义三十秒的执行速率
    var loopTripNotifyTime = 2 * 1000L //定义两秒的执行速率

    // Does nothing until an online info response has stored standardCodeId, so the loop sends no
    // request before that.
    private fun callCodeScan() {
        if (!TextUtils.isEmpty(standardCodeId)) {
            standardCodeId?.let { mViewModel.getStandardQrCode(it) }
        }
    }

    private fun initBanner() {
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // A successful info response is saved as JSON in UserSession, so the error observers can
        // replay it later with codeType 0. goStandInfo with codeType 1 then requests the online QR
        // code.
        mViewModel.callBackStandardCodeInfo.observe(this) {
            it ?: return@observe
            UserSession.saveRideInfo(JsonUtils2.toJson(it))
            goStandInfo(it, 1)
            // Sends the special-crowd identity to other subscribers and updates this screen's
            // badge. When the identity is empty it falls back to "1", which
            // updateSpecialDiscountBtn shows as the generic discount-certification label.
            if (!TextUtils.isEmpty(it?.defaultSpecialCrowd)) {
                val event = EventMessage.RideCode().apply {
                    identityName = it?.defaultSpecialCrowd
                }
                EventBus.getDefault().post(event)
                updateSpecialDiscountBtn(event.identityName)
            } else {
                val event = EventMessage.RideCode().apply {
                    identityName = "1"
                }
                EventBus.getDefault().post(event)
                updateSpecialDiscountBtn(event.identityName)
            }
        }

        // Arrears are checked before consult, so hasArrearsBill "1" always shows the arrears card.
        // With consult "1" but an empty qrCode, no branch runs and the screen stays as it was.
        mViewModel.callBackStandardQRCode.observe(this) {
            it ?: return@observe
            if (it.hasArrearsBill == "1") {
                //有欠费金额
                showFromType(PAY_THE_ARREARS)
            } else {
                if (it.consult == "1") {
                    showStandCode = it.qrCode
                    if (!TextUtils.isEmpty(showStandCode)) {
                        showFromType(HAS_AUTH)
                    }
                } else {
                    showFromType(PAY_METHOD_EXCEPTION)
                }
            }
        }
        // Each non-empty result from the 2 s poll opens the feedback page for the first item only,
        // with that item turned into a query string.
        mViewModel.callTripNotifyList.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            val url = "pages/qrcode/feedback/metro?" + CommonUtils.jsonToQueryString(it[0])
            CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", url)
        }
        // If an offline metro code is cached and ride info was saved, the saved info is replayed
        // with codeType 0 to build the offline code. If an offline code is cached but no ride info
        // was saved, nothing changes. Only when no offline code is cached does the user see a
        // toast and the ERROR_INFO card.
        mViewModel.callBackStandardCodeInfoError.observe(this) {
            if (!TextUtils.isEmpty(UserSession.getOfflineCodeMetro())) {
                if (!TextUtils.isEmpty(UserSession.getRideInfo())) {
                    val response = Gson().fromJson(UserSession.getRideInfo(), StandardCodeResponse::class.java)
                        ?: return@observe
                    goStandInfo(response, 0)
                }

            } else {
                ToastUtils.showShort(ErrorUtils.getMessage(it))
                showFromType(ERROR_INFO)
            }
        }
        // Same fallback as the info error: a cached offline code takes priority over showing the
        // error card.
        mViewModel.callBackQrCodeError.observe(this) {
            if (!TextUtils.isEmpty(UserSession.getOfflineCodeMetro())) {
                if (!TextUtils.isEmpty(UserSession.getRideInfo())) {
                    val response = Gson().fromJson(UserSession.getRideInfo(), StandardCodeResponse::class.java)
                        ?: return@observe
                    goStandInfo(response, 0)
                }
            } else {
                ToastUtils.showShort(ErrorUtils.getMessage(it))
                showFromType(ERROR_INFO)
            }
        }
        // Fires after rideCodeOpen, which the OUT_CANCEL button starts, and fetches the info again
        // so the screen shows the reopened state.
        mViewModel.rideCodeOpen.observe(this){
            getStahdardCodeInfo()
        }
    }

    // Each run posts itself again, so it repeats every loopCodeScanTime until
    // onPauseLoopCodeScanState removes it.
    private var loopCodeScanRunnable: Runnable = object : Runnable {
        override fun run() {
            // 要做的事情
            if (NetUtil.isNetworkConnected(baseAct)) {
                //有网络
                callCodeScan()
            } else {
                // Without a network it signs the stored key and payload again. refreshOfflineCode
                // does nothing if no key has been decrypted yet.
                refreshOfflineCode(privateKey, qrCodeData)
            }
            loopCodeScanHandler.postDelayed(this, loopCodeScanTime)
        }
    }

    // Polls only while online but posts itself again either way, so polling resumes by itself once
    // the connection returns.
    private var loopTripNotifyRunnable: Runnable = object : Runnable {
        override fun run() {
            // 要做的事情
            if (NetUtil.isNetworkConnected(baseAct)) {
                //有网络
                callTripNotifyList()
            }
            loopTripNotifyHandler.postDelayed(this, loopTripNotifyTime)
        }
    }

    // Removes any pending runs first, so repeated calls do not stack extra copies. This matters
    // because each HAS_AUTH or OFFLINE_MODE render calls it, including renders started by the loop
    // itself. Each loop's first run comes after one full delay.
    private fun loopCodeScanState() {
        if (!canVisible) {
            return
        }
        onPauseLoopCodeScanState()
        if (loopCodeScanHandler != null && loopCodeScanRunnable != null) {
            loopCodeScanHandler.postDelayed(loopCodeScanRunnable!!, loopCodeScanTime)
        }
        if (loopTripNotifyHandler != null && loopTripNotifyRunnable != null) {
            loopTripNotifyHandler.postDelayed(loopTripNotifyRunnable!!, loopTripNotifyTime)
        }
    }

    private fun onPauseLoopCodeScanState() {
        if (loopCodeScanHandler != null && loopCodeScanRunnable != null) {
            loopCodeScanHandler.removeCallbacks(loopCodeScanRunnable!!)
        }
        if (loopTripNotifyHandler != null && loopTripNotifyRunnable != null) {
            loopTripNotifyHandler.removeCallbacks(loopTripNotifyRunnable!!)
        }
    }

    // Updates the payment-channel row first, then acts on rideStatus. isEnterprisePay is cleared
    // on each call, so only an ENTERPRISE channel sets it, and the HAS_AUTH branch reads it later.
    private fun goStandInfo(response: StandardCodeResponse?, codeType: Int) {
        isEnterprisePay = false
        if (response?.defaultPayChannel != null) {
            when (response?.defaultPayChannel) {
                "WEIXIN" -> {
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "微信支付"
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_wechat)
                }

                "ENTERPRISE" -> {
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "企业支付-" + response?.defaultEnterpriseName
                    isEnterprisePay = true
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_enterprises)
                }

                "UNION_MS_POS" -> {
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "云闪付"
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_cfpay)
                }

                "ALIPAY" -> {
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.payText.text = "支付宝支付"
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_alipay)
                }

                else -> {
                    mBinding.payBtn.visibility = View.GONE
                    mBinding.line.visibility = View.GONE
                    mBinding.payText.text = "银行卡支付"
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_unionpay)
                }
            }
        } else {
            mBinding.payBtn.visibility = View.GONE
            mBinding.line.visibility = View.GONE
            mBinding.payText.text = ""
        }

        // When rideStatus is empty, only the payment row is updated and the displayed state stays
        // the same.
        if (response != null && !TextUtils.isEmpty(response.rideStatus)) {
            if (response?.rideStatus == "OPENED") {
                when (codeType) {
                    // This is the offline path used by the error observers. It parses the cached
                    // offline code, shows arrears first, and with consult "1" decrypts the
                    // embedded JSON to read privateKey and qrCodeData. A decrypt or parse failure
                    // is caught and leaves the screen unchanged.
                    0 -> {
                        if (TextUtils.isEmpty(UserSession.getOfflineCodeMetro())) {
                            return
                        }
                        val offlineCode = JsonUtils2.fromJson<OfflineQRCodeResponse>(
                            UserSession.getOfflineCodeMetro(),
                            OfflineQRCodeResponse::class.java
                        ) ?: return
                        if (offlineCode?.hasArrearsBill == "1") {
                            showFromType(PAY_THE_ARREARS)
                        } else {
                            if (offlineCode?.consult == "1") {
                                val string = CryptoUtils.decrypt(
                                    AppConstants.decodedValue,
                                    offlineCode.offlineQrCodeEncryptJson
                                )

                                if (!TextUtils.isEmpty(string)) {
                                    try {
                                        val json = JSON.parseObject(string)
                                        if (json != null) {
                                            val privateKey = json?.getString("privateKey")
                                            val qrCodeData = json?.getString("qrCodeData")
                                            this.privateKey = privateKey
                                            this.qrCodeData = qrCodeData
                                            refreshOfflineCode(privateKey, qrCodeData)
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            } else {
                                showFromType(PAY_METHOD_EXCEPTION)
                            }
                        }
                        // The offline path sends the special-crowd event too, with the same
                        // fallback to "1" as the online info observer.
                        if (!TextUtils.isEmpty(offlineCode?.defaultSpecialCrowd)) {
                            val event = EventMessage.RideCode().apply {
                                identityName = offlineCode?.defaultSpecialCrowd
                            }
                            EventBus.getDefault().post(event)
                            updateSpecialDiscountBtn(event.identityName)
                        } else {
                            val event = EventMessage.RideCode().apply {
                                identityName = "1"
                            }
                            EventBus.getDefault().post(event)
                            updateSpecialDiscountBtn(event.identityName)
                        }
                    }

                    // This is the online path: it stores the id and requests the QR code, whose
                    // reply goes to the callBackStandardQRCode observer.
                    1 -> {
                        standardCodeId = response?.standardCodeId
                        mViewModel.getStandardQrCode(standardCodeId!!)
                    }
                }
            } else {
                val event = EventMessage.RideCode().apply {
                    identityName = "1"
                }
                EventBus.getDefault().post(event)
                updateSpecialDiscountBtn(event.identityName)
                if (response?.rideStatus == "FREEZE") {
                    // 用户账号异常
                    showFromType(HAS_BLOCKED)
                } else if (response?.rideStatus == "OUT_CANCEL") {
                    // 用户账号已注销
                    showFromType(OUT_CANCEL)
                } else if (response?.rideStatus == "NOT" || response?.rideStatus == "CLOSED") {
                    //未开通
                    val userInfo = UserSession.loadUser()
                    // Example: realName "true" with isAuth "0" gives NOT_UNAUTHORIZED. realName
                    // "true" with any other isAuth gives NOT_PAY_CHANNEL. Any other realName gives
                    // NOT_AUTH.
                    if (userInfo?.realName == "true") {
                        if (response?.isAuth == "0") {
                            showFromType(NOT_UNAUTHORIZED)
                        } else {
                            //4未配置支付方式
                            showFromType(NOT_PAY_CHANNEL)
                        }
                    } else {
                        showFromType(NOT_AUTH)
                    }
                }
            }
        }
    }

    // The shared flag, the hint and the policy row are reset before each branch, so only NOT_AUTH
    // shows the agreement. A value with no branch only gets these resets.
    private fun showFromType(showType: Int) {
        canGoRouteCode = false
        hint = ""
        this.showType = showType
        mBinding.llPolicy.visibility = View.GONE
        when (showType) {
            //未开通
            NOT_AUTH -> {
                mBinding.llPolicy.visibility = View.VISIBLE
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "开通地铁乘车"
                mBinding.content.text = "登录并开通后您可使用示例通小程序在\n示例城轨营运线路内刷码乘车"

                // Most error states store their message after hintHead; OUT_CANCEL, LOGOUT,
                // ERROR_INFO and OFFLINE_MODE set their own text without it.
                hint = hintHead + "登录并开通后您可使用示例通小程序在\n示例城轨营运线路内刷码乘车"
                mBinding.btn.text = "立即开通"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
                initAgreement()
            }
            //未授权
            NOT_UNAUTHORIZED -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户未授权"
                mBinding.content.text = "您未进行地铁码用户授权，请先授权"
                mBinding.btn.text = "立即授权"
                hint = hintHead + "您未进行地铁码用户授权，请先授权"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            //用户账号已被冻结
            HAS_BLOCKED -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户账号异常"
                mBinding.content.text = "您的地铁乘车码账号已被冻结，如有疑问\n请联系客服处理"
                mBinding.btn.text = "联系客服"
                hint = hintHead + "您的地铁乘车码账号已被冻结，如有疑问请联系客服处理"

                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            //4未配置支付方式
            NOT_PAY_CHANNEL -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "无可用支付方式"
                mBinding.content.text = "您当前无已开通的支付方式，请先开通后\n使用"
                mBinding.btn.text = "支付方式管理"
                hint = hintHead + "您当前无已开通的支付方式，请先开通后使用"

                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            //支付方式能力咨询异常
            PAY_METHOD_EXCEPTION -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "支付方式能力咨询异常"
                mBinding.content.text = "当前支付方式暂无法使用，请稍后再试或\n切换其它支付方式使用"
                hint = hintHead + "当前支付方式暂无法使用，请稍后再试或切换其它支付方式使用"
                mBinding.btn.text = "切换支付方式"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            //欠费提醒
            PAY_THE_ARREARS -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "欠费提醒"
                mBinding.content.text = "您有历史乘车未支付，请先完成补缴"
                hint = hintHead + "您有历史乘车未支付，请先完成补缴"
                mBinding.btn.text = "前往补缴"

                // Unlike the other error states, payBtn stays visible here, and line keeps
                // whatever visibility it had before.
                mBinding.payBtn.visibility = View.VISIBLE
            }
            //有码
            HAS_AUTH -> {
                // isEnterprisePay comes from the last goStandInfo call; under enterprise pay the
                // route code stays blocked and a hint explains why.
                if (isEnterprisePay) {
                    hint = "当前是企业付，无法使用同行码"
                    canGoRouteCode = false
                } else {
                    canGoRouteCode = true
                }
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.VISIBLE
                mBinding.payBtn.visibility = View.VISIBLE
                // Restarts both loops; because every refreshed code renders through here, the 30 s
                // countdown starts again with each new code.
                loopCodeScanState()
                MetroSameRouteCodeFragment.loadQrCode(
                    baseAct,
                    showStandCode!!,
                    mBinding.qrCodeImg
                )
                val params = JSONObject().apply {
                    put("user_info", UserSession.loadUser()?.toString())
                    put("code_info", showStandCode)
                }
                EventTracker.trackEventWithParams("c_qrcode", params)
                EventTracker.trackEvent("event_ride_show")
            }
            //NFC打开
            NFC_ON -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "NFC状态异常"
                mBinding.content.text = "您已打开NFC，可能导致付款冲突，\n请关闭NFC后再试"
                hint = hintHead + "为保证正常使用，请先关闭NFC"
                mBinding.btn.text = "前往关闭"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }

            //    用户账号已被注销
            OUT_CANCEL -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户账号注销"
                mBinding.content.text = "您已通过其他渠道注销示例城轨乘车码，\n请您重新开通后使用"
                hint = "当前用户账号注销，请重新开通"
                mBinding.btn.text = "重新开通"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
                mBinding.specialDiscountsAuthBtn.visibility = View.GONE
            }

            // Reached from getStahdardCodeInfo when the user is not logged in; the button then
            // opens LoginActivity.
            LOGOUT -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户未登录"
                mBinding.content.text = "您暂未登录请登录，请登录"
                hint = "您暂未登录请登录，请登录"
                mBinding.btn.text = "立即登录"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
                mBinding.specialDiscountsAuthBtn.visibility = View.GONE
            }

            // Used after a Logout event: both layouts and the pay row are hidden, leaving an empty
            // card.
            DEFAULT -> {
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            //返回错误信息
            ERROR_INFO -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "二维码生成异常"
                mBinding.content.text = "当前二维码生成异常，请尝试刷新"
                hint = "当前二维码生成异常，请尝试刷新"
                mBinding.btn.text = "刷新"

                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
                mBinding.specialDiscountsAuthBtn.visibility = View.GONE
            }

            // offlineCode is set by refreshOfflineCode just before it calls this branch, and only
            // a non-empty value restarts the loops and redraws the image.
            OFFLINE_MODE -> {
                canGoRouteCode = false
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.VISIBLE
                mBinding.payBtn.visibility = View.VISIBLE
                hint = "暂无网络"
                if (!TextUtils.isEmpty(offlineCode)) {
                    loopCodeScanState()
                    SameRouteCodeFragment.loadQrCode(baseAct, offlineCode!!, mBinding.qrCodeImg)
                    val params = JSONObject().apply {
                        put("user_info", UserSession.loadUser()?.toString())
                        put("offline_code", UserSession.getOfflineCodeMetro())
                    }
                    EventTracker.trackEventWithParams("c_offline_qrcode", params)
                }
            }
        }
    }

    // Sets the primary transport mode by index before the view is built.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TransportMode.setPrimaryModeByIndex(1)
    }

    // A Logout event clears the screen to DEFAULT, and a riding notification with codeType
    // "common" fetches the info again; Login has no action.
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        when (event) {
            is EventMessage.Login -> {
            }

            is EventMessage.Logout -> {
                showFromType(DEFAULT)
            }

            is EventMessage.NotificationPage.RidingNotification -> {
                if (event.codeType == ("common")) {
                    getStahdardCodeInfo()
                }
            }
        }
    }

    // This is the single entry for loading the screen: logged-out users get the LOGOUT card and no
    // request is sent.
    private fun getStahdardCodeInfo(){
        //获取标准码 信息
        if (!isLogin()) {
            showFromType(LOGOUT)
        } else {
            mViewModel.getStandardCodeInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // canVisible must be true before the fetch, so the HAS_AUTH render it leads to can start
        // the loops.
        canVisible = true
       getStahdardCodeInfo()
        EventTracker.trackEvent("pv_ride")
        EventTracker.trackEventWithParams("c_code_show", JSONObject().apply {
            put("name", "地铁")
        })
    }

    override fun onPause() {
        super.onPause()
        canVisible = false
        // Stops both loops so nothing is polled or redrawn while the screen is hidden.
        onPauseLoopCodeScanState()
    }

    // The main btn acts on the stored showType. States without a branch, such as HAS_AUTH,
    // OFFLINE_MODE and DEFAULT, still log the navigation event.
    override fun onBindViewClick() {
        setOnClickNoRepeat(
            mBinding.btn,
            mBinding.specialDiscountsAuthBtn,
            mBinding.payBtn,
            mBinding.qrCodeRefresh,
        ) {
            if (it == mBinding.btn) {
                when (showType) {
                    NOT_AUTH -> {
                        // Opening requires the agreement checkbox; without it the handler returns
                        // before logging any event.
                        if (!mBinding.ckbAgreement.isChecked) {
                            ToastHelper.showToast("请先勾选协议")
                            return@setOnClickNoRepeat
                        }
                        val userInfo = UserSession.loadUser()
                        // Users already marked realName "true" go to the info page; others go to
                        // the binding page first.
                        if (userInfo?.realName == "true") {
                            RealNameInfoActivity.start(baseAct)
                        } else {
                            RealNameBindActivity.launch(baseAct)
                        }
                    }

                    NOT_UNAUTHORIZED -> {
                        CommonJumpUtils.jumpToAppPage(
                            baseAct,
                            "mpaas", "pages/my/authorization/authorized?serviceCode=XZ_METRO"
                        )
                    }
                    //前往开通
                    PAY_METHOD_EXCEPTION, NOT_PAY_CHANNEL -> {
                        PayChannelManageActivity.start(baseAct)
                    }
                    //前往补缴
                    PAY_THE_ARREARS -> {
                        CommonJumpUtils.jumpToAppPage(
                            baseAct,
                            "mpaas", "pages/my/orders/orders-metro?consumeState=PAY_WAIT"
                        )
                    }

                    // A frozen account opens the customer-service popup, whose row dials support.
                    HAS_BLOCKED ->
                        XPopup.Builder(baseAct).asCustom(CallPhoneBottomPopup(baseAct)).show()

                    LOGOUT -> {
                        LoginActivity.start(mActivity)
                    }

                    NFC_ON -> {
                        startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                    }

                    ERROR_INFO -> {
                        getStahdardCodeInfo()
                    }
                    // Starts reopening the ride code; the rideCodeOpen observer then fetches the
                    // info again.
                    OUT_CANCEL->{
                        mViewModel.rideCodeOpen()
                    }
                }
                EventTracker.trackEventWithParams("c_ride_navigation", JSONObject().apply {
                    put("name", "功能按钮")
                })
            } else if (it == mBinding.payBtn) {
                ActivityUtils.startActivity(MetroPayChannelActivity::class.java)
                EventTracker.trackEventWithParams("c_ride_navigation", JSONObject().apply {
                    put("name", "支付渠道")
                })
            } else if (it == mBinding.specialDiscountsAuthBtn) {
                CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", "pages/qrcode/certificate/menu")
                EventTracker.trackEventWithParams("c_ride_navigation", JSONObject().apply {
                    put("name", "认证详情")
                })

            } else if (it == mBinding.qrCodeRefresh) {

                // Refresh always reloads the info from the start instead of reusing
                // standardCodeId.
                getStahdardCodeInfo()

                EventTracker.trackEventWithParams("c_ride_navigation", JSONObject().apply {
                    put("name", "刷新二维码")
                })
            }
        }
    }

    // Builds the agreement text as three click spans. Tapping either plain part toggles the
    // checkbox, and the middle part opens the agreement page. The highlight is made transparent so
    // a tap does not flash a background.
    private fun initAgreement() {
        //----------------------------------------------------------------------------------------勾选协议相关
        SpanUtils.with(mBinding.tvAgreement)
            .append("同意")
            .setClickSpan(ColorResolver.getColor(R.color.login_agreement_txt_color), false) {
                mBinding.ckbAgreement.isChecked = !(mBinding.ckbAgreement.isChecked)
            }
            .append("《示例城轨乘车码服务授权协议》")
            .setClickSpan(ColorResolver.getColor(R.color.theme_color), false) {
                CommonJumpUtils.jumpToAppPage(
                    ActivityUtils.getTopActivity(),
                    "mpaas",
                    AgreementUrls.getAuthAgreementUrl()
                )
            }
            .append("并授权其使用您的手机号、证件号进行实名认证，以便为您提供更好的乘车服务")
            .setClickSpan(ColorResolver.getColor(R.color.login_agreement_txt_color), false) {
                mBinding.ckbAgreement.isChecked = !(mBinding.ckbAgreement.isChecked)
            }
            .create()

        //去除点击时的背景高亮
        mBinding.tvAgreement.setHighlightColor(Color.TRANSPARENT)
        //----------------------------------------------------------------------------------------勾选协议相关
    }


    // Signs qrCodeData with the stored key. An empty key or an empty signature leaves offlineCode
    // and the screen unchanged. Each success redraws OFFLINE_MODE, which restarts the 30 s loop,
    // so offline the code is signed again every 30 s.
    private fun refreshOfflineCode(privateKey: String?, qrCodeData: String?) {
        if (!TextUtils.isEmpty(privateKey)) {
            val signedCode = SignatureUtils.generateSignedCode(qrCodeData, privateKey)
            if (!TextUtils.isEmpty(signedCode)) {
                offlineCode = signedCode
                showFromType(OFFLINE_MODE)
            }
        }
    }

    /**
     * 更新特殊人群按钮状态
     * @param identityName 特殊人群身份，为空时不更新
     */
    private fun updateSpecialDiscountBtn(identityName: String?) {
        // A null identity leaves the badge text as it is. Example: "STUDENT" shows the student
        // label, while "1" or any unknown value shows the generic certification label.
        if (identityName == null) {
            return
        }
        when (identityName) {
            "STUDENT" -> {
                mBinding.specialDiscountCrowdText.text = "学生码"
            }

            "OLD" -> {
                mBinding.specialDiscountCrowdText.text = "老年优惠码"
            }

            "DISABLED" -> {
                mBinding.specialDiscountCrowdText.text = "爱心码"
            }

            "SOLDIER" -> {
                mBinding.specialDiscountCrowdText.text = "优待码"
            }

            else -> {
                mBinding.specialDiscountCrowdText.text = "特惠认证"
            }
        }
    }
}
