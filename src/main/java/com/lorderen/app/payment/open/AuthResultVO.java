/*
 * Plain holder of code, msg and data, with setters for the producer and getters for the callback.
 */
package com.lorderen.app.payment.open;

/**
 * 授权结果: code 9999 with the token in data, or a failure code with a message.
 */
public class AuthResultVO {
    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Leaves data out, so logging a result does not print the token it carries.
     */
    @Override
    public String toString() {
        return "AuthResultVO{code=" + code + ", msg='" + msg + "'}";
    }
}
