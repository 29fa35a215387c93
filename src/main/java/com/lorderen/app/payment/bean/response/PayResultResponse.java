/*
 * Carries a payment result as a plain mutable bean, with the same kinds of fields as the
 * pay-request result plus discount totals, lists of applied activities and coupons, a serial
 * number, a current time, a channel name and a failure reason. Each field has one getter and one
 * setter that read or store it with no checks or derived values. Three static nested types
 * describe extension parameters, activity entries and coupon entries. The outer type holds them by
 * reference, and none of these four types implements Serializable.
 */
package com.lorderen.app.payment.bean.response;

import java.util.List;

/**
 * 支付结果
 */
public class PayResultResponse {

    /**
     * A primitive int that reads 0 when unset and cannot be null. No code here checks that it
     * equals the sum of the amount fields in activityModelList.
     */
    private int activityDiscountAmount;//-可空(int):满减活动金额
    /**
     * Null until set, not an empty list, so callers iterating it must check for null first.
     */
    private List<ActivityModelListDTO> activityModelList;//-可空(List<ActivityModelListDTO>):满减优惠集合
    private String applicationCode;//-可空(string):应用标识,必须唯一,用户维度
    private String businessDay;//-可空(string):商户营业日
    /**
     * Reads 0 when unset. Nothing here ties it to the amounts in couponModelList.
     */
    private int couponDiscountAmount;//-可空(int):优惠券金额
    /**
     * Null until set, like activityModelList.
     */
    private List<CouponModelListDTO> couponModelList;//-可空(List<CouponModelListDTO>):优惠券集合
    private long createTime;//-可空(long):交易时间
    /**
     * A long that is 0 until set. Nothing here fills it from the clock, so it holds only what the
     * producer stored.
     */
    private long currentTime;//-可空(long):当前时间
    /**
     * Typed as this class's own ExtraParamsDTO, which is a separate type from
     * PayResponse.ExtraParamsDTO. Moving data between the two takes a field-by-field copy.
     */
    private ExtraParamsDTO extraParams;//-可空(ExtraParams):业务扩展参数
    private int merReceivedAmount;//-可空(int):到账金额
    private String merchantCode;//-可空(string):商户唯一标识，平台生成的编码
    private String operationType;//-可空(string):业务类型
    private int orderAmount;//-可空(int):订单金额
    private long orderCloseTime;//-可空(long):订单关闭时间
    private String orderId;//-可空(string):中台订单号
    private String orderState;//-可空(string):订单状态
    private String orderTitle;//-可空(string):交易标题
    private int payAmount;//-可空(int):支付金额
    private String payChannel;//-可空(string):支付渠道代码
    /**
     * Held apart from orderId and thirdOrderNo; no code here links the three.
     */
    private String paymentSerno;//-可空(string):支付流水号
    private int platPreferAmount;//-可空(int):平台优惠金额
    private int preferenceAmount;//-可空(int):优惠金额
    private String productCode;//-可空(string):业务主键 (payment)
    private int recivedAmount;//-可空(int):收款金额
    private int refundableAmount;//-可空(int):可退金额
    private int refundedAmount;//-可空(int):已退金额
    private int royaltyAmount;//-可空(int):分帐金额(平台给商户) -优惠金额(商户给用户)
    private int settleAmount;//-可空(int):结算金额
    private String thirdOrderNo;//-可空(string):第三方单号
    private String thirdUserId;//-可空(string):第三方用户id
    private int userPaidAmount;//-可空(int):用户支付金额
    private String realChannel;//可空(string):实际支付渠道
    /**
     * Stored independently of realChannel; setting one neither fills nor checks the other.
     */
    private String realChannelName;//可空(string):实际支付渠道名称
    /**
     * The only field with an initializer, so it reads as the empty string rather than null until
     * set. setReason still accepts null and stores it.
     */
    private String reason = "";//支付失败的原因

    /**
     * The getter and setter pairs define JavaBean properties by method name. Renaming a method
     * renames the property for any bean-based mapping.
     */
    public int getActivityDiscountAmount() {
        return activityDiscountAmount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes alter this
     * response's list.
     */
    public List<ActivityModelListDTO> getActivityModelList() {
        return activityModelList;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public String getBusinessDay() {
        return businessDay;
    }

    public int getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public List<CouponModelListDTO> getCouponModelList() {
        return couponModelList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCurrentTime() {
        return currentTime;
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

    public String getOperationType() {
        return operationType;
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

    public String getPaymentSerno() {
        return paymentSerno;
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

    public String getRealChannelName() {
        return realChannelName;
    }

    public String getReason() {
        return reason;
    }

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

    public void setActivityDiscountAmount(int activityDiscountAmount) {
        this.activityDiscountAmount = activityDiscountAmount;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear here; passing null
     * restores the unset state.
     */
    public void setActivityModelList(List<ActivityModelListDTO> activityModelList) {
        this.activityModelList = activityModelList;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public void setBusinessDay(String businessDay) {
        this.businessDay = businessDay;
    }

    public void setCouponDiscountAmount(int couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    /**
     * Stores the reference as given, the same as setActivityModelList.
     */
    public void setCouponModelList(List<CouponModelListDTO> couponModelList) {
        this.couponModelList = couponModelList;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setExtraParams(ExtraParamsDTO extraParams) {
        this.extraParams = extraParams;
    }

    public void setMerReceivedAmount(int merReceivedAmount) {
        this.merReceivedAmount = merReceivedAmount;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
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

    public void setPaymentSerno(String paymentSerno) {
        this.paymentSerno = paymentSerno;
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

    public void setRealChannelName(String realChannelName) {
        this.realChannelName = realChannelName;
    }

    public void setReason(String reason) {
        this.reason = reason;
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
     * Adds channelPreferAmount to the pay-request extension fields. It is held as a String, unlike
     * the int amounts of the outer class, so numeric use needs parsing by the caller, and a
     * non-numeric value is kept as it is.
     */
    public static class ExtraParamsDTO {
        private String channelPreferAmount;//-可空(string)
        private String notifyUrl;//-可空(string)
        private String orderStr;//-可空(string)

        public String getChannelPreferAmount() {
            return channelPreferAmount;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getOrderStr() {
            return orderStr;
        }

        public void setChannelPreferAmount(String channelPreferAmount) {
            this.channelPreferAmount = channelPreferAmount;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }
    }

    /**
     * One entry of activityModelList. Its amount reads 0 when unset, and state is free text with
     * no set of allowed values checked here.
     */
    public static class ActivityModelListDTO {
        private String activityId;//-可空(string)
        private String activityName;//-可空(string)
        private int amount;//-可空(int)
        private String state;//-可空(string)

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public int getAmount() {
            return amount;
        }

        public String getState() {
            return state;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * One entry of couponModelList. As with activities, amount is a primitive int that defaults to
     * 0, and couponNo, desc and state are stored as given with no format check.
     */
    public static class CouponModelListDTO {
        private int amount;//-可空(int)
        private String couponName;//-可空(string)
        private String couponNo;//-可空(string)
        private String desc;//-可空(string)
        private String state;//-可空(string)

        public int getAmount() {
            return amount;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getDesc() {
            return desc;
        }

        public String getState() {
            return state;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
