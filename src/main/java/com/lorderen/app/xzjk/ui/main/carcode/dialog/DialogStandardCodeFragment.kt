/*
 * Shows the bus ride QR code, or a status panel whose button leads the user to the next step when
 * no code can be shown. On resume it asks the view model for ride info, and goStandInfo handles
 * the result: it sets the pay-channel row and, for an OPENED account, requests the QR code, whose
 * result picks a state for showFromType. showFromType redraws the panels and stores showType,
 * which the btn click handler reads to choose its action. If a request fails and an offline code
 * and ride info were cached, goStandInfo runs in offline mode, decrypts the cached payload and
 * shows a locally signed code. While a code is shown, two Handler loops refresh it every 30 s and
 * poll trip notices every 2 s, and onPause stops both.
 */
package com.lorderen.app.xzjk.ui.main.carcode.dialog

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.alipay.mobile.common.logging.util.NetUtil
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.StandardCodeResourceAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.DialogFragmentStandardCodeLayoutBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.response.OfflineQRCodeResponse
import com.lorderen.app.xzjk.model.response.StandardCodeResponse
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameBindActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameInfoActivity
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.main.carcode.fragments.SameRouteCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.fragments.StandardCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.viewmodel.StandardCodeModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.SignatureUtils
import com.lorderen.trackbase.helper.TransportMode
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.helper.JsonUtils2
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialogStandardCodeFragment : BaseFragment<StandardCodeModel, DialogFragmentStandardCodeLayoutBinding>() {

    /**
     * canGoRouteCode and hint live in the companion, so one value is shared by every instance and
     * is public to other classes. showFromType resets both on every call before its branch sets
     * them again.
     */
    companion object {
        var canGoRouteCode = false
        var hint = ""
        fun createFragment(): DialogStandardCodeFragment {
            val fragment = DialogStandardCodeFragment()
            return fragment
        }
        /**
         * Keys for showType. showFromType draws the matching panel, and the btn click handler
         * picks its action from the same value. HAS_AUTH, DEFAULT and OFFLINE_MODE have no btn
         * action.
         */
        const val NOT_AUTH = 1
        const val NOT_UNAUTHORIZED = 2
        const val HAS_BLOCKED = 3
        const val NOT_PAY_CHANNEL = 4
        const val PAY_METHOD_EXCEPTION = 5
        const val PAY_THE_ARREARS = 6
        const val HAS_AUTH = 7
        const val ERROR_INFO = 68
        const val DEFAULT = 153
        const val LOGOUT = 256
        const val OFFLINE_MODE = 152
    }
    /**
     * Created on first use; the standardCodeResourceResponse observer replaces its whole list on
     * each update.
     */
    private val standardCodeAdapter by lazy { StandardCodeResourceAdapter() }
    /**
     * Last state passed to showFromType. It is null until the first call, and a btn tap before
     * then matches no branch and does nothing.
     */
    var showType: Int? = null
    /**标准码*/
    var standardCodeId: String? = null
    /**私钥*/
    var privateKey: String? = null
    /**
     * Offline QR payload, decrypted together with privateKey on goStandInfo's offline path. Both
     * are kept as fields so the scan loop can re-sign the code through refreshOfflineCode while
     * there is no network.
     */
    var qrCodeData: String? = null
    /**
     * Online QR text from the last response with consult == "1". HAS_AUTH is only requested when
     * it is non-empty, so the !! in that branch holds.
     */
    var showStandCode: String? = null

    /**离线码*/
    var offlineCode: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The code list is hidden and the discount button shown before any data arrives. This
        // two-argument getStandardQrCode call is a separate overload from the one goStandInfo
        // calls with the standard code id.
        mBinding.codeListLayout.visibility = View.GONE
        mBinding.specialDiscountsAuthBtn.visibility=View.VISIBLE
        mViewModel.getStandardQrCode("public_transportation_banner","public_transportation")
    }

    override fun onBindViewClick() {
        // One no-repeat listener serves all four buttons, so it branches on the clicked view. The
        // main btn's action depends on showType, and each of the other three always does the same
        // thing.
        setOnClickNoRepeat(mBinding.btn, mBinding.specialDiscountsAuthBtn, mBinding.payBtn,mBinding.qrCodeRefresh) {
            if (it == mBinding.btn) {
                when (showType) {
                    NOT_AUTH -> {
                        // realName is read again at tap time: "true" opens the real-name info
                        // page, and anything else opens the bind page.
                        if (UserSession.loadUser().realName == "true") {
                            //跳转认证页面
                            RealNameInfoActivity.start(baseAct)
                        } else {
                            //跳转实名认证页面
                            RealNameBindActivity.launch(baseAct)
                        }
                    }
                    NOT_UNAUTHORIZED -> {
                        //未授权
                        CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", "pages/my/authorization/authorized?serviceCode=XZ_BUS")
                    }
                    NOT_PAY_CHANNEL -> {
                        //开通支付方式
                        PayChannelManageActivity.start(baseAct)
                    }
                    PAY_METHOD_EXCEPTION -> {
                        //支付方式能力咨询异常
                        PayChannelManageActivity.start(baseAct)
                    }
                    PAY_THE_ARREARS -> {
                        //补缴欠费
                        CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", "pages/my/orders/orders-code")
                    }
                    HAS_BLOCKED -> {
                        //联系客服处理
                        XPopup.Builder(baseAct)
                            .asCustom(
                                CallPhonePopup(
                                    baseAct
                                )
                            ).show()
                    }
                    LOGOUT ->{
                        LoginActivity.start(mActivity)
                    }
                    // The ERROR_INFO button is labelled as a refresh and re-runs the same login
                    // check and ride-info request as onResume.
                    ERROR_INFO ->{
                        getStahdardCodeInfo()
                    }
                }
            } else if (it == mBinding.payBtn){
                // The pay row opens payment channel management whatever the current state is.
                PayChannelManageActivity.start(baseAct)
            }else if (it == mBinding.specialDiscountsAuthBtn){
                CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", "pages/qrcode/certificate/menu")
            }else if (it == mBinding.qrCodeRefresh){
                getStahdardCodeInfo()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Ride info is requested on every resume, so coming back from the login, real-name or
        // payment pages redraws the state. A logged-out user gets the LOGOUT panel without a
        // request.
        getStahdardCodeInfo()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TransportMode.setPrimaryModeByIndex(0)
    }

    /**
     * Set by goStandInfo from the default pay channel and read by showFromType(HAS_AUTH). On the
     * online path it is already current when the QR response arrives, because goStandInfo requests
     * the QR code only after setting it.
     */
    var isEnterprisePay = false
    /**
     * Type 1 is the online path: the data was just fetched, so the id is stored and the QR code
     * requested. Type 0 is the offline path: the data was read back from the session after a
     * failed request, and the code is built from the cached offline payload. Any other type only
     * updates the pay row and, for non-OPENED accounts, the state panel.
     */
    private fun goStandInfo(data: StandardCodeResponse?, type: Int) {

        // Reset on each call, so an earlier enterprise channel does not carry over when the
        // channel changes or is null.
        isEnterprisePay = false

        // A known channel shows its name and icon on the pay row. An unknown channel sets the
        // bank-card text and icon but hides the row. A null channel or null data hides the row and
        // clears the text.
        data?.defaultPayChannel?.let {
            when (it) {
                "ALIPAY" -> {
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.line.visibility = View.VISIBLE
                    mBinding.payText.text = "支付宝支付"
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_alipay)
                }
                "WEIXIN" -> {
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.line.visibility = View.VISIBLE
                    mBinding.payText.text = "微信支付"
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_wechat)
                }
                "ENTERPRISE" -> {

                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.line.visibility = View.VISIBLE
                    //企业支付
                    mBinding.payText.text = "企业支付-${data?.defaultEnterpriseName}"
                    isEnterprisePay = true
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_enterprises)
                }
                "UNION_MS_POS" -> {
                    mBinding.payBtn.visibility = View.VISIBLE
                    mBinding.line.visibility = View.VISIBLE
                    //云闪付
                    mBinding.payText.text = "云闪付"
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_cfpay)
                }
                else -> {
                    mBinding.payBtn.visibility = View.GONE
                    mBinding.line.visibility = View.GONE
                    //银行卡支付
                    mBinding.payText.text = "银行卡支付"
                    mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_unionpay)
                }
            }
        } ?: run {
            mBinding.payBtn.visibility = View.GONE
            mBinding.line.visibility = View.GONE
            mBinding.payText.text = ""
            // 处理 defaultPayChannel 为 null 的情况
        }
        data?.let {
            // A null or empty rideStatus leaves the state panel untouched.
            if (!TextUtils.isEmpty(it.rideStatus)) {
                when (it.rideStatus) {
                    "OPENED" -> {
                        when (type) {
                            0 -> {
                                //离线状态
                                if(TextUtils.isEmpty(UserSession.getOfflineCode(true))){
                                    return
                                }
                                val offlineCode = UserSession.getOfflineCode(true)
                                val standardQRCodeResponse = JsonUtils2.fromJson(
                                    offlineCode,
                                    OfflineQRCodeResponse::class.java
                                )
                                if(standardQRCodeResponse == null){
                                    return
                                }
                                // Same order as the online QR observer: arrears come first, then
                                // consult == "1" for a usable code, and anything else gives
                                // PAY_METHOD_EXCEPTION.
                                if (standardQRCodeResponse?.hasArrearsBill == "1") {
                                    showFromType(PAY_THE_ARREARS)
                                } else if (standardQRCodeResponse?.consult == "1") {
                                    val encryptKey=standardQRCodeResponse.offlineQrCodeEncryptJson
                                    // The cached payload carries an encrypted JSON that is
                                    // decrypted with AppConstants.decodedValue and must yield
                                    // privateKey and qrCodeData. An empty result skips the block.
                                    // A parse exception is caught and ignored, so the panel does
                                    // not change.
                                    var jsonStr=CryptoUtils.decrypt(AppConstants.decodedValue,encryptKey)
                                    if (!TextUtils.isEmpty(jsonStr)){
                                        try {
                                            var jsonObj=JSON.parseObject(jsonStr)
                                            jsonObj?.let {
                                                    // Both values are stored on the fragment, not only
                                                    // passed on, because the scan loop later calls
                                                    // refreshOfflineCode with these fields.
                                                    privateKey=it.getString("privateKey")
                                                qrCodeData=it.getString("qrCodeData")
                                                    refreshOfflineCode(privateKey,qrCodeData)
                                            }
                                        }catch (ex:Exception){}
                                    }
                                } else {
                                    showFromType(PAY_METHOD_EXCEPTION)
                                }
                                // The discount identity is the response's defaultSpecialCrowd, or
                                // "1" when that is empty, which updateSpecialDiscountBtn sends to
                                // its default label. The RideCode event is posted before the label
                                // is updated.
                                if(!TextUtils.isEmpty(standardQRCodeResponse.defaultSpecialCrowd)){
                                    val rideCode= EventMessage.RideCode()
                                    rideCode.identityName=standardQRCodeResponse.defaultSpecialCrowd
                                    EventBus.getDefault().post(rideCode)
                                    updateSpecialDiscountBtn(rideCode.identityName)

                                }else{
                                    val rideCode= EventMessage.RideCode()
                                    rideCode.identityName="1"
                                    EventBus.getDefault().post(rideCode)
                                    updateSpecialDiscountBtn(rideCode.identityName)
                                }
                            }
                            1 -> {
                                // Stores the id so callCodeScan can re-request the same code, then
                                // fetches the QR code. A null standardCodeId in the response
                                // throws at the !!.
                                this@DialogStandardCodeFragment.standardCodeId = it.standardCodeId
                                mViewModel.getStandardQrCode(standardCodeId!!)

                            }
                        }
                    }
                    else -> {
                        // Any non-OPENED status first resets the discount identity to "1". Only
                        // FREEZE, NOT and CLOSED then choose a panel, so any other status keeps
                        // the current one.
                        val rideCode= EventMessage.RideCode()
                        rideCode.identityName="1"
                        EventBus.getDefault().post(rideCode)
                        updateSpecialDiscountBtn(rideCode.identityName)
                        when (it.rideStatus) {
                            "FREEZE" -> {
                                showFromType(HAS_BLOCKED)
                            }
                            "NOT","CLOSED" -> {
                                // Example: realName "true" with isAuth "0" gives NOT_UNAUTHORIZED.
                                // realName "true" with any other isAuth gives NOT_PAY_CHANNEL.
                                // realName not "true" gives NOT_AUTH whatever isAuth is.
                                if (UserSession.loadUser().realName == "true") {
                                    if (it.isAuth == "0") {
                                        showFromType(NOT_UNAUTHORIZED)
                                    } else {
                                        showFromType(NOT_PAY_CHANNEL)
                                    }
                                } else {
                                    showFromType(NOT_AUTH)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Runs on the main thread because it touches views. A riding notification with codeType
     * "common" re-fetches ride info, and a login event only shows the discount button again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(message: Any?) {
        if (message is EventMessage.NotificationPage.RidingNotification) {
            val notification = message
            if (notification.codeType == "common") {
                getStahdardCodeInfo()
            }
        }else if (message is EventMessage.Login){
            mBinding.specialDiscountsAuthBtn.visibility=View.VISIBLE
        }
    }

    /**
     * Registers every view-model observer with this fragment as the lifecycle owner. Each call
     * adds a new set of observers, since every lambda is a new object.
     */
    override fun onRequestSuccess() {
        super.onRequestSuccess()

        mViewModel.callBackStandardCodeInfo.observe(this) { standardCodeResponse ->
            standardCodeResponse?.let {
                // The raw ride info is saved to the session before use, because the error
                // observers read it back as the offline fallback.
                UserSession.saveRideInfo(JsonUtils2.toJson(it))
                goStandInfo(it, 1)
            }
        }
        mViewModel.callBackStandardQRCode.observe(this) { standardQRCodeResponse ->
            standardQRCodeResponse?.let {
                // Arrears override everything else. A consulted code is drawn only when qrCode is
                // non-empty; otherwise the panel stays as it was.
                if (it.hasArrearsBill == "1") {
                    showFromType(PAY_THE_ARREARS)
                } else if (it.consult == "1") {
                    showStandCode = it.qrCode
                    if (!TextUtils.isEmpty(showStandCode)) {
                        showFromType(HAS_AUTH)
                    }
                } else {
                    showFromType(PAY_METHOD_EXCEPTION)
                }
                if(!TextUtils.isEmpty(it.defaultSpecialCrowd)){
                    val rideCode= EventMessage.RideCode()
                    rideCode.identityName=it.defaultSpecialCrowd
                    EventBus.getDefault().post(rideCode)
                    updateSpecialDiscountBtn(rideCode.identityName)

                }else{
                    val rideCode= EventMessage.RideCode()
                    rideCode.identityName="1"
                    EventBus.getDefault().post(rideCode)
                    updateSpecialDiscountBtn(rideCode.identityName)
                }
            }
        }
        // Fed by the 2 s trip-notify loop. A non-empty list opens the feedback page for each such
        // response, with the query built from the first item only.
        mViewModel.callTripNotifyList.observe(this) { standardQRCodeResponse ->
            standardQRCodeResponse?.let {
                if (it.isNotEmpty()) {
                    var url =
                        "pages/qrcode/feedback/index?${CommonUtils.jsonToQueryString(it[0])}"
                    CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", url)
                }
            }
        }
        // Fallback when ride info cannot be fetched. With a cached offline code and cached ride
        // info, the saved ride info is replayed through goStandInfo in offline mode. With an
        // offline code but no ride info, nothing changes. Without an offline code, the error panel
        // is shown.
        mViewModel.callBackStandardCodeInfoError.observe(this) {

            if(!TextUtils.isEmpty(UserSession.getOfflineCode(true))){

                if(TextUtils.isEmpty(UserSession.getRideInfo())){
                    return@observe
                }
                val standardCodeResponse = Gson().fromJson(
                    UserSession.getRideInfo(),
                    StandardCodeResponse::class.java
                )
                if(standardCodeResponse == null){
                    return@observe
                }
                goStandInfo(standardCodeResponse, 0)

            }else{
                showFromType(ERROR_INFO)
            }
        }
        // Same body as the ride-info error observer, so either failure takes the same offline or
        // error path.
        mViewModel.callBackQrCodeError.observe(this) {
            if(!TextUtils.isEmpty(UserSession.getOfflineCode(true))){
                if(TextUtils.isEmpty(UserSession.getRideInfo())){
                    return@observe
                }
                val standardCodeResponse = Gson().fromJson(
                    UserSession.getRideInfo(),
                    StandardCodeResponse::class.java
                )
                if(standardCodeResponse == null){
                    return@observe
                }
                goStandInfo(standardCodeResponse, 0)
            }else{
                showFromType(ERROR_INFO)
            }
        }
        mViewModel.standardCodeResourceResponse.observe(this) {
            standardCodeAdapter.setNewInstance(mViewModel.standardCodeResourceResponse.value)

        }

    }

    /**
     * The only place ride info is fetched. It is used by onResume, both refresh buttons and riding
     * notifications.
     */
    private fun getStahdardCodeInfo() {
        if (isLogin()) {
            mViewModel.getStandardCodeInfo()
        } else {
            showFromType(LOGOUT)
        }
    }

    /**
     * Re-requests the QR code for the stored id. It does nothing until the online path has stored
     * an id.
     */
    private fun callCodeScan() {
        if (!TextUtils.isEmpty(standardCodeId)) {
            standardCodeId?.let {
                mViewModel.getStandardQrCode(it)
            }
        }
    }

    /**
     * Prefix for the hint of states that need the user to act. The error, logout and code states
     * don't use it.
     */
    private val hintHead = "请完成当前异常处理:"
    /**
     * Delays in milliseconds: 30000 is the 30 s code refresh and 2000 is the 2 s trip-notice poll.
     */
    var loopCodeScanTime: Long = 30000
    var loopTripNotifyTime: Long = 2000
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so both runnables
     * run on that thread.
     */
    var loopCodeScanHandler = Handler()
    var loopTripNotifyHandler = Handler()
    /**
     * Each run reschedules itself, so once started it repeats every loopCodeScanTime until its
     * callbacks are removed. Online it fetches a fresh code, which is drawn again through
     * HAS_AUTH. Offline it re-signs the stored offline payload.
     */
    private var loopCodeScanRunnable = object : Runnable {
        override fun run() {
            // 有网络时刷新乘车码，无网络时刷新离线码
            if (NetUtil.isNetworkConnected(baseAct)) {
                callCodeScan()
            } else {
                refreshOfflineCode(privateKey, qrCodeData)
            }

            loopCodeScanHandler.postDelayed(this, loopCodeScanTime)

        }
    }
    /**
     * Keeps rescheduling even without network, and calls the server only when connected.
     */
    private var loopTripNotifyRunnable = object : Runnable {
        override fun run() {
            if (NetUtil.isNetworkConnected(baseAct)) {
                callTripNotifyList()
            }
            loopTripNotifyHandler.postDelayed(this, loopTripNotifyTime)
        }
    }

    private fun callTripNotifyList() {
        mViewModel.callTripNotifyList()
    }

    /**
     * Removes pending runs first, then posts both runnables again. showFromType calls this each
     * time a code is drawn, so each redraw restarts both timers.
     */
    private fun loopCodeScanState() {
        onPauseLoopCodeScanState()
        loopCodeScanHandler?.let { handler ->
            loopCodeScanRunnable?.let { runnable -> handler.postDelayed(runnable, loopCodeScanTime) }
        }
        loopTripNotifyHandler?.let { handler ->
            loopTripNotifyRunnable?.let { runnable ->
                handler.postDelayed(
                    runnable,
                    loopTripNotifyTime
                )
            }
        }
    }

    /**
     * Removing by the same runnable objects cancels every pending post of them. Used before each
     * restart and in onPause.
     */
    private fun onPauseLoopCodeScanState() {
        loopCodeScanHandler?.let { handler ->
            loopCodeScanRunnable?.let { runnable -> handler.removeCallbacks(runnable) }
        }
        loopTripNotifyHandler?.let { handler ->
            loopTripNotifyRunnable?.let { runnable ->
                handler.removeCallbacks(
                    runnable
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops both loops while the fragment is paused. They start again only when a code state
        // is drawn, which the ride-info request in onResume can lead to.
        onPauseLoopCodeScanState()
    }

    /**
     * Signs qrCodeData with privateKey. An empty key or an empty signature leaves offlineCode and
     * the panel unchanged; otherwise the signed text becomes offlineCode and OFFLINE_MODE is
     * drawn.
     */
    private fun refreshOfflineCode(privateKey: String?, qrCodeData: String?) {
        if(!TextUtils.isEmpty(privateKey)){
            val signCode = SignatureUtils.generateSignedCode(qrCodeData, privateKey)
            if (!TextUtils.isEmpty(signCode)) {
                offlineCode = signCode
                showFromType(OFFLINE_MODE)
            }
        }
    }

    /**
     * Resets the shared hint and canGoRouteCode and stores showType before branching, so every
     * state sets them from scratch. Status states show noCodeLayout over codeLayout with their own
     * title, content and btn text. HAS_AUTH and OFFLINE_MODE show the code and start the loops.
     */
    private fun showFromType(type: Int) {
        canGoRouteCode = false
        hint = ""
        showType = type
        when (type) {
            ERROR_INFO -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "二维码生成异常"
                mBinding.content.text = "当前二维码生成异常，请尝试刷新"
                hint = "当前二维码生成异常，请尝试刷新"
                mBinding.btn.text = "刷新"
                // Error and logout hide the pay row and the discount button with INVISIBLE, which
                // keeps their space. The other status states use GONE for the pay row and leave
                // the discount button as it is.
                mBinding.payBtn.visibility = View.INVISIBLE
                mBinding.line.visibility = View.INVISIBLE
                mBinding.specialDiscountsAuthBtn.visibility=View.INVISIBLE
            }
            LOGOUT -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户未登录"
                mBinding.content.text = "您暂未登录请登录，请登录"
                hint = "您暂未登录请登录，请登录"
                mBinding.btn.text = "立即登录"
                mBinding.payBtn.visibility = View.INVISIBLE
                mBinding.line.visibility = View.INVISIBLE
                mBinding.specialDiscountsAuthBtn.visibility=View.INVISIBLE
            }
            NOT_AUTH -> {
                //未实名认证
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "开通公交乘车"
                mBinding.content.text = "开通后您可直接使用畅游通APP公交乘\n车码在示例巴士运营线路内刷码乘车"
                hint =
                    (this@DialogStandardCodeFragment.hintHead + "开通后您可直接使用畅游通APP公交乘车码在示例巴士运营线路内刷码乘车")
                mBinding.btn.text = "立即开通"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            NOT_UNAUTHORIZED -> {
                //无权限
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户未授权"
                mBinding.content.text = "您未进行公交码用户授权，请先授权"
                mBinding.btn.text = "立即授权"
                hint =
                    (this@DialogStandardCodeFragment.hintHead + "您未进行公交码用户授权，请先授权")
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            HAS_BLOCKED -> {
                //账号异常
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户账号异常"
                mBinding.content.text = "您的公交乘车码账号已被冻结，如有疑问\n请联系客服处理"
                mBinding.btn.text = "联系客服"
                hint =
                    (this@DialogStandardCodeFragment.hintHead + "您的公交乘车码账号已被冻结，如有疑问请联系客服处理")
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            NOT_PAY_CHANNEL -> {
                //暂未开通支付渠道
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "无可用支付方式"
                mBinding.content.text = "您当前无已开通的支付方式，请先开通后\n使用"
                mBinding.btn.text = "支付方式管理"
                hint =
                    (this@DialogStandardCodeFragment.hintHead + "您当前无已开通的支付方式，请先开通后使用")
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            PAY_METHOD_EXCEPTION -> {
                //支付方式暂不可用
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "支付方式能力咨询异常"
                mBinding.content.text = "当前支付方式暂无法使用，请稍后再试或\n切换其它支付方式使用"
                hint =
                    (this@DialogStandardCodeFragment.hintHead + "当前支付方式暂无法使用，请稍后再试或切换其它支付方式使用")
                mBinding.btn.text = "切换支付方式"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            PAY_THE_ARREARS -> {
                //补缴欠费
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "公交欠费提醒"
                mBinding.content.text = "您有历史乘车未支付，请先完成补缴"
                hint =
                    (this@DialogStandardCodeFragment.hintHead + "您有历史乘车未支付，请先完成补缴")
                mBinding.btn.text = "立即补缴"
                // Unlike the other status states, arrears keeps the pay row visible.
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.VISIBLE
            }
            HAS_AUTH -> {
                // Enterprise pay blocks the same-route code: canGoRouteCode stays false and hint
                // gives the reason. Any other channel allows it.
                if(isEnterprisePay){
                    hint="当前是企业付，无法使用同行码"
                    canGoRouteCode = false
                }else {

                    canGoRouteCode = true

                }
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.VISIBLE
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.VISIBLE
                loopCodeScanState()
                // showStandCode is non-null here, since the QR observer only reaches HAS_AUTH with
                // a non-empty qrCode. The show event is tracked on every draw, including each 30 s
                // refresh that returns a consulted code.
                SameRouteCodeFragment.loadQrCode(
                    baseAct,
                    showStandCode!!,
                    mBinding.qrCodeImg
                )
                EventTracker.trackEvent("event_ride_show")
            }
            DEFAULT -> {

                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
            // The offline code is drawn with hint "暂无网络" and no same-route code. The loops restart
            // only when offlineCode is non-empty.
            OFFLINE_MODE -> {
                canGoRouteCode = false
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.VISIBLE
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.VISIBLE
                hint = "暂无网络"
                if (!TextUtils.isEmpty(offlineCode)) {
                    loopCodeScanState()
                    SameRouteCodeFragment.loadQrCode(
                        baseAct,
                        offlineCode!!,
                        mBinding.qrCodeImg
                    )
                }

            }
        }
    }

    /**
     * Maps the identity to the discount label and posts the matching page title; a null identity
     * changes nothing. Example: "OLD" gives 老年优惠码 for both the label and the title, while "1" or
     * any unknown value gives the label 特惠认证 and the title 乘车码.
     */
    private fun updateSpecialDiscountBtn(identityName: String?) {
        identityName?.let {
            when (identityName) {
                "STUDENT" -> {
                    mBinding.specialDiscountCrowdText.text = "学生码"
                    EventBus.getDefault().post(EventMessage.UpdateQrCodeTitle("学生码"))
                }
                "OLD" -> {
                    mBinding.specialDiscountCrowdText.text = "老年优惠码"
                    EventBus.getDefault().post(EventMessage.UpdateQrCodeTitle("老年优惠码"))
                }
                "SOLDIER" -> {
                    mBinding.specialDiscountCrowdText.text = "优待码"
                    EventBus.getDefault().post(EventMessage.UpdateQrCodeTitle("优待码"))
                }
                "DISABLED" -> {
                    mBinding.specialDiscountCrowdText.text = "爱心码"
                    EventBus.getDefault().post(EventMessage.UpdateQrCodeTitle("爱心码"))
                }
                else -> {
                    mBinding.specialDiscountCrowdText.text = "特惠认证"
                    EventBus.getDefault().post(EventMessage.UpdateQrCodeTitle("乘车码"))
                }
            }
        }
    }



}
