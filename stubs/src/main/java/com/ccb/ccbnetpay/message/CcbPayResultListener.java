package com.ccb.ccbnetpay.message;

import java.util.Map;

/**
 * Stand-in for the CCB net-pay SDK's CcbPayResultListener (not served): how a payment ended; on
 * success the result map holds SUCCESS=Y when the order was paid.
 */
public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);

    void onFailed(String message);
}
