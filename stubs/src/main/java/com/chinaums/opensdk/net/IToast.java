package com.chinaums.opensdk.net;

import android.content.Context;

/**
 * Stand-in for the China UMS open SDK's IToast (not served): shows a short message.
 */
public interface IToast {
    void showHint(Context context, String msg);
}
