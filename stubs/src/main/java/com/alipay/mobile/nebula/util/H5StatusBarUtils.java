package com.alipay.mobile.nebula.util;

import android.content.Context;

/**
 * Stand-in for the mPaaS Nebula H5StatusBarUtils (not served): the system status bar height.
 */
public class H5StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
