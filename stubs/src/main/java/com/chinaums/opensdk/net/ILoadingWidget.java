package com.chinaums.opensdk.net;

import android.content.Context;

/**
 * Stand-in for the China UMS open SDK's ILoadingWidget (not served): shows and hides the loading sign while a request runs.
 */
public interface ILoadingWidget {
    void showLoading(Context context);

    void hideLoading(Context context);
}
