package com.chinaums.face.sdk.data;

/**
 * Stand-in for the China UMS face SDK's FaceComparisonData (not served): the host's request to
 * compare a face with an identity: identifyType "0" (user enters the identity), "1" (check the
 * given identity first) or "2" (use it as given); needImage "1" to get the face image back.
 */
public class FaceComparisonData {
    public String identifyType;
    public String idCardNo;
    public String realName;
    public String needImage;

    @Override
    public String toString() {
        return "FaceComparisonData{identifyType=" + identifyType + ", needImage=" + needImage + "}";
    }
}
