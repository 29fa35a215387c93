/*
 * An application-wide singleton. sendRequest picks the payment route by payType, payByWeChat
 * builds a PayReq and sends it through the WeChat SDK, and openAlipayMiniProgram opens the URL
 * with an ACTION_VIEW intent. Every failure goes through fail to the one registered
 * ResultCallback.
 */
package com.lorderen.trackbase.pay;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a payment that the pay platform prepared to the app that pays it: "05" to WeChat (orderStr
 * holds WeChat's pay parameters as JSON: appid, partnerid, prepayid, package, noncestr, timestamp,
 * sign), "04" to an Alipay mini program (orderStr is the URL that opens it). Whether the order was
 * paid is what the pay platform reports afterwards; the ResultCallback hears ("fail", reason) when
 * the request could not be made.
 */
public class PayManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PayManager instance;

    /**
     * Always the application context, so the singleton holds no activity.
     */
    private final Context context;
    /**
     * One callback serves all requests, and setting a new one replaces the old. With none set,
     * failures go unreported.
     */
    private ResultCallback resultCallback;

    private PayManager(Context context) {
        this.context = context;
    }

    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, converted to its application context.
            instance = new PayManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    public void sendRequest(PayRequest request) {
        // equals is called on the constant, so a null payType takes the unknown branch instead of
        // throwing, giving "unknown payType null".
        if ("05".equals(request.payType)) {
            payByWeChat(request.orderStr);
        } else if ("04".equals(request.payType)) {
            openAlipayMiniProgram(request.orderStr);
        } else {
            fail("unknown payType " + request.payType);
        }
    }

    private void payByWeChat(String orderStr) {
        JSONObject json;
        try {
            // An empty or null orderStr becomes "", which JSONObject rejects, so it fails with the
            // same parameters message.
            json = new JSONObject(TextUtils.isEmpty(orderStr) ? "" : orderStr);
        } catch (JSONException e) {
            fail("orderStr is not WeChat's pay parameters");
            return;
        }
        PayReq req = new PayReq();
        // optString returns "" for a missing key, so incomplete JSON still builds a request, and
        // WeChat is left to refuse it.
        req.appId = json.optString("appid");
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.packageValue = json.optString("package");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.sign = json.optString("sign");
        // The app id comes from the order itself, so each request registers the id it carries.
        IWXAPI api = WXAPIFactory.createWXAPI(context, req.appId, true);
        api.registerApp(req.appId);
        // Installation is checked before sending; a false from sendReq means the SDK did not send
        // the request.
        if (!api.isWXAppInstalled()) {
            fail("WeChat is not installed");
        } else if (!api.sendReq(req)) {
            fail("WeChat did not take the request");
        }
    }

    private void openAlipayMiniProgram(String url) {
        if (TextUtils.isEmpty(url)) {
            fail("no Alipay mini program URL");
            return;
        }
        // NEW_TASK is needed because the context is the application, not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail("Alipay is not installed");
        }
    }

    /**
     * Every failure uses the code "fail"; nothing in this class ever reports success.
     */
    private void fail(String msg) {
        if (resultCallback != null) {
            resultCallback.onResult("fail", msg);
        }
    }
}
