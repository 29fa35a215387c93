package com.baidu.idl.facelive.api.callback;

import com.baidu.idl.facelive.api.entity.LivenessResult;

/**
 * Stand-in for the Baidu face liveness SDK's LivenessCallback (not served).
 */
public interface LivenessCallback {
    void onLivenessResult(LivenessResult result);

    void onLivenessCancle();
}
