package com.ccb.ccbnetpay.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

/**
 * Stand-in for the CCB net-pay SDK's payment platforms (not served). Paying goes through China
 * Construction Bank's payment service and the Alipay or WeChat app, which can't be had here: pay
 * tells the listener onFailed on the main thread, so no order is ever paid.
 */
public abstract class CcbPayPlatform {
    private final Activity activity;
    private final CcbPayResultListener listener;
    private final String params;

    CcbPayPlatform(Activity activity, CcbPayResultListener listener, String params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getParams() {
        return params;
    }

    /**
     * The activity and params go unread here; the SDK sends params to the bank to start the
     * payment.
     */
    public void pay() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailed("建行支付不可用"));
        }
    }
}
