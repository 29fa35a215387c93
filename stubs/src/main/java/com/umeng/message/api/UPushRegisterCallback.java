package com.umeng.message.api;

/**
 * Stand-in for the Umeng push SDK's UPushRegisterCallback (not served).
 */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
