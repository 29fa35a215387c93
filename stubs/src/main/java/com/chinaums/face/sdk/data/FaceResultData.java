package com.chinaums.face.sdk.data;

/**
 * Stand-in for the China UMS face SDK's FaceResultData (not served): a recognition result as the
 * SDK hands it to the host (as JSON).
 */
public class FaceResultData {
    public String respCode;
    public String respInfo;
    public String queryId;
    public String score;
    public String threshold;
    public String image;

    @Override
    public String toString() {
        return "FaceResultData{respCode=" + respCode + ", respInfo=" + respInfo + ", queryId=" + queryId + "}";
    }
}
