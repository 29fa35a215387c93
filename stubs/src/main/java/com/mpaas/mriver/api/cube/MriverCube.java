package com.mpaas.mriver.api.cube;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Stand-in for the mPaaS MriverCube (not served): the Cube card engine can't be had here, so a
 * Cube app id starts nothing.
 */
public class MriverCube {
    public static void startCubeApp(Activity activity, String appId, Bundle params, Bundle startParams) {
        RVLogger.w("MriverCube", "no Cube engine here; not starting " + appId);
    }
}
