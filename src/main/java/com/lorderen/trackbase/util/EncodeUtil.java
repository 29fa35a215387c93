/*
 * Encodes with URLEncoder's form rules, where a space becomes '+'.
 */
package com.lorderen.trackbase.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** URL encoding of a value that goes into a query string. */
public class EncodeUtil {
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
