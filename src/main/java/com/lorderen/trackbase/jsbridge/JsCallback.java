/*
 * Has one method, so callers can hand in a lambda.
 */
package com.lorderen.trackbase.jsbridge;

/**
 * The answer channel of a call from a web page's JavaScript: the bridge that calls a
 * @JavascriptInterface method with it (JsApi.BDAppPay) hands it in and delivers what is responded
 * to the page.
 */
public interface JsCallback {
    void respond(String data);
}
