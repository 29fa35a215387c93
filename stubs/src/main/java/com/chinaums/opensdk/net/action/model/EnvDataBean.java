package com.chinaums.opensdk.net.action.model;

/**
 * Stand-in for the China UMS open SDK's EnvDataBean (not served): device data sent with an action.
 */
public class EnvDataBean {
    public String osType = "ANDROID";
    public String osVersion = android.os.Build.VERSION.RELEASE;
    public String deviceModel = android.os.Build.MODEL;
}
