package com.lorderen.trackbase.pay;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the China UMS unified-pay SDK's plug-in (not served). Paying hands the order to
 * the WeChat or Alipay mini program through that SDK, which can't be had here: sendRequest starts
 * nothing and answers the registered callback with RESULT_FAIL, so no order is ever paid.
 */
public class PayManager {
    public static final String RESULT_FAIL = "2000";

    private static PayManager instance;

    private ResultCallback resultCallback;

    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    public void sendRequest(PayRequest request) {
        Log.w("PayManager", "unified pay is not available here; payType " + request.payType + " not started");
        if (resultCallback != null) {
            resultCallback.onResult(RESULT_FAIL, "支付插件不可用");
        }
    }
}
