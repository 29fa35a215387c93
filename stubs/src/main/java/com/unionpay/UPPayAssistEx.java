package com.unionpay;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the UnionPay payment plug-in's UPPayAssistEx (not served). Paying needs the
 * UnionPay app or plug-in and its payment service, which can't be had here: startPay starts
 * nothing and answers PLUGIN_NOT_FOUND, so no order is ever paid.
 */
public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Log.w("UPPayAssistEx", "no UnionPay payment here; order " + orderInfo + " not paid");
        return PLUGIN_NOT_FOUND;
    }
}
