/*
 * Holds orderId, orderSign and verifyCode as strings behind plain getters and setters. Unlike the
 * other request beans it has no clientType or payClientVersion fields, so every value starts as
 * null.
 */
package com.lorderen.app.payment.bean.request;

/**
 * 订单可支付确认请求
 */
public class WalletPayConfirmRequest {

    private String orderId;
    private String orderSign;
    private String verifyCode;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
