/*
 * Exposes two methods to a WebView's JavaScript. BDAppPay reads a JSON order payload from the
 * page, records whether the order uses sign mode in the shared DataConstant statics, builds a
 * ParamVO and opens the payment activity through Payment. It then returns the PayResultVO to the
 * page as a JSON string through the JsCallback. BDAppEnv answers with a fixed environment marker.
 */
package com.lorderen.app.payment.open.jsapi;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.open.ParamVO;
import com.lorderen.app.payment.open.PayResultCallBack;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.trackbase.jsbridge.JsCallback;

public class JsApi {

    private Context context;
    public JsApi(Context context){
        this.context = context;
    }


    /**
     * 捕获js调用
     * @param data
     * @param callback
     */
    @JavascriptInterface
    public void BDAppPay( Object data,  final JsCallback callback) {
        data.toString();
        // The payload must be JSON object text. Fields missing from it come back as null from
        // getString, and the TextUtils checks below treat them as empty.
        JSONObject json = JSON.parseObject(data.toString());

        String orderId = json.getString("orderId");//订单id
        String orderSign = json.getString("orderSign");//订单签名
        String authCode = json.getString("authCode");//微信小程序授权code
        String wxMiniProgramAppid = json.getString("wxMiniProgramAppid");
        String wxMiniProgramPath = json.getString("wxMiniProgramPath");
        String aliMiniProgramAppid = json.getString("aliMiniProgramAppid");
        String aliMiniProgramPath = json.getString("aliMiniProgramPath");
        final ParamVO vo = new ParamVO();
        // Appid and path are stored only as a pair; if either is empty, neither is set on the
        // ParamVO.
        if (!TextUtils.isEmpty(wxMiniProgramAppid) && !TextUtils.isEmpty(wxMiniProgramPath)){
            vo.setWxMiniProgramAppid(wxMiniProgramAppid);
            vo.setWxMiniProgramPath(wxMiniProgramPath);
        }
        if (!TextUtils.isEmpty(aliMiniProgramAppid) && !TextUtils.isEmpty(aliMiniProgramPath)){
            vo.setAliMiniProgramAppid(aliMiniProgramAppid);
            vo.setAliMiniProgramPath(aliMiniProgramPath);
        }
        // A non-empty orderSign turns on global sign mode, and authCode is then ignored. Otherwise
        // sign mode and the stored sign are cleared so a previous call's sign does not carry over,
        // and authCode is passed on if present.
        if (!TextUtils.isEmpty(orderSign)){
            DataConstant.isOrderSignMode = true;
            DataConstant.orderSign = orderSign;
        }else{
            DataConstant.isOrderSignMode = false;
            DataConstant.orderSign = "";
            if (!TextUtils.isEmpty(authCode)){
                vo.setAuthCode(authCode);
            }
        }
        vo.setOrderId(orderId);

        // The callback turns the whole PayResultVO into JSON and sends it to the page through the
        // JsCallback given with this call.
        Payment.getInstance().openPayActivity(context, vo, new PayResultCallBack() {
            @Override
            public void onPayResult(PayResultVO payResultVO) {
                callback.respond(JSON.toJSONString(payResultVO));
                payResultVO.toString();
            }
        });
    }

    @JavascriptInterface
    public String BDAppEnv(Object data){
        // Returns the same constant JSON object for every call, so the page can tell it runs
        // inside the app; the argument is not read.
        return "{\"env\":\"app\"}";
    }

}
