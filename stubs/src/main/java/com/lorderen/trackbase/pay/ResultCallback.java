package com.lorderen.trackbase.pay;

/**
 * Stand-in for the China UMS unified-pay SDK's result listener (not served): a result code and its
 * message.
 */
public interface ResultCallback {
    void onResult(String result, String msg);
}
