package io.dcloud.feature.uniapp.common;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the DCloud uni-app UniModule (not served): a native module that the uni-app
 * runtime, the host program, creates and hands the instance it serves (mWXSDKInstance) before
 * pages call its @UniJSMethod methods; results of activities it starts come to onActivityResult.
 */
public class UniModule {

    /** The page instance a module serves, as the runtime hands it over. */
    public static class SDKInstance {
        private final Context context;

        public SDKInstance(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    public SDKInstance mWXSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
