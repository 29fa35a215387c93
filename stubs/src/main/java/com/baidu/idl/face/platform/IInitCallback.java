package com.baidu.idl.face.platform;

/**
 * Part of the Baidu face SDK stand-in (not served): how FaceSDKManager.initialize ended.
 */
public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
