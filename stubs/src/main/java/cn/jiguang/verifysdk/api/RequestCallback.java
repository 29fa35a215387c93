package cn.jiguang.verifysdk.api;

/**
 * Stand-in for the JIGUANG verification SDK's RequestCallback (not served).
 */
public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
