package com.alipay.mobile.nebula.webview;

/**
 * Stand-in for the mPaaS Nebula APWebSettings (not served): the settings of an H5 page's web view.
 */
public interface APWebSettings {
    void setJavaScriptEnabled(boolean enabled);

    void setSavePassword(boolean save);

    void setSaveFormData(boolean save);

    boolean getAllowFileAccess();

    void setAllowFileAccess(boolean allow);

    boolean getDomStorageEnabled();

    void setDomStorageEnabled(boolean enabled);
}
