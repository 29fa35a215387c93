package com.lorderen.trackbase.pay;

/** A payment the pay platform prepared, for PayManager: which app pays it and its order string. */
public class PayRequest {
    /** "05" WeChat, "04" an Alipay mini program. */
    public String payType;
    /** For WeChat the JSON of its pay parameters; for the Alipay mini program the URL that opens it. */
    public String orderStr;
}
