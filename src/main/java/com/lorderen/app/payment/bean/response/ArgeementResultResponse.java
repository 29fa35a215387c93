/*
 * Holds five string results (payChannel, signScene, signStatus, thirdUserId and merchantCode) with
 * getters and setters and no derived logic. Every field is null until set.
 */
package com.lorderen.app.payment.bean.response;

public class ArgeementResultResponse {
    private String payChannel;
    private String signScene;
    /**
     * Kept as a String, so any comparison against particular status values happens in calling
     * code, not in this class.
     */
    private String signStatus;
    private String thirdUserId;
    private String merchantCode;

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getSignScene() {
        return signScene;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setSignScene(String signScene) {
        this.signScene = signScene;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }
}
