/*
 * Caches whether the application is debuggable in a three-state field, filled either eagerly by
 * init or lazily on the first v, d or i call through the context from ApplicationInfoProvider.
 */
package com.alipay.mobile.common.logging.util;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-mobilesdk-logging", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class LogUtil {

    /**
     * -1 means not yet determined, 0 not debuggable, 1 debuggable; once 0 or 1 it is never
     * recomputed.
     */
    private static int debugState = -1;

    private LogUtil() {
    }

    private static boolean isDebuggable() {
        if (debugState >= 0) {
            return debugState == 1;
        }
        Context ctx = null;
        try {
            ctx = ApplicationInfoProvider.getInstance().getContext();
        } catch (Throwable e) {
            // ignore
        }
        // Without a context the state stays -1, so a later call or init can still determine it.
        if (ctx == null) {
            return false;
        }
        try {
            boolean debuggable = LoggingUtil.isDebuggable(ctx);
            debugState = debuggable ? 1 : 0;
            return debuggable;
        } catch (Throwable e) {
            // A failing check is cached as not debuggable so it is not retried.
            debugState = 0;
            return false; // skip error/exception
        }
    }

    public static void init(Context ctx) {
        // Does nothing if the state is already known, so init cannot override a value cached by an
        // earlier lazy check.
        if (ctx == null || debugState >= 0) {
            return;
        }
        try {
            boolean debuggable = LoggingUtil.isDebuggable(ctx);
            debugState = debuggable ? 1 : 0;
        } catch (Throwable e) {
            debugState = 0; // treat as not debuggable
        }
    }

    public static void v(String tag, String msg) {
        isDebuggable();
    }

    public static void d(String tag, String msg) {
        isDebuggable();
    }

    public static void i(String tag, String msg) {
        isDebuggable();
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String tag, String msg, Throwable t) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable t) {
    }

    public static void d(String message) {
        isDebuggable();
    }

    public static void i(String message) {
        isDebuggable();
    }
}
