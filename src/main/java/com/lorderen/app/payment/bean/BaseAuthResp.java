/*
 * isSuccess checks only code against 200; a body without code leaves it 0 and so reads as a
 * failure, whatever data holds.
 */
package com.lorderen.app.payment.bean;

/**
 * Envelope of the authorization server's answers: {"code":200,"msg":"...","data":...}; code 200
 * means success and data holds the token (or, on a configured auth path, a JSON string with
 * accessToken).
 */
public class BaseAuthResp<T> {
    public static final int SUCCESS = 200;
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
