package com.chinaums.opensdk.util;

/**
 * Stand-in for the China UMS open SDK's ByteUtils (not served): hex text to bytes.
 */
public class ByteUtils {
    public static byte[] hexString2ByteArray(String hex) {
        String s = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
