/*
 * Lets a method typed with Observer2 answer through onItem, which forwards to complete, the same
 * path that complete itself takes.
 */
package com.lorderen.app.xzjk.h5.bdbridge;

import com.lorderen.trackbase.callback2.Observer2;

/**
 * Where a JS object's method, called by a page script through {@link BDWebView}, hands its answer
 * back to that script. It is also the Observer2 the JSAPI_* objects take: onItem completes the call.
 */
public interface CompletionHandler<T> extends Observer2<T> {
    void complete(T retValue);

    @Override
    default void onItem(T item) {
        complete(item);
    }
}
