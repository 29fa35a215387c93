/*
 * Callback interface that receives a PathSegment result through onResult.
 */
package com.lorderen.trackbase.callback;

/**
 * 接口回调
 */
public interface ResultCallback2 {
    void onResult(PathSegment segment);
}
