package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JIGUANG verification SDK's AuthPageEventListener (not served): events of the
 * one-click login page.
 */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
