/*
 * Plain holder for a title and desc, a coupon's amount, title and description, and an int type.
 * Getters and setters copy values in and out unchanged, and nothing ties the fields to each other.
 */
package com.lorderen.app.payment.bean.response;

public class AdsBean {

    private String title;
    /**
     * Primitive long, so it reads 0 when never set, the same as a genuine zero amount.
     */
    private long couponAmount;
    private String couponTitle;
    private String couponDesc;
    private String desc;
    /**
     * An int code whose meanings this class does not define; it reads 0 when never set.
     */
    private int type;

    public long getCouponAmount() {
        return couponAmount;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCouponAmount(long couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
