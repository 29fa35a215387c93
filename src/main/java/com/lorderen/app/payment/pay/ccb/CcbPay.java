/*
 * Starts ccbnetpay payments through its Alipay or WeChat platform builders and turns the SDK
 * callback into a PayResultVO passed to PayUtil.notifyPayResult. Both static start methods hand
 * the SDK the same static listener, so every result takes one path. The WeChat path also prepares
 * WXPay and registers the app id before the SDK call.
 */
package com.lorderen.app.payment.pay.ccb;

import android.app.Activity;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.pay.PayUtil;
import com.lorderen.app.payment.pay.wxpay.WXPay;
import com.lorderen.app.payment.util.LogUtil;
import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.lorderen.trackbase.wxpay.WxAppRegistrar;
import com.ccb.ccbnetpay.platform.CcbPayAliPlatform;
import com.ccb.ccbnetpay.platform.CcbPayWechatPlatform;

import java.util.Map;

public class CcbPay {

    private static CcbPay instance;
    /**
     * Shared by both platforms; it reads a context from Payment, so Payment must already hold one
     * when a callback arrives.
     */
    private static CcbPayResultListener mCcbPayResultListener = new CcbPayResultListener() {
        @Override
        public void onFailed(String message) {
            LogUtil.i("CcbPayResultListener onFailed: " + message);
            PayResultVO payResultVO = new PayResultVO();
            // Every SDK failure is reported as a cancel, not as a failed payment.
            payResultVO.setCode(CommonConstant.PAY_CANCEL);
            payResultVO.setMsg(Payment.getInstance().getContext().getString(R.string.pay_cancel));
            PayUtil.getInstance().notifyPayResult(payResultVO);
        }

        @Override
        public void onSuccess(Map<String, String> result) {
            LogUtil.i("CcbPayResultListener onSuccess: " + result.toString());

            PayResultVO payResultVO = new PayResultVO();
            // Starts as failed, and only a map whose SUCCESS entry equals "Y" becomes a success;
            // for example, {SUCCESS=N} or a map without SUCCESS stays failed.
            payResultVO.setCode(CommonConstant.PAY_FAILED);
            payResultVO.setMsg(Payment.getInstance().getContext().getString(R.string.pay_failed));
            if (result.containsKey("SUCCESS") && result.get("SUCCESS").equals("Y")) {
                 payResultVO.setCode(CommonConstant.SUCCESS);
                 payResultVO.setMsg(Payment.getInstance().getContext().getString(R.string.pay_success));
            }
            PayUtil.getInstance().notifyPayResult(payResultVO);



        }
    };


    /**
     * Created lazily on first call; synchronized so concurrent first calls still get one instance.
     */
    public static synchronized CcbPay getInstance() {
        if (instance == null) {
            instance = new CcbPay();
        }
        return instance;
    }

    public static void startCcbAlipay(Activity activity, String orderInfo) {
        LogUtil.i("startCcbAlipay orderInfo: " + orderInfo);
        new CcbPayAliPlatform.Builder()
                .setActivity(activity)
                .setListener(mCcbPayResultListener)
                .setParams(orderInfo)
                .build().pay();
    }

    public static void startCcbWxPay(Activity activity, String orderInfo) {
        LogUtil.i("startCcbWxPay orderInfo: " + orderInfo);
        // Set before the WeChat launch and never cleared in this class.
        DataConstant.isCCBWXPay = true;
        WXPay.getInstance(activity).initApi();
        // 开始拉起建行微信支付
        LogUtil.d("开始拉起建行微信 -------");
        // The WeChat app id is registered before the SDK builder launches the payment.
        WxAppRegistrar.getInstance().register(activity, DataConstant.wxAppId);
        new CcbPayWechatPlatform.Builder()
                .setActivity(activity)
                .setListener(mCcbPayResultListener)
                .setParams(orderInfo)
                .build().pay();
    }
}
