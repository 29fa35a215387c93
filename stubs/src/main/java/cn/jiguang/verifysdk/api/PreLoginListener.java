package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/**
 * Stand-in for the JIGUANG verification SDK's PreLoginListener (not served).
 */
public interface PreLoginListener {
    void onResult(int code, String message, JSONObject extras);
}
