/*
 * Drives the bus ride-code screen. It fetches the user's ride-account status, picks one of the
 * display states in the companion constants, and draws either an online or an offline QR code. The
 * location callback, resume and several buttons all lead to getStahdardCodeInfo, whose response
 * flows through goStandInfo and showQrcode. From there it goes either to a view-model QR request
 * or to the cached offline path, and both end in showFromType. While a code is shown, two handlers
 * repeat on 30-second and 2-second timers to refresh the code and poll trip notifications;
 * loopCodeScanState starts them and onPause stops them. showType records the last drawn state so
 * the main button and onResume can act on it.
 */
package com.lorderen.app.xzjk.ui.main.carcode.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.alipay.mobile.common.logging.util.NetUtil
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.MineBannerAdapter
import com.lorderen.app.xzjk.adapter.StandardCodeResourceAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentStandardCodeLayoutBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.response.OfflineQRCodeResponse
import com.lorderen.app.xzjk.model.response.StandardCodeResponse
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameBindActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameInfoActivity
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.main.carcode.viewmodel.StandardCodeModel
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.PayChannelActivity
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.cache.LocationHelper
import com.lorderen.trackbase.common.ErrorUtils
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.crypto.CryptoUtils
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.helper.BrightnessUtils
import com.lorderen.trackbase.helper.CommonUtils
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.SignatureUtils
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DefaultValues
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.helper.JsonUtils2
import com.lorderen.trackbase.util.ListUtils2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.BannerViewPager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class StandardCodeFragment : BaseFragment<StandardCodeModel, FragmentStandardCodeLayoutBinding>() {

    /**
     * Reset to false on each goStandInfo call and set true only for the ENTERPRISE channel; the
     * HAS_AUTH state reads it to keep canGoRouteCode false.
     */
    var isEnterprisePay: Boolean = false
    /**
     * Filled from the online ride info in showQrcode and used by callCodeScan for each 30-second
     * refresh request.
     */
    var standardCodeId: String? = null //标准码ID
    /**
     * Filled alongside standardCodeId; callCodeScan checks it for emptiness only when the
     * LocationHelper flag is false.
     */
    var provinceCodeId: String? = null //省码的codeId
    private val standardCodeAdapter by lazy { StandardCodeResourceAdapter() }
    /**
     * qrCodeData and privateKey are taken from the decrypted offline JSON in showQrcode and kept,
     * so the offline timer tick and the exception fallback can re-sign a code without a new
     * response.
     */
    var qrCodeData: String? = null
    var privateKey: String? = null
    /**
     * Latest signed code from refreshOfflineCode; OFFLINE_MODE draws it only when it is non-empty.
     */
    var offlineCode: String? = null
    /**
     * Set from a QR response whose consult is "1"; the observer shows HAS_AUTH only when this
     * value is non-empty.
     */
    var showStandCode: String? = null //用于显示的当前标准码二维码
    /**
     * Typed view of mBinding.banner, assigned in initBanner, which must run before the bannerData
     * observer uses it, as it is lateinit.
     */
    private lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>
    /**
     * Last state passed to showFromType; the main button's click handler and onResume branch on
     * it.
     */
    var showType: Int? = DefaultValues.defaultInt()
    /**
     * Prefix added to the hint of most blocking states.
     */
    private val hintHead = "请完成当前异常处理:"

    /**
     * 30 * 1000 = 30000 ms between code refreshes; the next field gives 2 * 1000 = 2000 ms between
     * trip-notification polls.
     */
    var loopCodeScanTime: Long = 30 * 1000//30秒循环获取动态码
    var loopTripNotifyTime: Long = 2 * 1000 //2秒循环获取更新行程信息
    /**
     * Both handlers use the no-argument constructor, so they post to the looper of the thread that
     * creates the fragment.
     */
    var loopCodeScanHandler: Handler = Handler()
    var loopTripNotifyHandler: Handler = Handler()

    //循环刷新动态码
    private val loopCodeScanRunnable: Runnable = object : Runnable {
        // When connected, it asks the view model for a new code; when offline, it re-signs from
        // the stored key and data. The repost at the end keeps the loop going, and
        // loopCodeScanState and onPauseLoopCodeScanState remove pending posts of this runnable.
        override fun run() {
            if (NetUtil.isNetworkConnected(baseAct)) {
                callCodeScan()//在线调动态码接口
            } else {
                refreshOfflineCode(privateKey, qrCodeData) //离线刷新码
            }
            loopCodeScanHandler.postDelayed(this, loopCodeScanTime)
        }
    }

    //乘车通知列表 circle
    private val loopTripNotifyRunnable: Runnable = object : Runnable {
        // Polls only when connected, but reposts itself every loopTripNotifyTime either way;
        // results arrive through the callTripNotifyList observer.
        override fun run() {
            if (NetUtil.isNetworkConnected(baseAct)) {
                callTripNotifyList() //获取乘车通知列表
            }
            loopTripNotifyHandler.postDelayed(this, loopTripNotifyTime)

        }
    }

    /**
     * True between onResume and onPause. loopCodeScanState does nothing while it is false, so a
     * display update that arrives while paused does not restart the timers.
     */
    var canVisible = false

    /**
     * 控制标准码刷新动态码
     */
    private fun callCodeScan() {
        // Both branches request a code for standardCodeId; the LocationHelper flag only decides
        // whether standardCodeId or provinceCodeId is checked for emptiness. The answer comes back
        // through the callBackStandardQRCode observer.
        if (LocationHelper.getInstance().isLocating) {
            //切换的是标准码
            if (!TextUtils.isEmpty(standardCodeId)) {
                standardCodeId?.let { mViewModel.getStandardQrCode(it) }
            }
        } else {
            if (!TextUtils.isEmpty(provinceCodeId)) {
                standardCodeId?.let { mViewModel.getStandardQrCode(it) }
            }
        }
    }

    private fun getStahdardCodeInfo() {
        // Called from the location callback, onResume, the retry and refresh buttons, the code
        // switch, province opening and ride notifications. Without login it shows LOGOUT and sends
        // no request; otherwise the result arrives in callBackStandardCodeInfo or
        // callBackStandardCodeInfoError.
        if (!isLogin()) {
            showFromType(LOGOUT)
        } else {
            mViewModel.getStandardCodeInfo()
        }
    }

    private fun showCityCode(code: String) {
    }

    /**
     * Labels the pay button for the default channel, then hands a non-null response to showQrcode.
     * type is the source flag: 1 comes from the online info observer and 0 from the cached info in
     * the error observers.
     */
    private fun goStandInfo(standInfo: StandardCodeResponse?, type: Int) {
        isEnterprisePay = false
        // A null channel or null response hides the button and clears the text. Any unlisted
        // channel name falls to else, which hides payBtn but still sets the bank-card label and
        // icon.
        when (standInfo?.defaultPayChannel) {
            null -> {
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
                mBinding.payText.text = ""
            }

            "DIGICCY" -> {
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.GONE
                mBinding.payText.text = "数字人民币"
                mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_digiccy)
            }

            "ALIPAY" -> {
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.GONE
                mBinding.payText.text = "支付宝支付"
                mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_alipay)
            }

            "WEIXIN" -> {
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.GONE
                mBinding.payText.text = "微信支付"
                mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_wechat)
            }

            "ENTERPRISE" -> {
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.GONE
                mBinding.payText.text = "企业支付-" + standInfo?.defaultEnterpriseName
                // Only this branch sets isEnterprisePay true, since the flag was cleared at the
                // start of the method.
                isEnterprisePay = true
                mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_enterprises)
            }

            "UNION_MS_POS" -> {
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.GONE
                mBinding.payText.text = "云闪付"
                mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_cfpay)
            }

            else -> {
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
                mBinding.payText.text = "银行卡支付"
                mBinding.icPay.setImageResource(R.mipmap.ic_riding_code_unionpay)
            }
        }
        // Either branch passes the response to showQrcode with isStandard = true and the caller's
        // source flag.
        if (standInfo != null) {
            if (!LocationHelper.getInstance().isLocating && !TextUtils.isEmpty(standInfo.rideStatus) && standInfo.rideStatus == "OPENED") {
                showQrcode(true, standInfo, type) //自动刷新二维码
            } else {
                showQrcode(true, standInfo, type) //自动刷新二维码
            }
        }
    }

    private fun initBanner() {
        bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        bannerPager.setAdapter(MineBannerAdapter())
        bannerPager.setIndicatorStyle(0)
        bannerPager.setIndicatorSlideMode(4)

        //指示器之间的间隔
        bannerPager.setIndicatorSliderGap(DensityUtils2.dpToPx(7f))
        //指示器圆角半径
        bannerPager.setIndicatorSliderRadius(
            DensityUtils2.dpToPx(3f),
            DensityUtils2.dpToPx(4f)
        )
        //指示器颜色类型
        bannerPager.setIndicatorSliderColor(
            ColorResolver.getColor(R.color.white),
            ColorResolver.getColor(R.color.white)
        )

        bannerPager.setRoundCorner(DensityUtils2.dpToPx(10f))

        bannerPager.registerLifecycleObserver(lifecycle)

        // Opens the tapped banner's booth resource and records a banner click; position indexes
        // the pager's data as last set by refreshData in the bannerData observer.
        bannerPager.setOnPageClickListener { _, position ->
            val boothResource = bannerPager.data[position]
            CommonJumpUtils.jumpBoothResource(baseAct, boothResource)
            EventTracker.trackEvent("c_ride_banner")

        }
        bannerPager.create()
    }

    private fun initRequireRv() {
        // A four-column grid of booth resources whose data comes from the
        // standardCodeResourceResponse observer.
        mBinding.standardCodeRv.run {
            adapter = standardCodeAdapter
            setOnItemClick(standardCodeAdapter) { _, _, position ->
                when (position) {
                    // Position 3 opens only if the user is logged in, the last ride info is
                    // OPENED, and the last QR response shows no arrears and a consult other than
                    // "0". Example: rideStatus "OPENED", hasArrearsBill "0" and consult "1" open
                    // it; consult "0" only shows a toast.
                    3 -> {
                        if (isLogin()) {
                            // Reads the values the view model's LiveData already holds, so the
                            // check reflects the last responses and does not send a new request.
                            val standardCodeInfo = mViewModel.callBackStandardCodeInfo.value
                            if ("OPENED" == standardCodeInfo?.rideStatus) {
                                val standardQRCode = mViewModel.callBackStandardQRCode.value
                                if ("1" == standardQRCode?.hasArrearsBill) {
                                    ToastHelper.show("您有历史乘车未支付，请先完成缴费")
                                } else {
                                    val isOpenRouteCode = mViewModel.callBackStandardQRCode.value?.consult
                                    if ("0" == isOpenRouteCode) { // 0：禁止
                                        ToastHelper.show("当前支付方式暂无法使用，请稍后再试或切换其它支付方式使用")
                                    } else {
                                        CommonJumpUtils.jumpBoothResource(
                                            mActivity,
                                            standardCodeAdapter.data[position]
                                        )
                                    }
                                }
                            } else {
                                ToastHelper.show("未开通乘车码，请开通后再使用")
                            }
                        } else {
                            // Without login, position 3 opens the login screen and skips every
                            // other check.
                            LoginActivity.start(mActivity)
                        }
                    }

                    else -> {
                        // All other positions open their resource with no login or status check.
                        CommonJumpUtils.jumpBoothResource(
                            mActivity,
                            standardCodeAdapter.data[position]
                        )
                    }
                }
                // Tracking runs after navigation for every position; any failure while building or
                // sending the event is ignored.
                try {
                    val params = JSONObject()
                    params.put("name", standardCodeAdapter.data[position]?.name)
                    EventTracker.trackEventWithParams("c_ride_booth", params)
                } catch (_: Exception) {
                }
            }
            layoutManager = GridLayoutManager(baseAct, 4)
        }
    }

    /**
     * Starts with the code list and special-discount button hidden, wires the grid and banner,
     * loads the booth resources and banners, then requests a location; the location callback
     * triggers the first status fetch.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.codeListLayout.visibility = View.GONE
        mBinding.specialDiscountsAuthBtn.visibility = View.GONE
        initRequireRv()
        initBanner()
        mViewModel.getStandardQrCode("public_transportation_banner", "public_transportation")
        mViewModel.getBanner()
        mBinding.llCodeSwitch.visibility = View.GONE
        getLocation()
    }

    private fun loopCodeScanState() {
        // Restarts both timers from zero, first removing pending posts so repeated calls do not
        // stack callbacks. Example: HAS_AUTH shown at t = 0 schedules the code refresh at 30000 ms
        // and the first trip poll at 2000 ms.
        if (!canVisible) return
        onPauseLoopCodeScanState()
        if (loopCodeScanHandler != null && loopCodeScanRunnable != null)
            loopCodeScanHandler.postDelayed(loopCodeScanRunnable, loopCodeScanTime)
        if (loopTripNotifyHandler != null && loopTripNotifyRunnable != null)
            loopTripNotifyHandler?.postDelayed(loopTripNotifyRunnable, loopTripNotifyTime)
    }

    private fun onPauseLoopCodeScanState() {
        // Removes pending posts of both runnables; used before rescheduling and from onPause.
        if (loopCodeScanHandler != null && loopCodeScanRunnable != null)
            loopCodeScanHandler.removeCallbacks(loopCodeScanRunnable)
        if (loopTripNotifyHandler != null && loopTripNotifyRunnable != null)
            loopTripNotifyHandler?.removeCallbacks(loopTripNotifyRunnable)
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(
            mBinding.btn,
            mBinding.specialDiscountsAuthBtn,
            mBinding.payBtn,
            mBinding.qrCodeRefresh,
            mBinding.llCodeSwitch
        ) {
            // Each branch acts and then sends a c_ride_navigation event carrying the control's
            // label.
            when {
                it == mBinding.btn -> {
                    // The action depends on the last state drawn by showFromType. DEFAULT,
                    // OFFLINE_MODE and HAS_AUTH have no branch, so a tap in those states only
                    // records the event.
                    when (showType) {
                        LOGOUT -> { //未登录
                            LoginActivity.start(mActivity)
                        }

                        ERROR_INFO -> { //二维码生成异常
                            getStahdardCodeInfo()
                        }

                        NOT_AUTH -> {//公共码用户未授权
                            // A stored user whose realName is the string "true" goes to the
                            // real-name info page; any other user, including none, goes to
                            // real-name binding.
                            val userInfo = UserSession.loadUser()
                            if ("true" == userInfo?.realName) {
                                //跳转实名信息查看页面
                                RealNameInfoActivity.start(baseAct)
                            } else {
                                //跳转实名认证页面
                                RealNameBindActivity.launch(baseAct)
                            }
                        }

                        NOT_UNAUTHORIZED -> { //公交未授权
                            CommonJumpUtils.jumpToAppPage(
                                baseAct,
                                "mpaas",
                                "pages/my/authorization/authorized?serviceCode=XZ_BUS"
                            )
                        }

                        NOT_PAY_CHANNEL -> {
                            PayChannelManageActivity.start(baseAct)
                        }

                        PAY_METHOD_EXCEPTION -> {
                            PayChannelManageActivity.start(baseAct)

                        }

                        PAY_THE_ARREARS -> {
                            CommonJumpUtils.jumpToAppPage(
                                baseAct,
                                "mpaas",
                                "pages/my/orders/orders-code?consumeState=PAY_WAIT"
                            )
                        }

                        PROVINCE_NOT_AUTH -> {
                            // The result arrives in callbackProvinceCodeOpen, whose observer
                            // fetches the status again.
                            mViewModel.provinceCodeOpen()
                        }

                        HAS_BLOCKED -> {
                            // A frozen account gets the customer-service popup from
                            // CallPhonePopupView.
                            val dialog =
                                XPopup.Builder(baseAct)
                                    .asCustom(
                                        CallPhonePopupView(baseAct)
                                    )
                            dialog.show()
                        }

                        NFC_ON -> {
                            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                        }

                        PROVINCE_ENTERPRISE -> {
                            PayChannelManageActivity.start(baseAct)
                        }
                    }

                    // Sent after the when, so states with no action are tracked too.
                    val params = JSONObject()
                    params.put("name", "功能按钮")
                    EventTracker.trackEventWithParams("c_ride_navigation", params)
                }

                it == mBinding.payBtn -> {
                    // Opens the pay channel screen whatever the current state.
                    ActivityUtils.startActivity(PayChannelActivity::class.java)
                    val params = JSONObject()
                    params.put("name", "支付渠道")
                    EventTracker.trackEventWithParams("c_ride_navigation", params)
                }


                it == mBinding.specialDiscountsAuthBtn -> {
                    CommonJumpUtils.jumpToAppPage(
                        baseAct,
                        "mpaas",
                        "pages/qrcode/certificate/menu"
                    )
                    val params = JSONObject()
                    params.put("name", "认证详情")
                    EventTracker.trackEventWithParams("c_ride_navigation", params)
                }

                it == mBinding.qrCodeRefresh -> {
                    // Fetches the status again from the top, the same path onResume takes.
                    getStahdardCodeInfo()
                    val params = JSONObject()
                    params.put("name", "刷新二维码")
                    EventTracker.trackEventWithParams("c_ride_navigation", params)
                }

                it == mBinding.llCodeSwitch -> {
                    // Flips the shared LocationHelper isLocating flag, relabels the switch and
                    // fetches again. The flag also picks which cached offline code the error
                    // observers check and which id callCodeScan checks.
                    val isLocating = LocationHelper.getInstance().isLocating
                    if (isLocating) {
                        mBinding.tvCodeChange.text = "省公交码"
                    } else {
                        mBinding.tvCodeChange.text = "徐州市公交码"
                    }
                    LocationHelper.getInstance().isLocating = !isLocating
                    getStahdardCodeInfo()
                }
            }
        }
    }


    /**
     * 离线码刷新
     */
    private fun refreshOfflineCode(privateKey: String?, qrCodeData: String?) {
        // Needs a non-empty private key and a non-empty signature; otherwise it returns and leaves
        // the previous offline code and display as they were.
        if (TextUtils.isEmpty(privateKey))
            return
        val sign = SignatureUtils.generateSignedCode(qrCodeData, privateKey)
        if (TextUtils.isEmpty(sign)) {
            return
        }
        // On success, the new code is stored and OFFLINE_MODE draws it and restarts the timers.
        offlineCode = sign
        showFromType(OFFLINE_MODE)
    }

    /**
     * 显示乘车码信息
     *
     * @param it 乘车码信息
     * @param line 查询二维码来源 0为离线码 1为在线码
     */
    private fun showQrcode(isStandard: Boolean, it: StandardCodeResponse, line: Int) {
        // Any exception in the parsing or drawing below falls back to re-signing from the
        // previously stored key and data.
        try {
            // isStandard picks either the standard or the province fields for status and code id;
            // the only caller here, goStandInfo, passes true.
            val status =
                if (isStandard) {
                    it.rideStatus
                } else {
                    it.provinceCodeStatus
                }
            val codeId = if (isStandard) {
                it.standardCodeId
            } else {
                it.provinceCodeId
            }
            if (isStandard) {
                mBinding.tvCodeChange.text = "省公交码"
            } else {
                mBinding.tvCodeChange.text = "徐州市公交码"
            }

            // The code switch is hidden before any branch runs.
            mBinding.llCodeSwitch.visibility = View.GONE
            if (status == "OPENED") {//ok
                if (!isStandard && it.defaultPayChannel == "ENTERPRISE") {
                    //省码不支持企业付
                    showFromType(PROVINCE_ENTERPRISE)
                    return
                }
                if (line == 0) {//offline
                    // Reads the offline response cached in the user session; if it is empty or
                    // cannot be parsed, the method returns before drawing any state.
                    if (TextUtils.isEmpty(UserSession.getOfflineCode(isStandard)))
                        return
                    val offlineResponse = JsonUtils2.fromJson(
                        UserSession.getOfflineCode(isStandard),
                        OfflineQRCodeResponse::class.java
                    ) ?: return
                    // Applies the same order as the online QR observer: arrears first, then
                    // consult must be "1".
                    if (offlineResponse.hasArrearsBill == "1") {
                        showFromType(PAY_THE_ARREARS)
                    } else {
                        if (offlineResponse.consult == "1") {
                            // The decrypted body is parsed for privateKey and qrCodeData, which
                            // are stored in the fields so later timer ticks can re-sign offline.
                            val decryptedBodyStr: String? = CryptoUtils.decrypt(
                                AppConstants.decodedValue,
                                offlineResponse.offlineQrCodeEncryptJson
                            )

                            // An empty decryption result or a parse failure skips drawing and
                            // leaves the previous display.
                            if (!TextUtils.isEmpty(decryptedBodyStr)) {
                                try {
                                    // 使用fastjson解析JSON
                                    val jsonObject: com.alibaba.fastjson.JSONObject? =
                                        JSON.parseObject(decryptedBodyStr)
                                    // 确保jsonObject不是null
                                    if (jsonObject != null) {
                                        privateKey = jsonObject.getString("privateKey")
                                        qrCodeData = jsonObject.getString("qrCodeData")
                                        refreshOfflineCode(privateKey, qrCodeData)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        } else {
                            showFromType(PAY_METHOD_EXCEPTION)
                        }
                    }
                    // Posts the special-crowd identity on the EventBus and updates the labels.
                    // When no identity is set, "1" is posted, and updateSpecialDiscountBtn shows
                    // it through its else branch as the plain ride code.
                    if (!TextUtils.isEmpty(offlineResponse.defaultSpecialCrowd)) {
                        val rideCode = EventMessage.RideCode()
                        rideCode.identityName = offlineResponse.defaultSpecialCrowd
                        EventBus.getDefault().post(rideCode)
                        updateSpecialDiscountBtn(rideCode.identityName)
                    } else {
                        val rideCode = EventMessage.RideCode()
                        rideCode.identityName = "1"
                        EventBus.getDefault().post(rideCode)
                        updateSpecialDiscountBtn(rideCode.identityName)
                    }
                } else if (line == 1) {//online
                    // Keeps both ids for callCodeScan, then requests the code for the id chosen
                    // above; the answer reaches the callBackStandardQRCode observer.
                    standardCodeId = it.standardCodeId
                    provinceCodeId = it.provinceCodeId
                    mViewModel.getStandardQrCode(codeId)
                }

            } else {
                // Any status other than OPENED posts identity "1" before it picks a blocking
                // state; statuses other than FREEZE, CLOSED and NOT draw nothing new.
                val rideCode = EventMessage.RideCode()
                rideCode.identityName = "1"
                EventBus.getDefault().post(rideCode)
                updateSpecialDiscountBtn(rideCode.identityName)
                when (status) {
                    "FREEZE" -> {
                        showFromType(
                            HAS_BLOCKED
                        )
                    }

                    "CLOSED", "NOT" -> {
                        // For a standard code, a real-named user with isAuth "0" needs
                        // authorization, other real-named users need a pay channel, and users who
                        // are not real-named need to open the code.
                        if (isStandard) {
                            if (UserSession.loadUser()?.realName == "true") {
                                if (it.isAuth == "0") {
                                    showFromType(NOT_UNAUTHORIZED)
                                } else {
                                    showFromType(NOT_PAY_CHANNEL)
                                }
                            } else {
                                showFromType(
                                    NOT_AUTH
                                )
                            }
                        } else {
                            // A province code that is not open always offers one-tap opening.
                            showFromType(
                                PROVINCE_NOT_AUTH
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Re-signs from the last stored key and data; if no key is stored, nothing changes.
            refreshOfflineCode(privateKey, qrCodeData)
        }
    }

    private fun updateSpecialDiscountBtn(identityName: String?) {
        // Maps the crowd identity to both labels and shows tvCodeType; any unknown value,
        // including "1", gets the default labels.
        if (identityName == null) return
        when (identityName) {
            "STUDENT" -> {
                mBinding.specialDiscountCrowdText.text = "学生码"
                mBinding.tvCodeType.visibility = View.VISIBLE
                mBinding.tvCodeType.text = "学生码"
            }

            "SOLDIER" -> {
                mBinding.specialDiscountCrowdText.text = "优待码"
                mBinding.tvCodeType.visibility = View.VISIBLE
                mBinding.tvCodeType.text = "优待码"
            }

            "DISABLED" -> {
                mBinding.specialDiscountCrowdText.text = "爱心码"
                mBinding.tvCodeType.visibility = View.VISIBLE
                mBinding.tvCodeType.text = "爱心码"
            }

            "OLD" -> {
                mBinding.specialDiscountCrowdText.text = "老年优惠码"
                mBinding.tvCodeType.visibility = View.VISIBLE
                mBinding.tvCodeType.text = "老年优惠码"
            }

            else -> {
                mBinding.specialDiscountCrowdText.text = "特惠认证"
                mBinding.tvCodeType.visibility = View.VISIBLE
                mBinding.tvCodeType.text = "乘车码"
            }
        }
    }

    /**
     * 按状态类型切换显示
     */
    private fun showFromType(type: Int) {
        // Each call first clears canGoRouteCode and hint and records type in showType; the
        // branches then set hint again where they have one. A blocking state shows noCodeLayout
        // with a title, text and button, while HAS_AUTH and OFFLINE_MODE show codeLayout with the
        // QR image.
        canGoRouteCode = false
        hint = ""
        showType = type
        when (type) {
            // DEFAULT hides both layouts and is used after logout.
            DEFAULT -> { //默认不显示
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }

            LOGOUT -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户未登录"
                mBinding.content.text = "您暂未登录请登录，请登录"
                hint = "您暂未登录请登录，请登录"
                mBinding.btn.text = "立即登录"
                // LOGOUT and ERROR_INFO set the pay button to INVISIBLE, which keeps its space in
                // the layout, and also hide the special-discount button.
                mBinding.payBtn.visibility = View.INVISIBLE
                mBinding.line.visibility = View.GONE
                mBinding.specialDiscountsAuthBtn.visibility = View.GONE
            }

            ERROR_INFO -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "二维码生成异常"
                mBinding.content.text = "当前二维码生成异常，请尝试刷新"
                hint = "当前二维码生成异常，请尝试刷新"
                mBinding.btn.text = "刷新"
                mBinding.payBtn.visibility = View.INVISIBLE
                mBinding.line.visibility = View.GONE
                mBinding.specialDiscountsAuthBtn.visibility = View.GONE
            }

            NOT_AUTH -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "开通公交乘车"
                mBinding.content.text = "开通后您可直接使用徐州出行APP公交乘\n车码在徐州公交运营线路内刷码乘车"
                hint = "${hintHead}开通后您可直接使用徐州出行APP公交乘车码在徐州公交运营线路内刷码乘车"
                mBinding.btn.text = "立即开通"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }

            NOT_UNAUTHORIZED -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户未授权"
                mBinding.content.text = "您未进行公交码用户授权，请先授权"
                mBinding.btn.text = "立即授权"
                hint = "${hintHead}您未进行公交码用户授权，请先授权"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE

            }

            HAS_BLOCKED -> {//用户账号异常
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "用户账号异常"
                mBinding.content.text = "您的公交乘车码账号已被冻结，如有疑问\n请联系客服处理"
                mBinding.btn.text = "联系客服"
                hint = "${hintHead}您的公交乘车码账号已被冻结，如有疑问请联系客服处理"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }

            NOT_PAY_CHANNEL -> {//无可用支付方式
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "无可用支付方式"
                mBinding.content.text = "您当前无已开通的支付方式，请先开通后\n使用"
                mBinding.btn.text = "支付方式管理"
                hint = "${hintHead}您当前无已开通的支付方式，请先开通后使用"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE

            }

            PAY_METHOD_EXCEPTION -> {//支付方式能力咨询异常
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "支付方式能力咨询异常"
                mBinding.content.text = "当前支付方式暂无法使用，请稍后再试或\n切换其它支付方式使用"
                mBinding.btn.text = "切换支付方式"
                hint = "${hintHead}当前支付方式暂无法使用，请稍后再试或切换其它支付方式使用"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE

            }

            PAY_THE_ARREARS -> {//公交欠费提醒
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "公交欠费提醒"
                mBinding.content.text = "您有历史乘车未支付，请先完成补缴"
                hint = "${hintHead}您有历史乘车未支付，请先完成补缴"
                mBinding.btn.text = "立即补缴"
                // Arrears is the only blocking state that keeps the pay button visible.
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.GONE
            }

            OFFLINE_MODE -> { //暂无网络
                // OFFLINE_MODE and HAS_AUTH raise the screen to full brightness; onPause resets
                // it.
                BrightnessUtils.setMaxBrightness(mActivity)
                canGoRouteCode = false
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.VISIBLE
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.GONE
                hint = "暂无网络"
                // Draws the code and restarts the timers only for a non-empty signed code; the
                // event records the cached offline code for the current LocationHelper flag.
                if (!TextUtils.isEmpty(offlineCode)) {
                    loopCodeScanState()
                    SameRouteCodeFragment.loadQrCode(baseAct, offlineCode!!, mBinding.qrCodeImg)
                    val params = JSONObject()
                    val userInfo = UserSession.loadUser()
                    params.put("user_info", userInfo?.toString())
                    params.put(
                        "offline_code",
                        UserSession.getOfflineCode(
                            LocationHelper.getInstance().isLocating
                        )
                    )
                    EventTracker.trackEventWithParams("c_offline_qrcode", params)
                }
            }

            NFC_ON -> {//nfc状态异常
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "NFC状态异常"
                mBinding.content.text = "您已打开NFC，可能导致付款冲突，\n请关闭NFC后再试"
                hint = "${hintHead}为保证正常使用，请先关闭NFC"
                mBinding.btn.text = "前往关闭"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE

            }

            PROVINCE_NOT_AUTH -> { //省码未开通
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "开通省码"
                mBinding.content.text = "开通后您可直接使用徐州出行APP省码，\n在全省公交运营线路内刷码乘车"
                hint = "开通后您可直接使用徐州出行APP省码，在全省公交运营线路内刷码乘车"
                mBinding.btn.text = "一键开通"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }

            HAS_AUTH -> {
                BrightnessUtils.setMaxBrightness(mActivity)
                // An enterprise channel keeps canGoRouteCode false and sets an explanatory hint;
                // otherwise this is the only place that sets it true.
                if (isEnterprisePay) {
                    hint = "当前是企业付，无法使用同行码"
                    canGoRouteCode = false
                } else {
                    canGoRouteCode = true
                }
                mBinding.noCodeLayout.visibility = View.INVISIBLE
                mBinding.codeLayout.visibility = View.VISIBLE
                mBinding.payBtn.visibility = View.VISIBLE
                mBinding.line.visibility = View.GONE
                // Called before drawing, so the 30-second refresh counts from this code.
                loopCodeScanState()
                //生成二维码
                SameRouteCodeFragment.loadQrCode(
                    baseAct,
                    showStandCode!!,
                    mBinding.qrCodeImg
                )
                val params = JSONObject()
                val userInfo = UserSession.loadUser()
                params.put("user_info", userInfo?.toString())
                params.put("code_info", showStandCode)
                EventTracker.trackEventWithParams("c_qrcode", params)
                EventTracker.trackEvent("event_ride_show")
            }

            PROVINCE_ENTERPRISE -> {
                mBinding.noCodeLayout.visibility = View.VISIBLE
                mBinding.codeLayout.visibility = View.INVISIBLE
                mBinding.title.text = "支付方式不可用"
                mBinding.content.text = "省码服务暂不支持企业付支付，\n请更换支付方式~"
                mBinding.btn.text = "切换支付方式"
                hint = "省码服务暂不支持企业付支付，\n请更换支付方式~"
                mBinding.payBtn.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
        }
    }


    /**
     * State codes used by showFromType and showType; this class only compares them for equality.
     */
    companion object {
        const val DEFAULT = 153
        const val OFFLINE_MODE = 152
        const val ERROR_INFO = 68
        const val LOGOUT = 256
        const val NOT_AUTH = 1 //用户未授权1
        const val NOT_UNAUTHORIZED = 2 //用户未授权2
        const val NOT_PAY_CHANNEL = 4 //无可用支付方式
        const val PAY_METHOD_EXCEPTION = 5 //支付方式异常
        const val PAY_THE_ARREARS = 6 //公交欠费提醒
        const val HAS_AUTH = 7
        const val NFC_ON = 8

        const val PROVINCE_NOT_AUTH = 9 //省码未开通
        const val PROVINCE_ENTERPRISE = 16 //省码不支持企业付

        const val HAS_BLOCKED = 3
        /**
         * canGoRouteCode and hint live in the companion object, so every instance shares them;
         * showFromType rewrites both on each call.
         */
        var canGoRouteCode = false
        var hint = ""
        fun newFragment() = StandardCodeFragment()

        /**
         * The same fragment, with the boolean argument isDialog set to true.
         */
        fun newDialogFragment() = StandardCodeFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isDialog", true)
            }
        }
    }

    /**
     * Runs on the main thread, so it can update views directly. Only ride notifications for the
     * "common" code type trigger a new fetch; login hides the special-discount button, and logout
     * shows it and clears the display to DEFAULT.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        when (event) {
            is EventMessage.NotificationPage.RidingNotification -> {
                if (event.codeType == "common") {
                    getStahdardCodeInfo()
                }
            }

            is EventMessage.Login -> {
                mBinding.specialDiscountsAuthBtn.visibility = View.GONE
            }

            is EventMessage.Logout -> {
                mBinding.specialDiscountsAuthBtn.visibility = View.VISIBLE
                mBinding.llCodeSwitch.visibility = View.GONE
                showFromType(DEFAULT)
            }

            is EventMessage.Logout -> {
                mBinding.llCodeSwitch.visibility = View.GONE
                showFromType(DEFAULT)
            }
        }
    }

    /**
     * Marks the fragment not visible before cancelling the timers, so nothing that arrives later
     * can restart them before onResume; it also restores the brightness.
     */
    override fun onPause() {
        super.onPause()
        canVisible = false
        onPauseLoopCodeScanState()
        BrightnessUtils.resetBrightness(mActivity)
    }

    override fun onRequestSuccess() {
        super.onRequestSuccess()
        // Registers the observers with the fragment as lifecycle owner; each one handles a step of
        // the fetch-then-display chain.
        mViewModel.callbackProvinceCodeOpen.observe(this) {
            getStahdardCodeInfo()
        }
        // Caches the response as JSON so the error observers can rebuild the display offline, then
        // routes it as an online response (type 1) and updates the crowd identity.
        mViewModel.callBackStandardCodeInfo.observe(this) { standardCodeResponse ->
            if (standardCodeResponse == null) return@observe
            UserSession.saveRideInfo(JsonUtils2.toJson(standardCodeResponse))
            goStandInfo(standardCodeResponse, 1)
            val identityName = standardCodeResponse.defaultSpecialCrowd
            if (!TextUtils.isEmpty(identityName)) {
                val rideCode = EventMessage.RideCode()
                rideCode.identityName = standardCodeResponse.defaultSpecialCrowd
                EventBus.getDefault().post(rideCode)
                updateSpecialDiscountBtn(rideCode.identityName)
            } else {
                val rideCode = EventMessage.RideCode()
                rideCode.identityName = "1"
                EventBus.getDefault().post(rideCode)
                updateSpecialDiscountBtn(rideCode.identityName)
            }
        }

        // Example: hasArrearsBill "0", consult "1" and qrCode "abc" store "abc" and show HAS_AUTH,
        // while consult "0" shows PAY_METHOD_EXCEPTION, and hasArrearsBill "1" wins over both.
        // Consult "1" with an empty qrCode leaves the display unchanged.
        mViewModel.callBackStandardQRCode.observe(this) { standardQrCode ->
            if (standardQrCode == null) return@observe

            if ("1" == standardQrCode.hasArrearsBill) {
                showFromType(PAY_THE_ARREARS) // 公交欠费提醒
            } else {
                if ("1" == standardQrCode.consult) {
                    showStandCode = standardQrCode.qrCode
                    if (!TextUtils.isEmpty(showStandCode)) { //二维码数据不为空加载二维码
                        showFromType(HAS_AUTH)
                    }
                } else {
                    showFromType(PAY_METHOD_EXCEPTION) // 支付方式能力咨询异常
                }
            }
        }
        // Opens the feedback page with the first notification turned into a query string; a null
        // or empty list does nothing.
        mViewModel.callTripNotifyList.observe(this) { notifyList ->
            if (notifyList != null && notifyList.isNotEmpty()) {
                val url = "pages/qrcode/feedback/index?" +
                        CommonUtils.jsonToQueryString(notifyList[0])
                CommonJumpUtils.jumpToAppPage(baseAct, "mpaas", url)
            }
        }

        // If an offline code is cached for the current LocationHelper flag and ride info is
        // cached, the failure is handled by rebuilding the display from the cache as an offline
        // response (type 0). A cached offline code with no ride info returns without drawing; with
        // no offline code, it shows the error as a toast and draws ERROR_INFO.
        mViewModel.callBackStandardCodeInfoError.observe(this) {
            if (!TextUtils.isEmpty(UserSession.getOfflineCode(LocationHelper.getInstance().isLocating))) {
                if (TextUtils.isEmpty(UserSession.getRideInfo()))
                    return@observe
                val standardCodeResponse: StandardCodeResponse? =
                    Gson().fromJson(
                        UserSession.getRideInfo(),
                        StandardCodeResponse::class.java
                    )
                if (standardCodeResponse == null)
                    return@observe
                goStandInfo(standardCodeResponse, 0)
            } else {
                ToastUtils.showShort(ErrorUtils.getMessage(it))
                showFromType(ERROR_INFO)
            }
        }
        // Same fallback as the status error above, applied when a QR request fails.
        mViewModel.callBackQrCodeError.observe(this) {
            if (!TextUtils.isEmpty(UserSession.getOfflineCode(LocationHelper.getInstance().isLocating))) {
                if (TextUtils.isEmpty(UserSession.getRideInfo()))
                    return@observe
                val standardCodeResponse: StandardCodeResponse? =
                    Gson().fromJson(
                        UserSession.getRideInfo(),
                        StandardCodeResponse::class.java
                    )
                if (standardCodeResponse == null)
                    return@observe
                goStandInfo(standardCodeResponse, 0)
            } else {
                ToastUtils.showShort(ErrorUtils.getMessage(it))
                showFromType(ERROR_INFO)
            }
        }

        // Shows the banner only when there is data, and hides it otherwise.
        mViewModel.bannerData.observe(this) {
            if (ListUtils2.isNotEmpty(it)) {
                bannerPager.refreshData(it)
                bannerPager.visibility = View.VISIBLE
            } else {
                bannerPager.visibility = View.GONE
            }
        }

        mViewModel.standardCodeResourceResponse.observe(this) {
            // Reads the LiveData value again instead of the observer argument and casts it to the
            // adapter's list type; llBtns is hidden when the list is empty.
            standardCodeAdapter.setNewInstance(mViewModel.standardCodeResourceResponse.value as MutableList<BoothResourceRspDataBoothResources>?)
            mBinding.llBtns.visibility =
                if (ListUtils2.isNotEmpty(mViewModel.standardCodeResourceResponse.value)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // canVisible is set before the fetch so that the resulting display can start the timers;
        // the fetch itself waits 500 ms.
        canVisible = true
        postDelayed({
            getStahdardCodeInfo()
        }, 500)
        EventTracker.trackEvent("pv_ride")
        val params = JSONObject()
        params.put("name", "公交")
        EventTracker.trackEventWithParams("c_code_show", params)
        mViewModel.addPoint("BUS")
        // Brightness follows the last drawn state: full while a code is shown, whether online or
        // offline, and reset otherwise.
        if (showType == HAS_AUTH || showType == OFFLINE_MODE) {
            BrightnessUtils.setMaxBrightness(mActivity)
        } else {
            BrightnessUtils.resetBrightness(mActivity)
        }
    }

    fun getLocation() {
        // The callback ignores the MapLocation it receives and only starts a status fetch.
        LocationHelper.getInstance()
            .requestLocation(
                mActivity,
                { _: MapLocation? -> getStahdardCodeInfo() },
                -1
            )
    }

    /**
     * 调用乘车通知列表
     */
    private fun callTripNotifyList() {
        // The result is handled by the callTripNotifyList observer registered in onRequestSuccess.
        mViewModel.callTripNotifyList()
    }
}
