/*
 * Routes links and booth-resource jump content to screens, mini-program pages, web pages, external
 * apps and EventBus events. jumpToUrl is the hub: it parses the URL, splits on scheme and host,
 * and hands the pages value to a private helper. jumpBoothResource, openWebPage and the dialog
 * buttons all end in jumpToUrl or jumpToAppPage. Location-based paths first ask for location
 * permission, then build MapLocation models in a callback and open the map screens. The object
 * also holds shared state: openLocationSearch registers it on the default EventBus, and onEvent
 * unregisters it after the first JsGetMapLocation result, which it passes to the JS bridge.
 */
package com.lorderen.app.xzjk.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.h5.H5Activity
import com.lorderen.app.xzjk.jsapi.JsBridgeBridgeExtension
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.nfccard.uis.activity.NfcCardReaderAC
import com.lorderen.app.xzjk.ui.exclusivecar.ExclusiveCarActivity
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.RealNameBindActivity
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.old.activitys.RidingActivity
import com.lorderen.app.xzjk.ui.servicecenter.feedback.FeedBackActivity
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.MetroPayChannelActivity
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.PayChannelActivity
import com.lorderen.app.xzjk.ui.travel.activitys.ChooseLocationActivity
import com.lorderen.app.xzjk.ui.travel.activitys.MapSearchActivity
import com.lorderen.app.xzjk.ui.travel.activitys.MapsActivity
import com.lorderen.app.xzjk.ui.travel.beans.MapsModel
import com.lorderen.app.xzjk.model.data.RecordBean
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper
import com.lorderen.app.xzjk.ui.travel.viewmodel.MapsActivityModel
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.trackbase.convert.BusRouteConverter
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.helper.NfcUtils
import com.lorderen.trackbase.helper.PermissionManager
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.pay.ConfigStrings
import com.lorderen.trackbase.util.PagePathUtils
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.mpaas.mriver.api.integration.Mriver
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通用跳转工具类
 * 用于处理bdxuzhou://协议的页面跳转
 */
object CommonJumpUtils {
    const val appScheme = "bdxuzhou://"

