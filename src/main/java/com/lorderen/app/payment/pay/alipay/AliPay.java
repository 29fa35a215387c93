/*
 * Launches Alipay payments in two ways: through the Alipay SDK inside the app, or by opening an
 * Alipay mini program through a URI scheme. SDK results are turned into a PayResultVO. startAlipay
 * runs the blocking payV2 call on a new thread and posts the result map to the static handler. The
 * handler maps the status to success, cancel or failure, re-enables the cashier pay button, and
 * reports the result only when the latest call was direct. State is kept in static fields, so each
 * call overwrites the direct flag used by any result still pending.
 */
package com.lorderen.app.payment.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.BDCashierActivity;
import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.pay.PayUtil;
import com.lorderen.app.payment.util.LogUtil;
import com.lorderen.app.payment.util.Util;

import java.net.URLEncoder;
import java.util.Map;

public class AliPay {

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set on every startAlipay call, and read back by the handler through isDirect() when a result
     * arrives.
     */
    private static boolean mIsDirect;
    private static Activity mActivity;

    public static void startAlipay(final Activity activity, final String orderInfo, boolean isDirect) {
        mActivity = activity;
        mIsDirect = isDirect;
        // Both fields are assigned before this check, so a call with a null activity still changes
        // the direct flag seen by a pending result.
        if (activity == null) {
            LogUtil.d("拉起支付宝 ------- activity is null");
            return;
        } else {
            LogUtil.d("开始拉起直连支付宝 -------");
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow returns its result map, which is why it runs
                // on this worker thread rather than the caller's.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Handing the map to the handler moves result handling onto the handler's looper
                // thread, where the cashier button is touched.
                getHandler().sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝小程序支付
     * @param activity
     * @param orderInfo
     */
    public static void startAlipayMini(final Activity activity, String orderInfo) {
        //是否安装支付宝
        if (!Util.isAppInstalled(activity, "com.eg.android.AlipayGphone")) {
            // Returns silently when Alipay is not installed, and no pay result is reported.
            return;
        }

        // The order info becomes one URL-encoded value after the page's "?". For orderInfo
        // "a=1&b=2" the scheme ends in "?a%3D1%26b%3D2", so the order's own separators cannot
        // split the outer URI.
        String schemeData = "alipays://platformapi/startapp?appId=" + DataConstant.aliMiniProgramAppid + "&page=" + DataConstant.aliMiniProgramPath + "?";

        String query = orderInfo;
        try {
            schemeData += URLEncoder.encode(query, "UTF-8");
            LogUtil.i("支付宝小程序支付--> scheme:" + schemeData + "---->query:" + query);
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(schemeData)));
        } catch (Exception e) {
            // An encoding or launch failure is only printed and never reaches the pay-result
            // listener.
            e.printStackTrace();
        }
    }


    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtil.i("aliPay msg.what: " + msg.what);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    if (BDCashierActivity.activity != null) {
                        // The pay button is made clickable again before the status is read, for
                        // success, cancel and failure alike.
                        BDCashierActivity.activity.mBtnPay.setClickable(true);
                    }
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtil.i("aliPay payResult: " + payResult.toString());
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    PayResultVO payResultVO = new PayResultVO();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResultVO.setCode(CommonConstant.SUCCESS);
                        payResultVO.setMsg(Payment.getInstance().getContext().getString(R.string.pay_success));
                    } else {
                        // 6001 为用户取消，其余视为支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            payResultVO.setCode(CommonConstant.PAY_CANCEL);
                            payResultVO.setMsg(Payment.getInstance().getContext().getString(R.string.pay_cancel));
                        } else {
                            payResultVO.setCode(CommonConstant.PAY_FAILED);
                            // Any status other than 9000 or 6001 is a failure, and the SDK's raw
                            // result text becomes the message.
                            payResultVO.setMsg(resultInfo);
                        }

                    }

                    // Results from startAlipay with isDirect false are mapped here but not
                    // reported. Mini-program payments never pass through this handler.
                    if (AliPay.isDirect()) {
                        PayUtil.getInstance().notifyPayResult(payResultVO);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static Handler getHandler() {
        return mHandler;
    }

    public static boolean isDirect(){
        return mIsDirect;
    }
}
