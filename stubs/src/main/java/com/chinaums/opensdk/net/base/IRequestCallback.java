package com.chinaums.opensdk.net.base;

import android.content.Context;

/**
 * Stand-in for the China UMS open SDK's IRequestCallback (not served): how an action ended.
 */
public interface IRequestCallback {
    void onSuccess(Context context, BaseResponse response);

    void onError(Context context, String errCode, String errInfo, BaseResponse response);

    void onNetError(Context context, String errCode, String errInfo, int httpStatus);

    void onTimeout(Context context);
}
