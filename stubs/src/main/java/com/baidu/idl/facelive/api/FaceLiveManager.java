package com.baidu.idl.facelive.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.LivenessResult;

/**
 * Stand-in for the Baidu face liveness SDK's FaceLiveManager (not served). Liveness needs the
 * camera device, which can't be had here: every run ends at once, on the main thread, with
 * NoCameraDevice and no image.
 */
public class FaceLiveManager {
    public static final String NO_CAMERA_MESSAGE = "无可用摄像头";

    /** Which camera a run would use. */
    public static class FaceConfig {
        private boolean openBackCamera;

        public boolean isOpenBackCamera() {
            return openBackCamera;
        }

        public void setOpenBackCamera(boolean openBackCamera) {
            this.openBackCamera = openBackCamera;
        }
    }

    private static final FaceLiveManager INSTANCE = new FaceLiveManager();

    private final FaceConfig faceConfig = new FaceConfig();

    public static FaceLiveManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    /**
     * Context and FaceConfig go unread here, unlike the SDK, which opens the chosen camera and
     * shows its capture screen.
     */
    public void startFaceLiveness(Context context, final LivenessCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onLivenessResult(new LivenessResult(FaceStatusNewEnum.NoCameraDevice, NO_CAMERA_MESSAGE, null)));
    }
}
