package com.chinaums.opensdk.net;

import android.content.Context;

/**
 * Stand-in for the China UMS open SDK's IProcessLoginTimeout (not served): what the host does when the login timed out.
 */
public interface IProcessLoginTimeout {
    void processLoginTimeout(Context context);
}
