/*
 * Static helpers pass a server-issued token to the PayUtil singleton, which launches union pay or
 * an Alipay or WeChat mini-program payment for the given Activity.
 */
package com.lorderen.app.payment.constant;

import android.app.Activity;

import com.lorderen.app.payment.pay.PayUtil;

public class SDKTest {

    public static void startUnion(Activity activity, String tn) {
        PayUtil.getInstance().startUnionPay(activity, tn);
    }

    public static void startMiniAlipay(Activity activity, String miniTn) {
        // The result has the form "orderSign=<miniTn>&orderId=<id>"; values are not URL-encoded,
        // and an unset DataConstant.orderId is joined as "null".
        String test = "orderSign=" + miniTn + "&orderId=" + DataConstant.orderId;
        PayUtil.getInstance().startAliMiniPay(activity, test);
    }
    
    
    public static void startMiniWx(Activity activity, String miniTn) {
        String test = "orderSign=" + miniTn + "&orderId=" + DataConstant.orderId;
        PayUtil.getInstance().startWxMiniPay(activity, test);
    }


}
