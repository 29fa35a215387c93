package com.alibaba.ariver.kernel.common.utils;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the mPaaS kernel's ProcessUtils (not served): keeps the host's context and tells
 * whether this is the app's main process (process name equal to the package name).
 */
public class ProcessUtils {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isMainProcess() {
        if (appContext == null) {
            return true;
        }
        String name = Application.getProcessName();
        return name == null || appContext.getPackageName().equals(name);
    }
}
