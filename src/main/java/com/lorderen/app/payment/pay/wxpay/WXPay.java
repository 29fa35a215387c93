/*
 * Drives WeChat payments. It registers the configured app id with the WeChat OpenSDK, then sends
 * either a direct PayReq built from a JSON order or a mini-program launch request. Every send path
 * calls initApi first, and on an empty app id initApi reports PARAM_ERROR through PayUtil and
 * leaves mApi as it was. The singleton keeps the Context from its first getInstance call. The
 * isDirect flag set by startWXpay is exposed for code handling the WeChat response. The cashier's
 * pay button is re-enabled right after a request is sent, not when a result comes back.
 */
package com.lorderen.app.payment.pay.wxpay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.payment.activity.BDCashierActivity;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.pay.PayUtil;
import com.lorderen.app.payment.util.LogUtil;
import com.lorderen.app.payment.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPay {

    private IWXAPI mApi;
    private Context mContext;
    private static WXPay instance;
    private boolean isDirect;

    public WXPay(Context context) {
        mContext = context;
    }

    /**
     * The first caller's context is kept for the life of the singleton, and later calls with
     * another context get the same instance.
     */
    public static synchronized WXPay getInstance(Context context) {
        if (instance == null) {
            instance = new WXPay(context);
        }
        return instance;
    }

    public void initApi(){

        String wxAppId = Payment.getInstance().getPayConfig().getWxAppId();

        if (TextUtils.isEmpty(wxAppId)) {
            if (BDCashierActivity.activity != null) {
                BDCashierActivity.activity.mBtnPay.setClickable(true);
            }

            PayResultVO payResultVO = new PayResultVO();
            payResultVO.setCode(CommonConstant.PARAM_ERROR);
            payResultVO.setMsg("wxappId is null");
            // 通知支付结果
            PayUtil.getInstance().notifyPayResult(payResultVO);
            return;
        }
        // Published so that CcbPay can register the same id with WxAppRegistrar.
        DataConstant.wxAppId = wxAppId;
        // A new IWXAPI is created and registered on every call, replacing any earlier one.
        mApi = WXAPIFactory.createWXAPI(mContext, null);
        mApi.registerApp(wxAppId);
        LogUtil.i("wxAppId: " + wxAppId);

    }

    public void mockWxPay(){

        // Opens WXPayEntryActivity directly with the bdMock extra set, without contacting WeChat.
        Intent i = new Intent(mContext, WXPayEntryActivity.class);
        i.putExtra("bdMock", true);
        mContext.startActivity(i);

    }

    public void startWXpay(String orderInfo, boolean isDirect) {
        // Stored before validation, so even a rejected order updates the value read through
        // isDirect().
        this.isDirect = isDirect;
        // Clears the flag set by CcbPay.startCcbWxPay, which marks this as a direct WeChat
        // payment.
        DataConstant.isCCBWXPay = false;
        if (TextUtils.isEmpty(orderInfo)) {
            if (BDCashierActivity.activity != null) {
                BDCashierActivity.activity.mBtnPay.setClickable(true);
            }

            PayResultVO payResultVO = new PayResultVO();
            payResultVO.setCode(CommonConstant.PARAM_ERROR);
            payResultVO.setMsg("orderInfo is null");
            // 通知支付结果
            PayUtil.getInstance().notifyPayResult(payResultVO);
            return;
        }

        initApi();

        // 开始拉起微信
        LogUtil.d("开始拉起直连微信支付 -------");
        // The order must be a JSON object whose appId, partnerId, prepayId, nonceStr, timeStamp,
        // packageValue and sign keys map one-to-one onto PayReq fields; a missing key yields null.
        JSONObject json = JSON.parseObject(orderInfo);

        // mApi stays null if initApi failed on its first use. Then no request is sent, and
        // initApi's PARAM_ERROR is the only result reported.
        if (null != json && null != mApi) {
            PayReq req = new PayReq();
            req.appId = json.getString("appId");
            req.partnerId = json.getString("partnerId");
            req.prepayId = json.getString("prepayId");
            req.nonceStr = json.getString("nonceStr");
            req.timeStamp = json.getString("timeStamp");
            req.packageValue = json.getString("packageValue");
            req.sign = json.getString("sign");
            mApi.sendReq(req);
        }

        if (BDCashierActivity.activity != null) {
            BDCashierActivity.activity.mBtnPay.setClickable(true);
        }
    }

    public void startWxPayMini(String orderInfo) {
        initApi();

        if (null != mApi) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = DataConstant.wxMiniProgramAppid; // 填小程序原始id
            // The order text is appended without encoding. With wxMiniProgramPath P and orderInfo
            // "a=1&b=2", the path becomes "P?a=1&b=2".
            req.path = DataConstant.wxMiniProgramPath + "?" + orderInfo;  //拉起小程序页面的可带参路径
            // The configured environment is passed straight through as miniprogramType, so it must
            // hold one of the OpenSDK's mini-program type values.
            req.miniprogramType = Payment.getInstance().getPayConfig().getEnvironment();// 可选打开 开发版，体验版和正式版
            LogUtil.i("微信小程序支付--> appId:" + req.userName + "---->path:" + req.path + "---->type:" + req.miniprogramType);
            mApi.sendReq(req);
        }

        if (BDCashierActivity.activity != null) {
            BDCashierActivity.activity.mBtnPay.setClickable(true);
        }

    }

    public IWXAPI getApi() {
        return mApi;
    }

    public boolean isDirect(){
        return isDirect;
    }
}
