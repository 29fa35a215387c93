package com.chinaums.face.sdk.config;

/**
 * Stand-in for the China UMS face SDK's Common (not served): the SDK's settings, as init sets them.
 */
public class Common {

    public static class Level {
        public static final String LOW = "LOW";
        public static final String NORMAL = "NORMAL";
        public static final String HARD = "HARD";
    }

    public static String currentEnvironment = "PROD";
    public static String faceLicenseId;
    public static String faceLiveLevel = Level.NORMAL;
    public static int faceLiveRandomCount = 1;

    public static void setFaceLiveRandomCount(int count) {
        faceLiveRandomCount = count;
    }

    public static void setFaceLiveLevel(String level) {
        faceLiveLevel = level;
    }
}
