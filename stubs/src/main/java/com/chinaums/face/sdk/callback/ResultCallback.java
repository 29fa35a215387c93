package com.chinaums.face.sdk.callback;

/**
 * Stand-in for the China UMS face SDK's ResultCallback (not served): the code and message of init
 * or registration.
 */
public interface ResultCallback {
    void onResult(String code, String msg);
}
