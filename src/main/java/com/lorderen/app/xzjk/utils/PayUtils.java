/*
 * Starts a payment through the Payment singleton and relays its result to the caller's callback. A
 * static timestamp throttles repeated calls. Static DataConstant fields are set to the order
 * signature before the payment screen is opened.
 */
package com.lorderen.app.xzjk.utils;

import android.content.Context;

import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.open.ParamVO;
import com.lorderen.app.payment.open.PayResultCallBack;
import com.lorderen.app.payment.open.PayResultVO;
import com.lorderen.app.payment.open.Payment;

public class PayUtils {

    public static long lastPayTime;

    public static void startPay(Context context, String tradeNo, String param, PayResultCallBack payResultCallBack) {
        // Calls within 3000 ms of the last accepted one are dropped silently and the callback is
        // never invoked. lastPayTime starts at 0, so the first call always passes.
        if (System.currentTimeMillis() - lastPayTime < 3000) return;
        lastPayTime = System.currentTimeMillis();
        ParamVO paramVO = new ParamVO();
        DataConstant.isOrderSignMode = true;
        DataConstant.orderSign = param;
        paramVO.setOrderId(tradeNo);//tradeNo
        Payment.getInstance().openPayActivity(context, paramVO, payResultVO ->
                dispatchPayResult(payResultCallBack, payResultVO)
        );

    }

    public static void dispatchPayResult(PayResultCallBack payResultCallBack, PayResultVO payResultVO) {
        if(payResultCallBack != null) {
            payResultCallBack.onPayResult(payResultVO);
        }
    }
}
