/*
 * Callbacks that a login flow uses to report success with a JSON string, cancellation, or an
 * error.
 */
package com.lorderen.app.xzjk.login;

public interface OtherLoginResult {
    /**
     * 登录成功
     */
    void onSuccess(String jsonString);

    /**
     * 登录取消
     */
    void onCancel();

    /**
     * 登录错误
     */
    void onError();
}
