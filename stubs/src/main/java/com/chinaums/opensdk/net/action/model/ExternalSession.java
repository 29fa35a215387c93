package com.chinaums.opensdk.net.action.model;

/**
 * Stand-in for the China UMS open SDK's ExternalSession (not served): a session the host already
 * holds and hands to the SDK.
 */
public class ExternalSession {
    public String sessionId;
    public String userId;
}
