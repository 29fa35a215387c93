package com.umeng.message.api;

/**
 * Stand-in for the Umeng push SDK's UPushAliasCallback (not served).
 */
public interface UPushAliasCallback {
    void onMessage(boolean success, String message);
}
