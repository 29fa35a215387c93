package com.chinaums.face.sdk.callback;

/**
 * Stand-in for the China UMS face SDK's RecResultCallback (not served): a recognition result as
 * JSON (FaceResultData or ErrorData).
 */
public interface RecResultCallback {
    void onResult(String result);
}
