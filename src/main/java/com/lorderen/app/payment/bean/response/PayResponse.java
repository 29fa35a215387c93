/*
 * Holds the result of a pay request as a plain mutable bean. Each field has one getter and one
 * setter that read or replace it with no checks or conversions, and one nested type carries the
 * extra parameters. Nothing here is computed: the code that fills the object decides every value,
 * and calls may come in any order.
 */
package com.lorderen.app.payment.bean.response;

import java.io.Serializable;

/**
 * 支付请求结果
 */
public class PayResponse implements Serializable {

    private String applicationCode;// -可空(string):应用标识,必须唯一,用户维度
    private String businessDay;// -可空(string):商户营业日
    /**
     * A primitive long, so it reads 0 until set. The code fixes no time unit or epoch, so producer
     * and readers must agree on one.
     */
    private long createTime;// -可空(long):交易时间
    /**
     * For Java serialization of a PayResponse to succeed when this is non-null, the referenced
     * object must be serializable too, which is why the nested ExtraParamsDTO implements
     * Serializable.
     */
    private ExtraParamsDTO extraParams;// -可空(ExtraParams):业务扩展参数
    /**
     * Being a primitive, this and each other int amount reads 0 when never set and can never hold
     * null. A missing amount and a zero amount therefore look the same to readers.
     */
    private int merReceivedAmount;// -可空(int):到账金额
    private String merchantCode;// -可空(string):商户唯一标识，平台生成的编码
    private int orderAmount;// -可空(int):订单金额
    /**
     * Like createTime, a long that reads 0 until set.
     */
    private long orderCloseTime;// -可空(long):订单关闭时间
    private String orderId;// -可空(string):中台订单号
    private String orderState;// -可空(string):订单状态
    private String orderTitle;// -可空(string):交易标题
    private int payAmount;// -可空(int):支付金额
    private String payChannel;// -可空(string):支付渠道代码
    private int platPreferAmount;// -可空(int):平台优惠
    private int preferenceAmount;// -可空(int):优惠
    private String productCode;// -可空(string):业务主键 payment
    private int recivedAmount;// -可空(int):收款金额
    private int refundableAmount;// -可空(int):可退金额
    private int refundedAmount;// -可空(int):已退金额
    private int royaltyAmount;// -可空(int):分帐金额(平台给商户) -优惠金额(商户给用户)
    private int settleAmount;// -可空(int):结算金额
    private String thirdOrderNo;// -可空(string):交易流水
    private String thirdUserId;// -可空(string):三方用户ID
    private int userPaidAmount;// -可空(int):支付金额
    /**
     * Stored apart from payChannel; nothing here relates the two, so either can be set without the
     * other.
     */
    private String realChannel;//可空(string):实际支付渠道

    /**
     * The getters and setters form JavaBean property pairs whose property names come from the
     * method names. Renaming a method changes the name any bean-based mapping uses.
     */
    public String getApplicationCode() {
        return applicationCode;
    }

    public String getBusinessDay() {
        return businessDay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ExtraParamsDTO getExtraParams() {
        return extraParams;
    }

    public int getMerReceivedAmount() {
        return merReceivedAmount;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public long getOrderCloseTime() {
        return orderCloseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public int getPlatPreferAmount() {
        return platPreferAmount;
    }

    public int getPreferenceAmount() {
        return preferenceAmount;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getRealChannel() {
        return realChannel;
    }

    /**
     * The property this pair exposes is spelled recivedAmount, and callers or mappings must use
     * that exact spelling.
     */
    public int getRecivedAmount() {
        return recivedAmount;
    }

    public int getRefundableAmount() {
        return refundableAmount;
    }

    public int getRefundedAmount() {
        return refundedAmount;
    }

    public int getRoyaltyAmount() {
        return royaltyAmount;
    }

    public int getSettleAmount() {
        return settleAmount;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public int getUserPaidAmount() {
        return userPaidAmount;
    }

    /**
     * Setters store any value as given, including null strings and negative amounts. No setter
     * checks ranges or keeps the amounts consistent with one another.
     */
    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setBusinessDay(String businessDay) {
        this.businessDay = businessDay;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Keeps the passed reference, so later changes made through that object's setters show up in
     * this response.
     */
    public void setExtraParams(ExtraParamsDTO extraParams) {
        this.extraParams = extraParams;
    }

    public void setMerReceivedAmount(int merReceivedAmount) {
        this.merReceivedAmount = merReceivedAmount;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCloseTime(long orderCloseTime) {
        this.orderCloseTime = orderCloseTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPlatPreferAmount(int platPreferAmount) {
        this.platPreferAmount = platPreferAmount;
    }

    public void setPreferenceAmount(int preferenceAmount) {
        this.preferenceAmount = preferenceAmount;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRealChannel(String realChannel) {
        this.realChannel = realChannel;
    }

    public void setRecivedAmount(int recivedAmount) {
        this.recivedAmount = recivedAmount;
    }

    public void setRefundableAmount(int refundableAmount) {
        this.refundableAmount = refundableAmount;
    }

    public void setRefundedAmount(int refundedAmount) {
        this.refundedAmount = refundedAmount;
    }

    public void setRoyaltyAmount(int royaltyAmount) {
        this.royaltyAmount = royaltyAmount;
    }

    public void setSettleAmount(int settleAmount) {
        this.settleAmount = settleAmount;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }

    public void setUserPaidAmount(int userPaidAmount) {
        this.userPaidAmount = userPaidAmount;
    }

    /**
     * Static, so it can be built without a PayResponse instance. It is Serializable so that a
     * PayResponse holding one can be serialized.
     */
    public static class ExtraParamsDTO implements Serializable {
        private String notifyUrl;//-可空(string)
        private String orderStr;//-可空(string)

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getOrderStr() {
            return orderStr;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }
    }
}
