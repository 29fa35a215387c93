/*
 * Holds the values for one order: order and merchant identity, two amounts, three times, coupon
 * and discount flags, a coupon count and two lists of PayChannelsResponse. It has no logic of its
 * own. Setters store values and list references as given, and getters hand them back, so callers
 * share any list they pass in.
 */
package com.lorderen.app.payment.bean.response;

import java.util.List;

public class CashierResponse {

    private String orderId;
    /**
     * orderAmount and realCost are separate longs and neither is derived from the other here, so a
     * caller that needs both must read both.
     */
    private long orderAmount;
    private String merchantName;
    private String merchantCode;
    /**
     * orderCloseTime, createTime and currentTime are plain longs with no unit fixed by this class,
     * and none is computed from another. Compare them only with values taken from the same
     * response.
     */
    private long orderCloseTime;
    private long createTime;
    private long currentTime;
    private long realCost;//可实付金额
    private String thirdUserId;
    private String quickPayChannelCode;//快捷支付渠道
    private String thirdOrderNo;
    private List<PayChannelsResponse> payChannels;//其他付款
    private String orderTitle;
    /**
     * The explicit false matches the primitive default. An instance that never sees
     * setCanUseDiscount or setCanUseCoupon reports false for both.
     */
    private boolean canUseDiscount = false;
    private boolean canUseCoupon = false;
    /**
     * Shares its element type with payChannels. Both lists are null until set, and the same
     * PayChannelsResponse objects may sit in both if a caller passes them to both setters.
     */
    private List<PayChannelsResponse> pays;
    /**
     * Starts at 0 like any unset int. No code here keeps it in step with canUseCoupon, so the two
     * can disagree.
     */
    private int canUseCouponCount = 0;


    public int getCanUseCouponCount() {
        return canUseCouponCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public long getOrderCloseTime() {
        return orderCloseTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public List<PayChannelsResponse> getPayChannels() {
        return payChannels;
    }

    public List<PayChannelsResponse> getPays() {
        return pays;
    }

    public String getQuickPayChannelCode() {
        return quickPayChannelCode;
    }

    public long getRealCost() {
        return realCost;
    }

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public String getThirdUserId() {
        return thirdUserId;
    }

    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public boolean isCanUseDiscount() {
        return canUseDiscount;
    }

    public void setCanUseCoupon(boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public void setCanUseCouponCount(int canUseCouponCount) {
        this.canUseCouponCount = canUseCouponCount;
    }

    public void setCanUseDiscount(boolean canUseDiscount) {
        this.canUseDiscount = canUseDiscount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOrderAmount(long orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCloseTime(long orderCloseTime) {
        this.orderCloseTime = orderCloseTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public void setPayChannels(List<PayChannelsResponse> payChannels) {
        this.payChannels = payChannels;
    }

    public void setPays(List<PayChannelsResponse> pays) {
        this.pays = pays;
    }

    public void setQuickPayChannelCode(String quickPayChannelCode) {
        this.quickPayChannelCode = quickPayChannelCode;
    }

    public void setRealCost(long realCost) {
        this.realCost = realCost;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public void setThirdUserId(String thirdUserId) {
        this.thirdUserId = thirdUserId;
    }
}
