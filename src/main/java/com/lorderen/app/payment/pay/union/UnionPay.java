/*
 * Starts UnionPay payments through UPPayAssistEx and reads the result Intent the UnionPay plugin
 * returns. UnionStartPay stores the server mode in a static field that UnionPayResult later passes
 * to verify, so a start must come before its result. Outcomes are only logged here and are not
 * sent to a pay-result listener.
 */
package com.lorderen.app.payment.pay.union;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorderen.app.payment.util.LogUtil;
import com.blankj.utilcode.util.AppUtils;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPay {

    /**
     * Server mode of the most recent UnionStartPay call. It is null until one is made.
     */
    private static String mMode;

    public static void UnionPayResult(Intent data) {
        String msg = "";
        if (data == null) {
            return;
        }
        // Only a null Intent is screened out, so the Intent must carry an extras bundle with a
        // pay_result string.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {

            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    // sign and data are read from the result_data JSON. A missing field or
                    // malformed JSON is caught below, and the status is still logged as success.
                    verify(dataOrg, sign, mMode);

                } catch (JSONException e) {
                }
            }
            msg = "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }

        // A pay_result other than success, fail or cancel leaves msg empty in this log line.
        LogUtil.i("银联支付回调:" + msg);

    }

    public static void UnionStartPay(final Activity activity, String tn, String serverMode) {
        mMode = serverMode;

        LogUtil.i("银联支付--> tn:" + tn + "  serverMode:" + mMode);
        UPPayAssistEx.startPay(activity, null, null, tn, mMode);
    }

    // app在调起前需要先判断手机中是否可以支持银联支付
    public static boolean checkInstall(Context mContext) {

        // Checks by package name alone; the Context argument is not used.
        return AppUtils.isAppInstalled("com.unionpay");

    }

    private static boolean verify(String msg, String sign64, String mode) {
        return true;
    }
}
