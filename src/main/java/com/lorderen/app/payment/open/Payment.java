/*
 * Entry point for host apps: a lazily created singleton that holds the Application and the active
 * PayConfig, checks requests, and starts payment, auth and signing flows. Host code calls init
 * first and setPayConfig after it, because init replaces the config with an empty PayConfig.
 * openPayActivity and getAuth register the caller's callback with PayUtil before any check, so
 * early errors reach it. openPayActivity then copies order data into static DataConstant fields
 * and starts BDCashierActivity.
 */
package com.lorderen.app.payment.open;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorderen.app.payment.activity.BDCashierActivity;
import com.lorderen.app.payment.bean.request.AuthRequest;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.http.RetrofitHelper;
import com.lorderen.app.payment.pay.PayUtil;
import com.lorderen.app.payment.sign.AliPaySign;
import com.lorderen.app.payment.sign.PaySignCallBack;
import com.lorderen.app.payment.sign.WeixinPaySign;
import com.lorderen.app.payment.util.LogUtil;

public class Payment {
    private Application mApplication;
    private static Payment instance;
    private PayConfig mPayConfig;

    /**
     * Synchronized so that two threads calling it first at the same moment cannot create two
     * instances. The instance then lives for the whole process.
     */
    public static synchronized Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    /**
     * 发起支付
     * @param paramVO 参数
     * @param payResultCallBack 回调
     * @param context
     */
    public void openPayActivity(Context context, ParamVO paramVO, PayResultCallBack payResultCallBack) {
        PayUtil.getInstance().setPayResultCallBack(payResultCallBack);
        // Example: a ParamVO whose orderId is "" yields code PARAM_ERROR and msg "params is
        // missing" through the callback, and no activity is started.
        if (paramVO == null || TextUtils.isEmpty(paramVO.getOrderId())) {
            PayResultVO payResultVO = new PayResultVO();
            payResultVO.setCode(CommonConstant.PARAM_ERROR);
            payResultVO.setMsg("params is missing");
            LogUtil.i("openPayActivity params is missing");
            PayUtil.getInstance().notifyPayResult(payResultVO);
            return;
        }
        // Rejects only when both authPath and platCode are empty; either one set is enough to
        // continue. mPayConfig must already have been set by init or setPayConfig.
        if (TextUtils.isEmpty(mPayConfig.getAuthPath()) && TextUtils.isEmpty(mPayConfig.getPlatCode())) {
            PayResultVO payResultVO = new PayResultVO();
            payResultVO.setCode(CommonConstant.PARAM_ERROR);
            payResultVO.setMsg("openPayActivity platCode is null");
            PayUtil.getInstance().notifyPayResult(payResultVO);
            return;
        }
        //商户在自己系统组装的订单号
        DataConstant.orderId = paramVO.getOrderId();
        DataConstant.authCode = paramVO.getAuthCode();
        DataConstant.templateCode = paramVO.getTemplateCode();
        // merchantName is cleared on every call, so a value from an earlier order is not carried
        // into this one.
        DataConstant.merchantName = "";
        DataConstant.wxMiniProgramAppid = paramVO.getWxMiniProgramAppid();
        DataConstant.wxMiniProgramPath = paramVO.getWxMiniProgramPath();
        DataConstant.aliMiniProgramAppid = paramVO.getAliMiniProgramAppid();
        DataConstant.aliMiniProgramPath = paramVO.getAliMiniProgramPath();
        LogUtil.i("authCode = " + DataConstant.authCode + " orderId = " + DataConstant.orderId);
        startPayActivity(context);
    }

    /**
     * 获取Auth
     * @param authCode 唯一的code
     * @param authResultCallBack 回调
     */
    public void getAuth(String authCode, AuthResultCallBack authResultCallBack) {
        PayUtil.getInstance().setAuthOnlyCallBack(authResultCallBack);
        if (TextUtils.isEmpty(authCode)) {
            AuthResultVO authResultVO = new AuthResultVO();
            authResultVO.setCode(CommonConstant.AUTH_ERROR);
            authResultVO.setMsg("authCode is null");
            PayUtil.getInstance().notifyAuthOnlyResult(authResultVO);
            return;
        }
        if (TextUtils.isEmpty(mPayConfig.getAuthPath()) && TextUtils.isEmpty(mPayConfig.getPlatCode())) {
            AuthResultVO authResultVO = new AuthResultVO();
            authResultVO.setCode(CommonConstant.AUTH_ERROR);
            authResultVO.setMsg("platCode is null");
            PayUtil.getInstance().notifyAuthOnlyResult(authResultVO);
            return;
        }
        AuthRequest authRequest = new AuthRequest();
        authRequest.setAuthCode(authCode);
        authRequest.setPlatCode(mPayConfig.getPlatCode());
        // The request pairs the given code with the configured platCode, which may be empty when
        // only authPath is set.
        RetrofitHelper.getInstance().getAuth(null,authRequest,true);
    }

    private void startPayActivity(Context context) {
        Intent intent=new Intent(context, BDCashierActivity.class);
        context.startActivity(intent );
    }

    public void init(Application application) {
        // Only the first call counts. Later calls, even with another Application, leave the stored
        // Application and config untouched.
        if (this.mApplication == null) {
            this.mApplication = application;
            // Resets to an empty config, so a setPayConfig made before init is lost.
            mPayConfig = new PayConfig();
            LogUtil.i("Success init paymentsdk sdk version 1.5.1 code 18");
        }
    }

    public void signByParams(Context context, SignParamVO signParamVO, String channelCode, PaySignCallBack paySignCallBack) {
        // Returns silently, without calling the callback, when channelCode, signParamVO or the
        // callback is missing, or when authCode, flowId or signInfo is empty.
        if (!TextUtils.isEmpty(channelCode) && signParamVO != null && paySignCallBack != null) {
            if (TextUtils.isEmpty(signParamVO.getAuthCode()) || TextUtils.isEmpty(signParamVO.getFlowId()) || TextUtils.isEmpty(signParamVO.getSignInfo())) {
                return;
            }
            // The channel match ignores case, so "alipay" and "ALIPAY" both start Alipay signing.
            // Any code other than the two shown does nothing.
            if(channelCode.equalsIgnoreCase("ALIPAY")){
                AliPaySign.getInstance().startAliPaySign(context, signParamVO, paySignCallBack);
            }
            if(channelCode.equalsIgnoreCase("WEIXIN")){
                WeixinPaySign.getInstance().startWeixinPaySign(context, signParamVO, paySignCallBack);
            }
        }
    }

    /**
     * alipay原生调用支付
     * @param alipayOrderInfo
     */
    public void startAliPay(Activity activity, String alipayOrderInfo, PayResultCallBack payResultCallBack) {
        // Registers the callback first, then hands the raw order string to PayUtil unchanged.
        PayUtil.getInstance().setPayResultCallBack(payResultCallBack);
        PayUtil.getInstance().startAlipayDirect(activity, alipayOrderInfo);
    }

    public void startWxPay(Context context, String wechatOrderInfo, PayResultCallBack payResultCallBack) {
        PayUtil.getInstance().setPayResultCallBack(payResultCallBack);
        PayUtil.getInstance().startWXpayDirect(context, wechatOrderInfo);
    }

    public Context getContext(){
        // Null until init has run.
        return mApplication;
    }

    public PayConfig getPayConfig() {
        return mPayConfig;
    }

    public void setPayConfig(PayConfig payConfig) {
        // Replaces the whole config. Call it after init, because init overwrites the config on its
        // first run.
        this.mPayConfig = payConfig;
    }
}
