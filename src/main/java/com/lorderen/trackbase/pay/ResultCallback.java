/*
 * Declares the single callback, which receives a result text and a message text.
 */
package com.lorderen.trackbase.pay;

/** Hears from PayManager when a payment request could not be handed to the paying app. */
public interface ResultCallback {
    void onResult(String result, String msg);
}
