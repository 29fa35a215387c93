/*
 * Serializable record of one coupon: its identity, amount, activeTime and expiryTime, channel,
 * usability with a reason, and image and type fields. After these come three fields (viewType,
 * isSel and position) grouped apart from the rest. Every member is a plain getter or setter, so
 * selection and position change only when callers invoke setSel and setPosition.
 */
package com.lorderen.app.payment.bean.response;

import java.io.Serializable;

public class CouponResponse implements Serializable {
    private String couponNo;
    private String couponName;
    private long amount;
    /**
     * activeTime and expiryTime are longs whose unit and ordering are not checked here; nothing
     * stops expiryTime from preceding activeTime.
     */
    private long activeTime;
    private long expiryTime;
    private String couponChannel;
    /**
     * canUse and disableReason are independent: setting one neither clears nor fills the other.
     */
    private boolean canUse;
    private String disableReason;
    private String imgUrl;
    private String couponType;
    private String flowId;

    private int viewType;
    /**
     * Under JavaBeans naming, isSel() and setSel() expose this field as a property called sel,
     * although the field itself is named isSel. The explicit false equals the default.
     */
    private boolean isSel = false;
    /**
     * A plain int that reads 0 until setPosition is called, with no range check.
     */
    private int position;

    public long getActiveTime() {
        return activeTime;
    }

    public long getAmount() {
        return amount;
    }

    public String getCouponChannel() {
        return couponChannel;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getDisableReason() {
        return disableReason;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setCouponChannel(String couponChannel) {
        this.couponChannel = couponChannel;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setDisableReason(String disableReason) {
        this.disableReason = disableReason;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
