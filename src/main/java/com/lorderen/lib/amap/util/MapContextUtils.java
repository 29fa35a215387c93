/*
 * Holds the process Application in a static field, so map helpers such as MapLocationClient and
 * MapSpUtils can reach a Context; setApplication must run before they use it.
 */
package com.lorderen.lib.amap.util;

import android.app.Application;

/**
 * 获取全局上下文
 */
public final class MapContextUtils {

    public static Application application;
    private MapContextUtils() {
    }

    public static Application getApplication() {
        if (null == application) {
            return null;
        }
        return application;
    }

    public static void setApplication(Application app) {
        MapContextUtils.application = app;
    }
}
