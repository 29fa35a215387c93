/*
 * A process-wide singleton that hands liveness capture to the library's own manager and reads the
 * captured image from its result. It keeps no state of its own.
 */
package com.lorderen.trackbase.net;

import android.app.Activity;

import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.callback.LivenessCallback;
import com.baidu.idl.facelive.api.entity.LivenessResult;

/** Runs the liveness capture of the face library for the face screens. */
public class FaceLivenessManager {
    private static final FaceLivenessManager INSTANCE = new FaceLivenessManager();

    public static FaceLivenessManager getInstance() {
        return INSTANCE;
    }

    public void startLiveness(Activity activity, LivenessCallback callback) {
        // The callback goes to the library unchanged, so results reach the caller directly.
        FaceLiveManager.getInstance().startFaceLiveness(activity, callback);
    }

    /** The captured face (Base64) of a successful run, null otherwise. */
    public String getImageBase64(LivenessResult result) {
        // Reads the image straight from the result object that the callback delivered.
        return result.getImageBase64();
    }
}
