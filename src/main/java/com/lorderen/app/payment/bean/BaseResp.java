/*
 * Same shape as BaseAuthResp but with the payment server's success code; an answer missing code
 * leaves it 0 and fails isSuccess.
 */
package com.lorderen.app.payment.bean;

import com.lorderen.app.payment.constant.CommonConstant;

/**
 * Envelope of every payment-server answer: {"code":9999,"msg":"...","data":...}; code 9999
 * (CommonConstant.SUCCESS) means success and data holds the result.
 */
public class BaseResp<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == CommonConstant.SUCCESS;
    }
}
