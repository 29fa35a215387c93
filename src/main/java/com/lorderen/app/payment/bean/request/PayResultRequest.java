/*
 * Carries orderId, orderSign and templateCode with client fields preset to "Android" and "1.6".
 * Getters and setters read and write each field directly.
 */
package com.lorderen.app.payment.bean.request;

/**
 * 下单结果请求
 */
public class PayResultRequest {

    private String orderId;
    private String orderSign;
    private String clientType = "Android";
    private String payClientVersion = "1.6";
    /**
     * Has no default, unlike the two client fields above, so it stays null until setTemplateCode
     * is called. A caller that needs it must set it explicitly.
     */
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

    public void setPayClientVersion(String payClientVersion) {
        this.payClientVersion = payClientVersion;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

}