    /**
     * 跳转 BoothResources 中指定的地址
     */
    @JvmStatic
    fun jumpBoothResource(context: Activity, boothResources: BoothResourceRspDataBoothResources?) {
        // A null resource or a null jumpContent does nothing. jumpContent is a JSON string, and
        // only its appJumpContent field is used as the target URL.
        boothResources?.jumpContent?.let { jumpContent ->
            try {
                // Malformed JSON makes the parse throw. The catch below only prints the stack
                // trace, so the caller sees no navigation and no error.
                val jsonObject = JSON.parseObject(jumpContent)
                val appJumpContent = jsonObject?.getString("appJumpContent")
                // If the JSON has no appJumpContent field, nothing happens.
                if (appJumpContent != null) {
                    // 如果需要登录授权, 则判断是否已登录, 若未登录, 先跳转到登录页
                    if (boothResources.authorize == 1) {
                        // When authorize is 1 and the user is not logged in, only the login page
                        // opens. The link itself is not started.
                        if (!UserSession.isLoggedIn()) {
                            LoginActivity.start(context)
                        } else {
                            // The login check is done here, so jumpToUrl is called with its
                            // default needLogin of 0 and does not check again.
                            jumpToUrl(context, appJumpContent)
                        }
                    } else {
                        jumpToUrl(context, appJumpContent)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 跳转 H5 链接或原生页面路径
     */
    @JvmStatic
    fun jumpToAppPage(context: Activity, appType: String?, appJumpContent: String?, isLoggedIn: Boolean = true) {
        // isLoggedIn defaults to true, so callers that leave it out skip this gate. Passing false
        // opens the login page and nothing else.
        if (!isLoggedIn) {
            LoginActivity.start(context)
            return
        }
        // Only the types "H5" and "mpaas" act. Any other value, including null, returns without
        // doing anything. The H5 branch passes the content on even when it is empty.
        if (appType == "H5") {
            H5Activity.launch(context, appJumpContent)
        } else if (appType == "mpaas") {
            if (TextUtils.isEmpty(appJumpContent)) {
                return
            }
            val bundle = Bundle()
            bundle.putString("page", appJumpContent)
            // The container receives the page path under the key "page". The startmini branch of
            // jumpToUrl uses the same app id, so both open the same container on different pages.
            Mriver.startApp(context, "1000000000000001", bundle)
        }
    }

    /**
     * 统一的URL跳转方法
     * 用于处理bdxuzhou://协议的页面跳转
     */
    @JvmStatic
    fun jumpToUrl(context: Activity, url: String?, needLogin: Int = 0) {
        // A null or empty URL returns before the login check, so an empty link never opens the
        // login page.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // 判断是否需要登录授权
        // 需要登录授权
        if (needLogin == 1) {
            // 检查是否已登录
            if (!UserSession.isLoggedIn()) {
                // 未登录，跳转到登录页面
                LoginActivity.start(context)
                return
            }
        }

        val uri = Uri.parse(url)
        val codeType = uri.host
        val scheme: String? = uri.scheme

        // TextUtils.equals compares the scheme exactly, so only the lowercase spelling enters this
        // branch.
        if (TextUtils.equals(scheme, "bdxuzhou")) {
            when (codeType) {
                "startapp" -> {
                    // 确保URL以协议开头
                    val codeValue = PagePathUtils.normalize(uri.getQueryParameter("pages"))
                    // streamUri is built before the empty check. It is only used when codeValue is
                    // non-empty.
                    val streamUri = Uri.parse(appScheme + codeValue)
                    if (!TextUtils.isEmpty(codeValue)) {
                        // 方案路径
                        if (codeValue!!.startsWith("TripPlanningPage")) {
                            openTripPlanning(context, streamUri)
                        } else if (codeValue.startsWith("searchAddress")) {
                            openLocationSearch(context)
                        } else if (codeValue.startsWith("openRealName")) {
                            // The Boolean result of the real-name screen goes to onRealNameResult.
                            // Only true is passed on to the JS bridge.
                            RealNameBindActivity.start(context) { b ->

                                onRealNameResult(b)
                            }

                        } else {
                            // 处理特定页面路径
                            if (codeValue.startsWith("tabBarPage")) {
                                // The tab index and codeType are read from streamUri's query, not
                                // from the outer link.
                                handleTabBarPage(context, streamUri)
                            } else if (codeValue.startsWith("navigationPage")) {
                                openNavigationPage(context, streamUri)
                            } else if (codeValue.startsWith("mapPlanDetailPage")) {
                                // The travelId query parameter names the plan. It is loaded over
                                // the ViewModel before the map opens.
                                openMapPlanDetail(context, streamUri)
                            } else if (codeValue.startsWith("notificationPage")) {
                                handleNotificationPage(context, streamUri)
                            } else if (codeValue.contains("feedback")) {
                                ActivityUtils.startActivity(FeedBackActivity::class.java)
                            } else if (codeValue.startsWith("informationDetail")) {
                                // 信息详情页：不做跳转
                            } else if (codeValue.startsWith("payChannelPage")) {
                                PayChannelManageActivity.start(context)
                            } else if (codeValue.startsWith("exclusiveCarPage")) {
                                // 专属车页面
                                val carType = when {
                                    // The car type is found by substring anywhere in codeValue.
                                    // For example, "exclusiveCarPage?type=单位包车&tab=1" gives
                                    // tabName "单位包车" and tabIndex 1. With no known label, tabName
                                    // is null and tabIndex follows only the "tab=1" test.
                                    codeValue.contains("个人包车") -> "个人包车"
                                    codeValue.contains("单位包车") -> "单位包车"
                                    codeValue.contains("校园公交") -> "校园公交"
                                    codeValue.contains("车辆租赁") -> "车辆租赁"
                                    else -> null
                                }
                                val isTabOne = codeValue.contains("tab=1")
                                val bundle = Bundle()
                                bundle.putString("tabName", carType)
                                bundle.putInt("tabIndex", if (isTabOne) 1 else 0)
                                ActivityUtils.startActivity(bundle, ExclusiveCarActivity::class.java)
                            } else if (codeValue.startsWith("metroPayChannel")) {
                                // 地铁支付渠道
                                ActivityUtils.startActivity(MetroPayChannelActivity::class.java)
                            } else if (codeValue.startsWith("busPayChannel")) {
                                // 公交支付渠道
                                ActivityUtils.startActivity(PayChannelActivity::class.java)
                            } else if (codeValue.startsWith("publicBikeTravelList")) {
                                // 发送可用公共自行车列表事件
                                PermissionManager.getInstance().requestPermissionsDefault(
                                    ActivityUtils.getTopActivity(),
                                    StringResUtils.getString(R.string.permission_get_location),
                                    AmapLocationPermission(
                                        ActivityUtils.getTopActivity()
                                    ) { location: MapLocation? ->
                                        sendBicycleOrderList(location)
                                    },
                                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            } else if (codeValue.startsWith("publicBikeOrder")) {
                                // 发送公共自行车订单详情事件
                                PermissionManager.getInstance().requestPermissionsDefault(
                                    ActivityUtils.getTopActivity(),
                                    StringResUtils.getString(R.string.permission_get_location),
                                    AmapLocationPermission(
                                        ActivityUtils.getTopActivity()
                                    ) { location: MapLocation? ->
                                        sendBicycleOrderDetail(location)
                                    },
                                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                                )
                            } else if (codeValue.startsWith("nfcRecharge")) {
                                // 交通卡充值
                                val currentAc = ActivityUtils.getTopActivity()
                                // This path checks login itself, whatever needLogin was, and works
                                // on the top activity.
                                if (!UserSession.isLoggedIn()) {
                                    LoginActivity.start(currentAc)
                                } else {
                                    // There are three outcomes. With no NFC hardware, a toast is
                                    // shown. With NFC switched off, a dialog offers the system NFC
                                    // settings. With NFC on, the card reader screen opens.
                                    if (NfcUtils.hasNfc(currentAc)) {
                                        if (NfcUtils.isNfcEnabled(currentAc)) {
                                            currentAc.startActivity(
                                                Intent(
                                                    context,
                                                    NfcCardReaderAC::class.java
                                                )
                                            )
                                        } else {
                                            // The dialog cannot be cancelled, so only its two
                                            // buttons close it. The positive button opens the NFC
                                            // settings and then dismisses the dialog.
                                            CustomDialog.build()
                                                .setCustomView(object :
                                                    OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                                                    override fun onBind(dialog: CustomDialog, v: View) {
                                                        val tvTitle =
                                                            v.findViewById<TextView>(R.id.tv_title)
                                                        val tvMessage =
                                                            v.findViewById<TextView>(R.id.tv_message)
                                                        val btnPositive =
                                                            v.findViewById<Button>(R.id.btn_ok)
                                                        val btnNegative =
                                                            v.findViewById<Button>(R.id.btn_cancel)

                                                        tvTitle.text = "NFC已关闭"
                                                        tvMessage.text = "在系统设置中打开NFC，然后重试"
                                                        btnPositive.text = "设置"
                                                        btnNegative.text =
                                                            StringResUtils.getString(R.string.cancel)
                                                        btnPositive.setOnClickListener {
                                                            currentAc.startActivity(
                                                                Intent(Settings.ACTION_NFC_SETTINGS)
                                                            )
                                                            dialog.dismiss()
                                                        }
                                                        btnNegative.setOnClickListener { dialog.dismiss() }
                                                    }
                                                })
                                                .setMaskColor(currentAc.resources.getColor(R.color.dialog_mask))
                                                .setCancelable(false)
                                                .show(currentAc)
                                        }
                                    } else {
                                        ToastUtils.showShort("您的手机没有NFC模块，无法使用充值服务")
                                    }
                                }
                            }
                        }
                    }
                }

                "startmini" -> {
                    // The pages value is passed as it is, even when null or empty. The same
                    // container app id as jumpToAppPage is used.
                    val codeValue = uri.getQueryParameter("pages")
                    val bundle = Bundle()
                    bundle.putString("page", codeValue)
                    Mriver.startApp(context, "1000000000000001", bundle)
                }

                "startweb" -> {
                    val codeValue = uri.getQueryParameter("pages")
                    // Forwards the pages value to openWebView, which hands it to
                    // JumpUtil.dispatchLink.
                    openWebView(codeValue)
                }

                "startwechatmini" -> {
                    // A confirmation dialog comes first. Only the positive button launches, and it
                    // passes the whole original URL, so launchWeChatMiniProgram reads userName,
                    // pages and type from it again.
                    val currentAc = ActivityUtils.getTopActivity()
                    CustomDialog.build()
                        .setCustomView(object : OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                            @SuppressLint("SetTextI18n")
                            override fun onBind(dialog: CustomDialog, v: View) {
                                val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                                val tvMessage = v.findViewById<TextView>(R.id.tv_message)
                                val btnPositive = v.findViewById<Button>(R.id.btn_ok)
                                val btnNegative = v.findViewById<Button>(R.id.btn_cancel)

                                tvTitle.text = "温馨提示"
                                tvMessage.text = "示例App想要打开微信"
                                btnNegative.text = StringResUtils.getString(R.string.cancel)

                                // The dialog is dismissed before the launch, so it does not stay
                                // on screen behind the other app.
                                btnPositive.setOnClickListener {
                                    dialog.dismiss()
                                    launchWeChatMiniProgram(url)
                                }
                                btnNegative.setOnClickListener { dialog.dismiss() }
                            }
                        })
                        .setMaskColor(currentAc.resources.getColor(R.color.dialog_mask))
                        .setCancelable(false)
                        .show(currentAc)
                }
                else -> {}
            }
        } else if (TextUtils.equals(scheme, "alipays")) {
            // 支付宝跳转
            val currentAc = ActivityUtils.getTopActivity()
            // Alipay links get the same non-cancellable confirmation. On confirm, the complete
            // original URL becomes the data of a VIEW intent in jumpAlipayLink.
            CustomDialog.build()
                .setCustomView(object : OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                    @SuppressLint("SetTextI18n")
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val tvTitle = v.findViewById<TextView>(R.id.tv_title)
                        val tvMessage = v.findViewById<TextView>(R.id.tv_message)
                        val btnPositive = v.findViewById<Button>(R.id.btn_ok)
                        val btnNegative = v.findViewById<Button>(R.id.btn_cancel)

                        tvTitle.text = "温馨提示"
                        tvMessage.text = "示例App想要打开支付宝"
                        btnNegative.text = StringResUtils.getString(R.string.cancel)

                        btnPositive.setOnClickListener {
                            dialog.dismiss()
                            jumpAlipayLink(url)
                        }
                        btnNegative.setOnClickListener { dialog.dismiss() }
                    }
                })
                .setMaskColor(currentAc.resources.getColor(R.color.dialog_mask))
                .setCancelable(false)
                .show(currentAc)
        } else if (scheme.equals("http") ||
            scheme.equals("https")
        ) {
            // 处理http和https链接
            openWebPage(url)
        } else {
            // Any other scheme, including a null scheme, also opens through the wrapped web page,
            // as long as the parsed URI prints as non-empty.
            if (!StringResUtils.isEmpty(uri.toString())) {
                // 其他链接同样交给网页页面打开
                openWebPage(url)
            } else {
                LogUtils.e("暂无")
            }
        }
    }

    /**
     * Only a successful real-name result notifies the JS bridge. false is ignored.
     */
    private fun onRealNameResult(result: Boolean) {
        if (result) {
            JsBridgeBridgeExtension.bd_realNameComplete()
        }
    }

    /**
     * 发送可用公共自行车列表事件
     * @param location 位置信息
     */
    private fun sendBicycleOrderList(location: MapLocation?) {
        // A null location posts nothing. Coordinates become strings by concatenation, so longitude
        // 117.18 is sent as "117.18", together with the location's city code.
        location?.let {
            val longitudeString = "" + it.longitude
            val latitudeString = "" + it.latitude
            val bicycleOrderListMsg = EventMessage.BicycleOrderList(
                it.cityCode, longitudeString, latitudeString
            )
            EventBus.getDefault().post(bicycleOrderListMsg)
        }
    }

    /**
     * 发送公共自行车订单详情事件
     * @param location 位置信息
     */
    private fun sendBicycleOrderDetail(location: MapLocation?) {
        location?.let {
            val longitudeString = "" + it.longitude
            val latitudeString = "" + it.latitude
            // Posts the same coordinates as the list event but as a detail event. The fourth
            // argument is always an empty string.
            val bicycleOrderListMsg = EventMessage.BicycleOrderDetail(
                it.cityCode, longitudeString, latitudeString, ""
            )
            EventBus.getDefault().post(bicycleOrderListMsg)
        }
    }

    /**
     * 加载出行计划详情
     * @param context 上下文（Activity）
     * @param travelId 出行计划ID
     */
    private fun loadTravelPlanDetail(context: Activity, travelId: String) {
        // 使用 MapsActivityModel 获取出行计划详情
        val mapsActivityModel = ViewModelProvider(context as FragmentActivity).get(MapsActivityModel::class.java)
        // The ViewModel is scoped to the activity, so its LiveData can still hold the result of an
        // earlier call, and observe sends that value at once. The old value is saved and skipped
        // by identity so a stale plan does not open the map. The cast needs a FragmentActivity.
        val previous = mapsActivityModel.getTravelDetail.value
        // The handled flag lets only the first new response open the map. The observer stays
        // attached for the activity's lifetime, and each call adds another one.
        var handled = false

        // 调用 API 获取出行计划详情
        mapsActivityModel.getTravelDetail(travelId)

        // 监听返回结果
        mapsActivityModel.getTravelDetail.observe(context as LifecycleOwner) { response ->
            if (handled || response === previous) return@observe
            // A response without travelLineRes is skipped and handled stays false, so a later
            // emission can still open the map.
            response?.takeIf { it.travelLineRes != null }?.let { travelResponse ->
                handled = true
                // 将获取的数据转换为地图模型
                val busPath = BusRouteConverter.toBusPath(travelResponse.travelLineRes)
                val locationList = mutableListOf<MapLocation>()

                val startLocation = MapLocation()
                startLocation.address = travelResponse.originName
                startLocation.name = travelResponse.originName
                // Start coordinates are parsed out of originPlace by TravelHelper. The destination
                // below is read the same way from destinationPlace.
                startLocation.longitude = TravelHelper.parseLongitude(travelResponse.originPlace).toDouble()
                startLocation.latitude = TravelHelper.parseLatitude(travelResponse.originPlace).toDouble()
                startLocation.title = travelResponse.originName
                locationList.add(startLocation)

                val endLocation = MapLocation()
                endLocation.address = travelResponse.destinationName
                endLocation.name = travelResponse.destinationName
                endLocation.longitude = TravelHelper.parseLongitude(travelResponse.destinationPlace).toDouble()
                endLocation.latitude = TravelHelper.parseLatitude(travelResponse.destinationPlace).toDouble()
                endLocation.title = travelResponse.destinationName
                locationList.add(endLocation)

                // The map model carries the start and end points plus a RecordBean whose
                // TransitBean holds the converted bus path, so MapsActivity gets the route
                // together with the endpoints.
                val model = MapsModel(startLocation, endLocation)
                val recordBean = RecordBean()
                val transitBean = TransitBean()
                transitBean.busPath = busPath
                recordBean.transLineRes = transitBean
                model.recordBean = recordBean

                // 启动地图页面并传入出行计划
                MapsActivity.start(context, 5, model)
            }
        }
    }


    /**
     * 打开位置搜索
     */
    private fun openMapSearch(stationName: String?, context: Activity, location: MapLocation?) {
        // The search needs a current location, so a null location returns without opening
        // anything.
        if (location == null) {
            return
        }
        val list = ArrayList<MapLocation>()
        // The current location is reused as the start point under the label "我的位置".
        location.name = "我的位置"
        location.isEnd = false
        // The end point is a placeholder at 0.0, 0.0 that only carries the station name, or an
        // empty name when stationName is empty.
        val endLocation = MapLocation()
        endLocation.latitude = 0.0
        endLocation.longitude = 0.0
        endLocation.isEnd = true
        var address = ""
        if (!TextUtils.isEmpty(stationName)) {
            address = stationName.toString()
        }
        endLocation.name = address
        list.add(location)
        list.add(endLocation)
        MapSearchActivity.start(context, list, false)
    }


    /**
     * 处理通知页面跳转
     */
    private fun handleNotificationPage(activity: Activity, uri: Uri) {
        // Only the name "ridingNotification" with codeType "common" or "together" posts an event,
        // carrying that codeType. Every other name or code does nothing.
        val name = uri.getQueryParameter("name")
        val codeType = uri.getQueryParameter("codeType")
        if (TextUtils.isEmpty(name)) {
            return
        }
        when (name) {
            "ridingNotification" -> {
                // 骑行消息 行车消息跳转
                if (TextUtils.isEmpty(codeType)) {
                    return
                }
                if (codeType == "common") {
                    // 普通通知
                    EventBus.getDefault().post(
                        EventMessage.NotificationPage.RidingNotification(
                            "common"
                        )
                    )
                } else if (codeType == "together") {
                    // 同乘通知
                    EventBus.getDefault().post(
                        EventMessage.NotificationPage.RidingNotification(
                            "together"
                        )
                    )
                }
            }
            "personCarNotification" -> {}
            "unitCarNotification" -> {}
            "carRentalNotification" -> {}
        }
    }

    /**
     * 打开位置搜索
     */
    private fun openLocationSearch(activity: Activity) {
        // Registers the object so the chosen location comes back through onEvent. The isRegistered
        // guard matters because EventBus throws if the same subscriber registers twice. onEvent
        // unregisters after the first result.
        ActivityUtils.startActivity(ChooseLocationActivity::class.java)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 处理 Tab 页面跳转
     */
    private fun handleTabBarPage(activity: Activity, uri: Uri) {
        // A missing index defaults to "0". In old mode only index 2 acts: if logged in it opens
        // RidingActivity with codeType, or "" when codeType is empty, and otherwise the login
        // page.
        var index = uri.getQueryParameter("index")
        val codeType = uri.getQueryParameter("codeType")
        if (TextUtils.isEmpty(index)) {
            index = "0"
        }
        if (UserSession.isOld()) {
            if (index == "2") {
                if (UserSession.isLoggedIn()) {
                    // 老版本已登录
                    if (TextUtils.isEmpty(codeType)) {
                        RidingActivity.start(activity, index!!, "")
                    } else {
                        RidingActivity.start(activity, index!!, codeType!!)
                    }
                } else {
                    // 老版本跳转登录页
                    LoginActivity.start(activity)
                }
            }
        } else {
            // In the new mode the index becomes a SwitchMainTab event. For index 2 a codeType
            // picks a sub-tab: "common" gives 0, while "metro" and "together" give 1. For example,
            // index=2&codeType=metro posts SwitchMainTab(2, SubTab(1)). An unknown codeType posts
            // nothing.
            when (index) {
                "0" -> EventBus.getDefault().post(EventMessage.SwitchMainTab(0))
                "1" -> EventBus.getDefault().post(EventMessage.SwitchMainTab(1))
                "2" -> {
                    // 判断codeType是否是骑行, 如果是, 则还需要把骑行的类型传递过去
                    if (!TextUtils.isEmpty(codeType)) {
                        when (codeType) {
                            "common" -> {
                                // This local Int shadows the String index of the enclosing method
                                // inside the branch.
                                val index = index!!.toInt()
                                val tab = EventMessage.SwitchMainTab.SubTab(0)
                                EventBus.getDefault().post(
                                    EventMessage.SwitchMainTab(
                                        index,
                                        tab
                                    )
                                )
                            }
                            "metro" -> {
                                // 地铁骑行跳转
                                val index = index!!.toInt()
                                val tab = EventMessage.SwitchMainTab.SubTab(1)
                                EventBus.getDefault().post(
                                    EventMessage.SwitchMainTab(
                                        index,
                                        tab
                                    )
                                )
                            }
                            "together" -> {
                                // 跳转到同乘服务
                                val index = index!!.toInt()
                                val tab = EventMessage.SwitchMainTab.SubTab(1)
                                EventBus.getDefault().post(
                                    EventMessage.SwitchMainTab(
                                        index,
                                        tab
                                    )
                                )
                            }
                        }
                    } else {
                        EventBus.getDefault().post(EventMessage.SwitchMainTab(2))
                    }
                }
                "3" -> EventBus.getDefault().post(EventMessage.SwitchMainTab(3))
            }
        }
        // After dispatching, the calling activity is finished if its localClassName equals the
        // mini-program container's Main activity name. Any exception in this check is swallowed.
        try {
            if (activity != null && !TextUtils.isEmpty(activity.localClassName) && activity.localClassName == "com.mpaas.mriver.integration.MriverActivityBase\$Main") {
                activity.finish()
            }
        } catch (_: Exception) {
        }
    }

    // ==================== 方案路径 ====================

    /**
     * 打开行程规划结果页面
     */
    private fun openTripPlanning(activity: Activity, uri: Uri) {
        // Once both location permissions are granted, the AmapLocationPermission callback receives
        // the current location and opens the station map built from the link's query.
        XXPermissions.with(activity)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(
                AmapLocationPermission(
                    activity,
                    -1
                ) { location: MapLocation? ->
                    openStationMap(uri, activity, location)
                }
            )
    }

    /**
     * 去往导航页
     */
    private fun openNavigationPage(activity: Activity, uri: Uri) {
        // stationName is read before the permission request, so the callback closure captures it.
        val stationName = uri.getQueryParameter("stationName")
        XXPermissions.with(activity)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(
                AmapLocationPermission(
                    activity,
                    -1
                ) { location: MapLocation? ->
                    openMapSearch(stationName, activity, location)
                }
            )
    }

    /**
     * 出行规划详情
     */
    private fun openMapPlanDetail(activity: Activity, uri: Uri) {
        // An empty travelId returns before anything is loaded, which makes the !! below safe.
        val travelId = uri.getQueryParameter("travelId")
        if (TextUtils.isEmpty(travelId)) {
            return
        }
        // 需要确保在主线程执行UI操作
        activity.runOnUiThread {
            // 使用API获取出行计划详情
            loadTravelPlanDetail(activity, travelId!!)
        }
    }


    /**
     * 站点地图页面
     */
    private fun openStationMap(uri: Uri, context: Activity, location: MapLocation?) {
        // A null location, or a missing lat or lon, returns without opening the map.
        if (location == null) {
            return
        }
        val stationName = uri.getQueryParameter("stationName")
        val lat = uri.getQueryParameter("lat")
        val lon = uri.getQueryParameter("lon")

        // 转成java bean
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            return
        }
        val endLocation = MapLocation()
        endLocation.latitude = lat!!.toDouble() // 纬度赋值
        endLocation.longitude = lon!!.toDouble() // 经度赋值
        endLocation.name = stationName
        endLocation.address = stationName
        endLocation.title = stationName
        // The current location is the start and the station is the end. The mode argument here is
        // 0, while the travel-plan path passes 5.
        MapsActivity.start(
            context,
            0, MapsModel(location, endLocation)
        )
    }

    /**
     * 打开WebView
     */
    fun openWebView(url: String?) {
        // The link is forwarded to JumpUtil.dispatchLink with the type value 1.
        JumpUtil.dispatchLink(1, url)
    }

    /**
     * 跳转支付宝链接
     */
    private fun jumpAlipayLink(str: String?) {
        // Installation is checked by package name. If the app is missing, a toast is shown and
        // nothing is launched.
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
            ToastUtils.showShort("请先安装支付宝客户端")
            return
        }
        try {
            val longSupportAlipayIntent = Intent(Intent.ACTION_VIEW)
            val content_url = Uri.parse(str)
            // NEW_TASK is added because ActivityUtils may start the intent without an activity
            // context. A failure such as no handler is caught and only logged.
            longSupportAlipayIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            longSupportAlipayIntent.data = content_url
            ActivityUtils.startActivity(longSupportAlipayIntent)
        } catch (e: java.lang.Exception) {
            LogUtils.eTag("CommonJumpUtils", "jumpAlipayLink err:" + e.message)
        }
    }

    /**
     * 通过 mpaas 网页页面打开链接
     */
    fun openWebPage(url: String?) {
        val currentActivity = ActivityUtils.getTopActivity()
        jumpToAppPage(
            currentActivity,
            "mpaas",
            "pages/web/index?src=${URLEncoder.encode(url, "UTF-8")}"
        )
    }

    /**
     * 跳转微信小程序
     * @param url 包含小程序参数的URL
     */
    private fun launchWeChatMiniProgram(url: String?) {
        // WeChat must be installed, checked by package name. An empty URL does nothing.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("请先安装微信客户端")
            return
        }
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            // 小程序 userName
            val userName = uri.getQueryParameter("userName")
            // 微信小程序的路径
            val path = uri.getQueryParameter("pages")
            // miniprogramType: release=0, test=1, preview=2
            val miniProgramType = uri.getQueryParameter("type")
            // A new API handle is created on every call with the application context. The app id
            // comes from ConfigStrings.decodeFirst().
            val api = WXAPIFactory.createWXAPI(
                Utils.getApp(),
                ConfigStrings.decodeFirst()
            )
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = path
            // An empty type means release, and "test", "preview" and "release" map to their
            // constants. Any other value leaves the request's own default type.
            when {
                TextUtils.isEmpty(miniProgramType) -> {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                }
                miniProgramType == "test" -> {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                }
                miniProgramType == "preview" -> {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                }
                miniProgramType == "release" -> {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                }
            }
            // The Boolean returned by sendReq is not checked, so a failed launch is not reported.
            api.sendReq(req)
        }

    }

    /**
     * 请求选择地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        // The subscriber receives every posted type but only acts on JsGetMapLocation. It passes
        // the location to the JS bridge and unregisters, so one location search gives exactly one
        // callback.
        when (event) {
            is EventMessage.JsGetMapLocation -> {
                JsBridgeBridgeExtension.bd_addressComplete(event.location)
                EventBus.getDefault().unregister(this)
            }
        }
    }
}
