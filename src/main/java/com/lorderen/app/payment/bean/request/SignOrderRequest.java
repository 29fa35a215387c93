/*
 * Body of the sign-and-order request. The caller sets orderId, merchantCode and orderSign.
 * clientType and payClientVersion carry fixed defaults and have only getters, so every request
 * reports them unchanged.
 */
package com.lorderen.app.payment.bean.request;

/**
 * 签约下单请求
 */
public class SignOrderRequest {

    private String orderId;
    private String merchantCode;
    private String orderSign;
    private String clientType = "Android";
    private String payClientVersion = "1.6";

    public String getClientType() {
        return clientType;
    }

    public String getMerchantCode() {
        return merchantCode;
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

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }
}
