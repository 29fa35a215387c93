package com.chinaums.opensdk.net.http;

import android.content.Context;

/**
 * Stand-in for the China UMS open SDK's IHttpRequestCallback (not served): an HTTP exchange that
 * got an answer, or failed.
 */
public interface IHttpRequestCallback {
    void onSuccess(Context context, HttpResponse response);

    void onException(Context context, Exception e);
}
