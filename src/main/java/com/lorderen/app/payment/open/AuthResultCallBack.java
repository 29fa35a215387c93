/*
 * Receives the outcome of an authorization request as an AuthResultVO.
 */
package com.lorderen.app.payment.open;

public interface AuthResultCallBack {
    void onAuthResult(AuthResultVO authResultVO);
}
