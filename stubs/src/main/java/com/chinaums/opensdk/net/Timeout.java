package com.chinaums.opensdk.net;

/**
 * Stand-in for the China UMS open SDK's Timeout (not served): how long a request may take, in
 * milliseconds.
 */
public enum Timeout {
    FAST(10000), NORMAL(30000), SLOW(60000);

    private final int value;

    Timeout(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
