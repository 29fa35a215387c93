/*
 * Serializable request that bundles order identifiers, user identifiers, client fields and two
 * nested lists: couponInfos of CouponInfo and mixPayList of PayChannel. A caller builds CouponInfo
 * and PayChannel instances, collects them into lists and hands those lists to the setters, and the
 * request keeps the same list objects. Nothing here checks that the fields agree with each other
 * or that the lists are non-null.
 */
package com.lorderen.app.payment.bean.request;

import java.io.Serializable;
import java.util.List;

public class PayRequest implements Serializable {

    private String productCode;
    private String orderSign;
    private String orderId;
    private String thirdUseId;
    private String openId;
    /**
     * Starts as "Android", and payClientVersion starts as "1.6"; the setters overwrite both.
     */
    private String clientType = "Android";
    private String payClientVersion = "1.6";
    private String subAppId;
    /**
     * Null until setCouponInfos runs. The getter then returns that same list, so edits made
     * through either reference are seen by both.
     */
    private List<CouponInfo> couponInfos;
    /**
     * Shared the same way as couponInfos: setMixPayList stores the caller's list itself, not a
     * copy.
     */
    private List<PayChannel> mixPayList;
    /**
     * Held as a single String; this class does not parse any structure inside it.
     */
    private String extraParams;

    public String getClientType() {
        return clientType;
    }

    public List<CouponInfo> getCouponInfos() {
        return couponInfos;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public List<PayChannel> getMixPayList() {
        return mixPayList;
    }

    public String getOpenId() {
        return openId;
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

    public String getProductCode() {
        return productCode;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public String getThirdUseId() {
        return thirdUseId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCouponInfos(List<CouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public void setMixPayList(List<PayChannel> mixPayList) {
        this.mixPayList = mixPayList;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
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

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSubAppId(String subAppId) {
        this.subAppId = subAppId;
    }

    public void setThirdUseId(String thirdUseId) {
        this.thirdUseId = thirdUseId;
    }

    /**
     * A static nested type, so an instance holds no reference to an enclosing PayRequest and can
     * be created on its own. It implements Serializable so its instances in couponInfos can be
     * serialized along with the request.
     */
    public static class CouponInfo implements Serializable {

        private String couponNo;
        private String couponName;
        private long amount;
        private String couponChannel;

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

        public void setAmount(long amount) {
            this.amount = amount;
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
    }

    /**
     * Static and Serializable for the same reasons as CouponInfo. Each element of mixPayList pairs
     * a long amount with payType, realChannel and a payInfoExtraParams string.
     */
    public static class PayChannel implements Serializable {
        private long amount;
        private String payInfoExtraParams;
        private String payType;
        private String realChannel;

        public long getAmount() {
            return amount;
        }

        public String getPayInfoExtraParams() {
            return payInfoExtraParams;
        }

        public String getPayType() {
            return payType;
        }

        public String getRealChannel() {
            return realChannel;
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public void setPayInfoExtraParams(String payInfoExtraParams) {
            this.payInfoExtraParams = payInfoExtraParams;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setRealChannel(String realChannel) {
            this.realChannel = realChannel;
        }
    }

}
