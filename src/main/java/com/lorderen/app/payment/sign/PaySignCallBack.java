/*
 * Called with the outcome of a signing flow, reported in the same PayResultVO as a payment.
 */
package com.lorderen.app.payment.sign;

import com.lorderen.app.payment.open.PayResultVO;

public interface PaySignCallBack {
    void onSignResult(PayResultVO payResultVO);
}
