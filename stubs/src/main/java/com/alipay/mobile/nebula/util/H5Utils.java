package com.alipay.mobile.nebula.util;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mPaaS Nebula H5Utils (not served): reads a text param, "" when absent.
 */
public class H5Utils {
    public static String getString(JSONObject param, String key) {
        if (param == null) {
            return "";
        }
        String value = param.getString(key);
        return value == null ? "" : value;
    }
}
