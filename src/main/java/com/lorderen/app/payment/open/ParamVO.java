/*
 * Carries the caller's inputs for opening the cashier as a mutable bean of nine string fields,
 * each with a plain getter and setter and no checks. Payment.openPayActivity reads it once. It
 * refuses the bean when orderId is empty, and otherwise copies the order, auth, template and mini
 * program values into DataConstant.
 */
package com.lorderen.app.payment.open;

/**
 * 支付参数
 *
 *
 */
public class ParamVO {
    /**
     * Must be non-empty: openPayActivity reports PARAM_ERROR for a null or empty orderId before it
     * reads any other field.
     */
    private String orderId;             // 订单编号
    private String authCode;          // 平台唯一标识
    private String templateCode;         // 会员模板
    private String wxMiniProgramAppid;// 微信小程序ID
    private String wxMiniProgramPath;    // 微信小程序路径
    private String aliMiniProgramAppid;  // 支付宝小程序AppId
    private String aliMiniProgramPath;   // 支付宝小程序路径
    private String encryptedData;    // 加密用户数据
    private String wxIv;            // 加密算法的初始向量

    public String getAliMiniProgramAppid() {
        return aliMiniProgramAppid;
    }

    public String getAliMiniProgramPath() {
        return aliMiniProgramPath;
    }

    /**
     * May be null or empty; openPayActivity copies it into DataConstant.authCode as it is, without
     * checking.
     */
    public String getAuthCode() {
        return authCode;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getWxIv() {
        return wxIv;
    }

    public String getWxMiniProgramAppid() {
        return wxMiniProgramAppid;
    }

    public String getWxMiniProgramPath() {
        return wxMiniProgramPath;
    }

    public void setAliMiniProgramAppid(String aliMiniProgramAppid) {
        this.aliMiniProgramAppid = aliMiniProgramAppid;
    }

    public void setAliMiniProgramPath(String aliMiniProgramPath) {
        this.aliMiniProgramPath = aliMiniProgramPath;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    /**
     * No validation or trimming happens here. An empty string passes this setter but is rejected
     * later by openPayActivity.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setWxIv(String wxIv) {
        this.wxIv = wxIv;
    }

    public void setWxMiniProgramAppid(String wxMiniProgramAppid) {
        this.wxMiniProgramAppid = wxMiniProgramAppid;
    }

    public void setWxMiniProgramPath(String wxMiniProgramPath) {
        this.wxMiniProgramPath = wxMiniProgramPath;
    }
}
