/*
 * A single shared instance whose initialize runs the library's init. It passes success or failure
 * to a ResultCallback as UmsFaceSdk codes with a message.
 */
package com.lorderen.trackbase.net;

import android.content.Context;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.IInitCallback;
import com.chinaums.face.sdk.UmsFaceSdk;
import com.chinaums.face.sdk.callback.ResultCallback;
import com.chinaums.face.sdk.config.Common;

/**
 * Starts the face library with the licence id UmsFaceSdk.init stored; its licence check decides
 * the init result: "0000" when the licence is verified, "9999" with the library's reason otherwise.
 */
public class FaceSdkInitializer {
    /** The face licence file the library reads from the app's assets. */
    public static final String LICENSE_FILE_NAME = "idl-license.face-android";

    private static final FaceSdkInitializer INSTANCE = new FaceSdkInitializer();

    public static FaceSdkInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, final ResultCallback callback) {
        // The library reports back asynchronously through IInitCallback, so the result arrives
        // after initialize returns.
        FaceSDKManager.getInstance().initialize(context, Common.faceLicenseId, LICENSE_FILE_NAME, new IInitCallback() {
            @Override
            public void initSuccess() {
                // A null callback is allowed: initialization still runs and its result is dropped.
                if (callback != null) {
                    callback.onResult(UmsFaceSdk.SUCCESS_CODE, "初始化成功");
                }
            }

            @Override
            public void initFailure(int errCode, String errMsg) {
                if (callback != null) {
                    // The failure text carries the library's own code in parentheses, then its
                    // message, so the caller can show or log the exact reason.
                    callback.onResult(UmsFaceSdk.ERROR_CODE, "人脸识别初始化失败(" + errCode + "):" + errMsg);
                }
            }
        });
    }
}
