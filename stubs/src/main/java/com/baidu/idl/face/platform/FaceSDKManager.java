package com.baidu.idl.face.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu face SDK's FaceSDKManager (not served). Initialising checks the face
 * licence with Baidu's licence service, which can't be had here, so it always refuses
 * (initFailure with LICENSE_NOT_VERIFIED) on the main thread.
 */
public class FaceSDKManager {
    public static final int LICENSE_NOT_VERIFIED = -1;

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * The licence id and file go unread here; the SDK verifies the licence with them.
     */
    public void initialize(Context context, String licenseId, String licenseFileName, final IInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.initFailure(LICENSE_NOT_VERIFIED, "人脸识别授权无法校验: no licence service here"));
    }
}
