package com.baidu.idl.facelive.api.entity;

import com.baidu.idl.face.platform.FaceStatusNewEnum;

/**
 * Stand-in for the Baidu face liveness SDK's LivenessResult (not served): how a run ended and,
 * on success, the best face image (Base64).
 */
public class LivenessResult {
    private final FaceStatusNewEnum status;
    private final String message;
    private final String imageBase64;

    public LivenessResult(FaceStatusNewEnum status, String message, String imageBase64) {
        this.status = status;
        this.message = message;
        this.imageBase64 = imageBase64;
    }

    public FaceStatusNewEnum getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageBase64() {
        return imageBase64;
    }
}
