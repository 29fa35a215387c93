/*
 * Carries orderSign and flowId together with clientType and payClientVersion, which start as
 * "Android" and "1.6". Each property has a plain getter and setter with no checks.
 */
package com.lorderen.app.payment.bean.request;

/**
 * 三方签约落单结果查询
 */
public class ArgeementResultRequest {

    private String orderSign;
    private String flowId;
    /**
     * Preset so a caller needs to fill only orderSign and flowId. The setter can still replace it,
     * null included.
     */
    private String clientType = "Android";
    private String payClientVersion = "1.6";

    public String getClientType() {
        return clientType;
    }

    public String getFlowId() {
        return flowId;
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

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public void setPayClientVersion(String payClientVersion) {
        this.payClientVersion = payClientVersion;
    }
}
