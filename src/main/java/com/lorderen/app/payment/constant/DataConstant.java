/*
 * Plain static fields, shared by the whole process and kept only while it lives. Each new order
 * overwrites the previous one's values, and readers see null or false until a field is set.
 */
package com.lorderen.app.payment.constant;

/**
 * The current order's state, shared by the cashier screens. Payment.openPayActivity (or a
 * caller in sign mode) fills it; the activities and RetrofitHelper read it.
 */
public class DataConstant {
    public static String orderId;
    public static String authCode;
    public static String templateCode;
    public static String token;
    public static String orderSign;
    public static String merchantName;
    public static String wxAppId;
    public static String wxMiniProgramAppid;
    public static String wxMiniProgramPath;
    public static String aliMiniProgramAppid;
    public static String aliMiniProgramPath;
    /**
     * Both flags start false, and nothing here resets them between orders.
     */
    public static boolean isOrderSignMode;
    public static boolean isCCBWXPay;

    // Test switches; all off in the shipped build.
    public static boolean useMockData = false;
    public static boolean useMockDataEmpty = false;
    public static boolean useMockOnlyCannotUse = false;
    public static boolean useMockNoDiscount = false;
    public static boolean useMockJumpToResult = false;
    public static boolean useMockResultShowDiscount = false;
}
