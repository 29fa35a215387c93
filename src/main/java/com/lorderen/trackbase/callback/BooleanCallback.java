package com.lorderen.trackbase.callback;

/** One yes/no (or other single-value) answer. */
public interface BooleanCallback<T> {
    void callback(T value);
}
