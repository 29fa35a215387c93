/*
 * Pushes native events into a mini-app's render layer. Each bd_ method builds a fastjson
 * JSONObject and passes it to MriverEngine.sendToRender under an event name matching the method.
 * The target is the page that getActivePage looks up. Location results are first mapped to a
 * callback bean of string fields and then round-tripped through JSON.
 */
package com.lorderen.app.xzjk.jsapi

import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.AppManager
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.kernel.common.RVProxy
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorderen.app.xzjk.model.data.AppThemeData
import com.lorderen.app.xzjk.model.data.AppThemeDataBean
import com.lorderen.app.xzjk.model.response.CallBackChooseLocationBean
import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.util.XLog
import com.lorderen.trackbase.helper.JsonUtils2
import com.lorderen.trackbase.util.SpUtils
import com.mpaas.mriver.api.engine.MriverEngine

/**
 * @descripe：bridge
 */
object JsBridgeBridgeExtension {

    /**
     * Replaces null text fields with empty strings and turns coordinates into strings with
     * toString, e.g. latitude 31.23 becomes "31.23".
     */
    private fun coverToCallBackLocation(mapLocation: MapLocation): CallBackChooseLocationBean {
        val callBackLocation = CallBackChooseLocationBean()
        callBackLocation.name = mapLocation.name ?: ""//POI名称
        callBackLocation.address = mapLocation.address ?: ""//接口返回的地址，如门牌号
        callBackLocation.province = mapLocation.province ?: ""//获取省
        callBackLocation.city = mapLocation.city ?: ""//获取城市
        callBackLocation.lat = mapLocation.latitude.toString()//纬度
        callBackLocation.lon = mapLocation.longitude.toString()//经度
        return callBackLocation
    }


    /**
     * 选择地址完成 事件发送
     */
    fun bd_addressComplete(location: MapLocation?) {
        // Serializes the bean with JsonUtils2 and reparses it so sendToRender gets a JSONObject;
        // callers must pass a non-null location.
        val jsonArrayToBriage: JSONObject =
            JSON.parseObject(JsonUtils2.toJson(coverToCallBackLocation(location!!)))
        MriverEngine.sendToRender(
            getActivePage(),
            "bd_addressComplete",
            jsonArrayToBriage, null
        );
    }

    /**
     * 颜色事件发送
     */
    fun bd_appThemeComplete(data: AppThemeData?) {
        val jsonObjectToBriage = JSONObject()
        // The theme is built from constant colour strings and sent wrapped under the result key.
        val appThemeData =
            AppThemeData(AppThemeDataBean("#09B7A9", "#07A699", "#D5FF95", "#17AD8B", "#F3F3FA", "#C1F9EC", "#F3F3FA"))
        jsonObjectToBriage.put("result", JSON.toJSON(appThemeData));
        XLog.debug("bd_appTheme: " + JSON.toJSONString(jsonObjectToBriage))
        MriverEngine.sendToRender(
            getActivePage(),
            "bd_appThemeComplete",
            jsonObjectToBriage, null
        );
    }

    //h5 支付页面 支付成功或者失败事件监听
    fun bd_h5PayComplete(status: Boolean = true) {
        val jsonObjectToBriage = JSONObject()
        // resultUrl is read from the parkingResultUrl entry in SpUtils, so that value must be
        // stored before this fires; resultCode defaults to true.
        jsonObjectToBriage.put("resultUrl", SpUtils.getInstance().getString("parkingResultUrl"))
        jsonObjectToBriage.put("resultCode", status)
        MriverEngine.sendToRender(
            getActivePage(),
            "bd_h5PayComplete",
            jsonObjectToBriage, null
        );
    }

    //实名认证成功事件发送
    fun bd_realNameComplete() {
        getActivePage()
        // The payload is empty; only the event name signals completion.
        val jsonObjectToBriage = JSONObject()
        MriverEngine.sendToRender(
            getActivePage(),
            "bd_realNameComplete",
            jsonObjectToBriage, null
        );
    }

    // 当前小程序实例的活动页面，实例不存在时为 null
    fun getActivePage(): Page? {
        // The app id is a fixed literal, so every event targets that one mini-app.
        val app: App? = RVProxy.get(AppManager::class.java).findAppByAppId("1000000000000001")
        return app?.activePage
    }
}
