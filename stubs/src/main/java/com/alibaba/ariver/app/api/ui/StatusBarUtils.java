package com.alibaba.ariver.app.api.ui;

import android.content.Context;

/**
 * Stand-in for the mPaaS container's StatusBarUtils (not served): reads the system status bar
 * height.
 */
public class StatusBarUtils {
    public static boolean isSupport() {
        return true;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
