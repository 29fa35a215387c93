package com.alibaba.ariver.app.api;

import android.os.Bundle;

/**
 * Stand-in for the mPaaS mini-program container's App (not served): one running mini program,
 * created by Mriver.startApp through RVMain.
 */
public interface App {
    String getAppId();

    Page getActivePage();

    void restartFromServer(Bundle startParams);
}
