/*
 * Builds the parts of a signed request: randomString gives the nonce, timestamp gives the time
 * field, and sign gives the HMAC-SHA256 of the caller's text as 64 hex characters.
 */
package com.lorderen.trackbase.util;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing for the face SDK's open-platform calls: a random nonce, a timestamp, and the
 * HMAC-SHA256 of the signed text under the caller's sdkKey, as lower-case hex.
 */
public class SignUtil {
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Each character is drawn uniformly from the 62 in NONCE_CHARS; a length of 0 gives an empty
     * string.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Fourteen digits in the device's time zone. A new formatter is made on each call, so none is
     * shared between threads.
     */
    public static String timestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String sign(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] digest = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // %02x prints a byte unsigned in two digits: 10 gives 0a, and -1 gives ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
