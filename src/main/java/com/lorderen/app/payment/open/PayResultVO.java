/*
 * Serializable, so it can be put into an Intent or Bundle as it is. It holds only code and msg,
 * and toString shows both for logs.
 */
package com.lorderen.app.payment.open;

import java.io.Serializable;

/**
 * 支付结果: code 9999 success, 1000 failed, 1002 timed out, 1003 cancelled, 3001 bad params.
 */
public class PayResultVO implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "PayResultVO{code=" + code + ", msg='" + msg + "'}";
    }
}
