package com.alibaba.ariver.app.api;

/**
 * Stand-in for the mPaaS container's EntryInfo (not served): what a splash view shows while a
 * mini program loads.
 */
public class EntryInfo {
    public String appName;
    public String iconUrl;
    public String slogan;
}
