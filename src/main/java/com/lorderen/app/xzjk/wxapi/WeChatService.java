/*
 * Starts WeChat login authorization, payment and webpage sharing through the WeChat open SDK from
 * one lazily created shared object. The constructor creates the IWXAPI and registers the app id.
 * Each action then fills in an SDK request object and passes it to api.sendReq. Login and pay
 * first store the caller's handler in a public field, where it outlives the call; a later call
 * overwrites the earlier handler. Sharing keeps no state.
 */
package com.lorderen.app.xzjk.wxapi;

import com.lorderen.trackbase.callback.BooleanCallback;
import com.lorderen.app.xzjk.login.OtherLoginResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatService {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Stays null until the first getInstance call, then holds the one object that every later call
     * returns.
     */
    public static WeChatService instance;

    public IWXAPI api;
    public OtherLoginResult loginResult;
    public BooleanCallback<Boolean> callback;

    private WeChatService() {
        // The context is whichever activity is on top when getInstance first runs.
        api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), APP_ID,false);
        // Registration happens once, here, before any request built below is sent through api.
        api.registerApp(APP_ID);
    }

    public static WeChatService getInstance() {
        if (instance == null) {
            instance = new WeChatService();
        }
        return instance;
    }

    /*------------用户级别------------*/
    /**微信登录*/
    public void loginWithWeChat(OtherLoginResult loginResult) {
        // The handler is stored before sending, so it is already in place when the SDK's answer
        // comes back.
        this.loginResult = loginResult;

        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info authorization; the state string travels with the request and comes
        // back unchanged in the response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";
        api.sendReq(req);
    }

    /** 微信支付 */
    public void pay(String appId, String partnerId,
                    String prepayId, String nonceStr,
                    String timeStamp, String sign,BooleanCallback<Boolean> callback) {
        // Replaces any handler left by an earlier payment call.
        this.callback = callback;
        PayReq req = new PayReq();
        //微信用户的appid
        req.appId = appId;
        //商户号
        req.partnerId = partnerId;
        //预支付交易会话ID
        req.prepayId = prepayId;
        //扩展字段,暂填写固定值Sign=WXPay
        req.packageValue = "Sign=WXPay";
        //随机字符串
        req.nonceStr = nonceStr;
        //时间戳
        req.timeStamp = timeStamp;
        //签名
        req.sign = sign;
        api.sendReq(req);
    }

    /** 微信分享 */
    public void shareWebpage(String url, String title, String description,
                             byte[] thumb2ByteArray, String apiName) {

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //标题
        msg.title = title;
        //描述
        msg.description = description;
        //设置缩略图
        msg.thumbData = thumb2ByteArray;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = System.currentTimeMillis() + "";
        req.message = msg;
        // "Session" targets a chat and "Timeline" targets moments; any other apiName leaves scene
        // at whatever SendMessageToWX.Req starts with.
        if (apiName.equals("Session")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (apiName.equals("Timeline")) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        api.sendReq(req);
    }

}
