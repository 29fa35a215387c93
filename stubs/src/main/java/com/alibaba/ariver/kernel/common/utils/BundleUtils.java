package com.alibaba.ariver.kernel.common.utils;

import android.os.Bundle;

/**
 * Stand-in for the mPaaS kernel's BundleUtils (not served): reads a long that may have been put as
 * another number type or as text; 0 when absent or unreadable.
 */
public class BundleUtils {
    public static long getLong(Bundle bundle, String key) {
        if (bundle == null) {
            return 0;
        }
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
