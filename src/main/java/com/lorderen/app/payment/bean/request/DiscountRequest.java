/*
 * Serializable holder for orderSign, orderId and orderAmount plus clientType and payClientVersion,
 * which start as "Android" and "1.6". Getters and setters pass values through unchanged.
 */
package com.lorderen.app.payment.bean.request;

import java.io.Serializable;

/**
 * 查询优惠活动请求
 */
public class DiscountRequest implements Serializable {

    private String orderSign;
    private String orderId;
    /**
     * A primitive long rather than a wrapper, so an unset amount reads as 0, not null.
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
