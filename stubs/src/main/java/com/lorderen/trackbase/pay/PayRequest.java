package com.lorderen.trackbase.pay;

/**
 * Stand-in for the China UMS unified-pay SDK's pay request (not served): the channel ("04" Alipay
 * mini program, "05" WeChat mini program) and the order data the server gave.
 */
public class PayRequest {
    public String payType;
    public String orderStr;
}
