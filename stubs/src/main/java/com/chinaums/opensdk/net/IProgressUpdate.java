package com.chinaums.opensdk.net;

/**
 * Stand-in for the China UMS open SDK's IProgressUpdate (not served): told how far an upload or download got.
 */
public interface IProgressUpdate {
    void onProgressUpdate(long done, long total);
}
