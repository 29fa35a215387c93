/*
 * A plain holder for payment request strings: order number, prepay id, signature, nonce, timestamp
 * and app ids.
 */
package com.lorderen.app.xzjk.model.data;

public class WeChatRequest {
    public String backage;
    public String nonceStr;
    public String payOrderNo;
    public String prepayId;
    public String sign;
    public String timeStamp;
    public String wxAppId;
    public String wxPartnerId;
}
