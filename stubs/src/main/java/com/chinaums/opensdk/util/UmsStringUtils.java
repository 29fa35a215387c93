package com.chinaums.opensdk.util;

/**
 * Stand-in for the China UMS open SDK's UmsStringUtils (not served).
 */
public class UmsStringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean hasValue(String s) {
        return !isBlank(s);
    }
}
