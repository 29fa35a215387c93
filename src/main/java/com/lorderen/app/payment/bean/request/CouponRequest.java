/*
 * Serializable holder for orderSign, orderId, canUse and orderAmount plus client fields preset to
 * "Android" and "1.6". Each field sits behind a getter and setter with no validation.
 */
package com.lorderen.app.payment.bean.request;

import java.io.Serializable;

/**
 * 查询优惠券请求
 */
public class CouponRequest implements Serializable {

    private String orderSign;
    private String orderId;
    /**
     * Primitive boolean, so it reads false until setCanUse(true) is called; the class cannot
     * express an unset state.
     */
    private boolean canUse;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real zero amount.
     */
    private long orderAmount;
    private String clientType = "Android";
    private String payClientVersion = "1.6";

    public String getClientType() {
        return clientType;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public String getPayClientVersion() {
        return payClientVersion;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setOrderAmount(long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public void setPayClientVersion(String payClientVersion) {
        this.payClientVersion = payClientVersion;
    }
}
