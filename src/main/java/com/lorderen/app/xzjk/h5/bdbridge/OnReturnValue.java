/*
 * BDWebView calls onValue on the main thread, once per answer.
 */
package com.lorderen.app.xzjk.h5.bdbridge;

/** Where {@link BDWebView} hands the app the answer of a handler that it called in the page. */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
