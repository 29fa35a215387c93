package com.lorderen.trackbase.jsbridge;

/** Answers a page's JS call with text (usually JSON). */
public interface JsCallback {
    void respond(String data);
}
