/*
 * Gathers orderId, orderSign, payChannel and templateCode with two client fields. Each is exposed
 * through an unvalidated getter and setter, so a caller fills only what it needs.
 */
package com.lorderen.app.payment.bean.request;

/**
 * 收银台请求
 */
public class CashierRequest {
    /**
     * Starts as "Android", and payClientVersion below starts as "1.6", so a fresh instance already
     * carries both client values. The setters overwrite them, including with null.
     */
    private String clientType = "Android";

    private String payClientVersion = "1.6";

    /**
     * The four fields from here down have no initializer and stay null until their setters run.
     */
    private String orderId;
    private String orderSign;
    private String payChannel;
    private String templateCode;

    public String getClientType() {
        return clientType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayClientVersion() {
        return payClientVersion;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayClientVersion(String payClientVersion) {
        this.payClientVersion = payClientVersion;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }
}
