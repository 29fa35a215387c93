package com.chinaums.face.sdk.callback;

/**
 * Part of the China UMS face SDK stand-in (not served): the answer of a face comparison with an
 * identity: code, message, score, the pass threshold and the query id.
 */
public interface FaceRecCallback {
    void onResult(String respCode, String respInfo, String score, String threshold, String queryId);
}
