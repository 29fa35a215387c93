package com.chinaums.opensdk.net.action.model;

import com.chinaums.opensdk.manager.OpenNetManager;

/**
 * Stand-in for the China UMS open SDK's ClientInfoBean (not served): who the client is, as
 * OpenNetManager is configured.
 */
public class ClientInfoBean {
    public String clientId;
    public String clientVersion;
    public String clientType;

    public ClientInfoBean() {
        OpenNetManager manager = OpenNetManager.getInstance();
        clientId = manager.getClientId();
        clientVersion = manager.getClientVersion();
        clientType = manager.getClientType();
    }
}
