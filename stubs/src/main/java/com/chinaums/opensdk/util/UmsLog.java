package com.chinaums.opensdk.util;

import android.util.Log;

/**
 * Stand-in for the China UMS open SDK's UmsLog (not served): writes to the Android log; "{}" in a
 * debug message takes the next argument.
 */
public class UmsLog {
    private static final String TAG = "UmsOpenSdk";

    public static void d(String message, Object... args) {
        StringBuilder text = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            text.append(message, from, at).append(arg);
            from = at + 2;
        }
        text.append(message.substring(from));
        Log.d(TAG, text.toString());
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message, String detail) {
        Log.e(TAG, message + detail);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }
}
