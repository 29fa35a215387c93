/*
 * Plain holder of the three sign parameters; nothing here checks them, so any of them may be null
 * when read.
 */
package com.lorderen.app.payment.open;

/**
 * 签约参数: the merchant's auth code, the signing flow id and the channel's sign info.
 */
public class SignParamVO {
    private String authCode;
    private String flowId;
    private String signInfo;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }
}
