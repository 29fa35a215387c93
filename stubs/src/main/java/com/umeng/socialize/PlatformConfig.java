package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK's PlatformConfig (not served): the app keys and file providers
 * of the share platforms, recorded by name.
 */
public class PlatformConfig {
    private static final Map<String, String[]> CONFIG = new HashMap<>();

    private static synchronized void put(String name, String... values) {
        CONFIG.put(name, values);
    }

    public static synchronized String[] get(String name) {
        return CONFIG.get(name);
    }

    public static void setWeixin(String appId, String appSecret) {
        put("weixin", appId, appSecret);
    }

    public static void setQQZone(String appId, String appKey) {
        put("qq", appId, appKey);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        put("sina", appKey, appSecret, redirectUrl);
    }

    public static void setWXFileProvider(String authority) {
        put("weixin.fileProvider", authority);
    }

    public static void setQQFileProvider(String authority) {
        put("qq.fileProvider", authority);
    }

    public static void setSinaFileProvider(String authority) {
        put("sina.fileProvider", authority);
    }
}
