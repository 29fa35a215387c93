/*
 * Holds the fields of one payment channel entry: channel and product codes, card details, a
 * payType, and int and boolean fields such as icon, viewType, isSel and canUse. Unlike
 * CouponResponse and DiscountResponse it does not implement Serializable. Every member is a plain
 * accessor, so no rule about which entry is selected is enforced here.
 */
package com.lorderen.app.payment.bean.response;

public class PayChannelsResponse {
    private String channelCode;
    private String channelName;
    private String productCode;

    //支付方式必要信息
    private String cardNo;
    private String cardBankLogo;
    private String cardType;
    private String payType;
    /**
     * An int rather than a String like cardBankLogo; it reads 0 until setIcon is called.
     */
    private int icon;
    /**
     * Has no initializer, so it starts false. The accessors isSel() and setSel() follow JavaBeans
     * naming and expose a property called sel.
     */
    private boolean isSel;
    /**
     * Independent of isSel: nothing here prevents an entry whose canUse is false from being marked
     * selected.
     */
    private boolean canUse;
    private int viewType;
    private String showContent;
    /**
     * A general extra string whose meaning this class does not define.
     */
    private String param1;
    private String showType;

    public String getCardBankLogo() {
        return cardBankLogo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getIcon() {
        return icon;
    }

    public String getParam1() {
        return param1;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getShowType() {
        return showType;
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

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setCardBankLogo(String cardBankLogo) {
        this.cardBankLogo = cardBankLogo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
