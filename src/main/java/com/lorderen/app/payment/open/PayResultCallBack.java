/*
 * Called with the outcome of a payment, as a PayResultVO.
 */
package com.lorderen.app.payment.open;

public interface PayResultCallBack {
    void onPayResult(PayResultVO payResultVO);
}
