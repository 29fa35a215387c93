package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JIGUANG verification SDK's JVerifyLoginBtClickCallback (not served): lets the
 * login go on after the host's check.
 */
public interface JVerifyLoginBtClickCallback {
    void login();
}
