package com.baidu.idl.face.platform;

/**
 * Stand-in for the Baidu face SDK's FaceStatusNewEnum (not served): how a liveness run ended.
 * NoCameraDevice is the stand-in's own: there is no camera it can use.
 */
public enum FaceStatusNewEnum {
    OK, DetectRemindCodeTimeout, FaceLivenessActionCodeTimeout, NoCameraDevice
}
