package com.chinaums.opensdk.net;

import android.content.Context;

/**
 * Stand-in for the China UMS open SDK's IProcessSessionInvalid (not served): what the host does when the server says the session expired.
 */
public interface IProcessSessionInvalid {
    void processSessionInvalid(Context context);
}
