package com.chinaums.opensdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the China UMS open SDK's AppUtils (not served): the host app's label and version.
 */
public class AppUtils {
    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
