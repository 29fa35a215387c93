package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

/**
 * Stand-in for the JIGUANG verification SDK's VerifyListener (not served): the login token
 * (content) on success.
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject extras);
}
