package com.mpaas.mriver.integration.single;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the mPaaS SingleFragmentBase (not served): the fragment a mini program would be
 * drawn in. The renderer can't be had here, so it shows nothing; it holds the app id and params.
 */
public class SingleFragmentBase {

    public static class Main extends Fragment {
        private String appId;
        private Bundle params;
        private Bundle startParams;

        public void init(String appId, Bundle params, Bundle startParams) {
            this.appId = appId;
            this.params = params;
            this.startParams = startParams;
        }

        public String getAppId() {
            return appId;
        }

        public Bundle getParams() {
            return params;
        }

        public Bundle getStartParams() {
            return startParams;
        }
    }
}
