package com.lorderen.trackbase.callback2;

/** Hands a page's JS call its result, one item per call. */
public interface Observer2<T> {
    void onItem(T item);
}
