package com.chinaums.opensdk.net;

import android.content.Context;

/**
 * Stand-in for the China UMS open SDK's IProcessUserInvalid (not served): what the host does when the server says the account is no longer valid.
 */
public interface IProcessUserInvalid {
    void processUserInvalid(Context context);
}
