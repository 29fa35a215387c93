package com.chinaums.face.sdk.callback;

/**
 * Part of the China UMS face SDK stand-in (not served): the answer of a face action (bind,
 * identify, match, update): the response code ("0000" for success), its message and the face
 * token the server gave, if any.
 */
public interface BindCallback {
    void onResult(String respCode, String respInfo, String token);
}
