package com.chinaums.face.sdk.data;

/**
 * Stand-in for the China UMS face SDK's ErrorData (not served): a failure as the SDK hands it to
 * the host (as JSON).
 */
public class ErrorData {
    public String respCode;
    public String respInfo;

    public ErrorData() {
    }

    public ErrorData(String respCode, String respInfo) {
        this.respCode = respCode;
        this.respInfo = respInfo;
    }
}
