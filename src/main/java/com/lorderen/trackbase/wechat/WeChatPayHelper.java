/*
 * Sends every WeChat request through one lazily built IWXAPI. authorize and pay store their
 * listener in a public field before sending, so whoever later receives WeChat's answer can find
 * it. A send that fails is answered at once through the same listener as well as by the false
 * return. Only one sign-in and one payment can be pending, because each call replaces the stored
 * listener.
 */
package com.lorderen.trackbase.wechat;

import com.blankj.utilcode.util.Utils;
import com.lorderen.trackbase.auth.AuthListener;
import com.lorderen.trackbase.callback.BooleanCallback;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Requests to the WeChat app: sign-in (the code comes back through WXEntryActivity to
 * authListener) and the pay-channel signing page.
 */
public class WeChatPayHelper {
    /** The app's WeChat app id; the real one isn't in the source. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_ID = WX_APP_ID;

    /**
     * Built eagerly with the class, so getInstance never returns null and every caller shares the
     * stored listeners.
     */
    private static final WeChatPayHelper INSTANCE = new WeChatPayHelper();

    /** Who waits for the sign-in now started; set by authorize. */
    public AuthListener authListener;

    /** Who waits for the payment now started; set by pay, answered by the pay-result page. */
    public BooleanCallback<Boolean> payCallback;

    private IWXAPI api;

    public static WeChatPayHelper getInstance() {
        return INSTANCE;
    }

    private IWXAPI api() {
        // Created and registered on the first request only; later calls reuse it. It is built on
        // the application context from Utils.getApp.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(Utils.getApp(), WX_APP_ID, true);
            api.registerApp(WX_APP_ID);
        }
        return api;
    }

    /** Asks WeChat for a sign-in code; false when the request could not be sent. */
    public boolean authorize(AuthListener listener) {
        authListener = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns this state together with the code.
        req.state = "xzjk_login";
        boolean sent = api().sendReq(req);
        // A failed send reaches the caller twice: through onError and through the false return.
        if (!sent && listener != null) {
            listener.onError();
        }
        return sent;
    }

    /** Opens the signing page that the server gave (a URL) in WeChat. */
    public boolean sign(String signUrl) {
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = signUrl;
        return api().sendReq(req);
    }

    /** Hands a prepared order to WeChat Pay; the callback hears false at once when it could not be sent. */
    public boolean pay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                       String sign, BooleanCallback<Boolean> callback) {
        payCallback = callback;
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // The only field fixed here; the others are copied unchanged from the server's prepared
        // order.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        boolean sent = api().sendReq(req);
        if (!sent && callback != null) {
            callback.callback(false);
        }
        return sent;
    }
}
