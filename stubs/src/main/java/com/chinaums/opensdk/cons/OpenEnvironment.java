package com.chinaums.opensdk.cons;

/**
 * Stand-in for the China UMS open SDK's OpenEnvironment (not served): which UMS open platform the
 * SDK talks to.
 */
public enum OpenEnvironment {
    PROD, UAT, TEST, DEV
}
