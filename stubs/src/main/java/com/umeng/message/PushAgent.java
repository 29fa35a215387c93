package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

/**
 * Stand-in for the Umeng push SDK's PushAgent (not served). Push goes through Umeng's push
 * service, which can't be had here: registering fails, and setting or deleting an alias answers
 * false, on the main thread.
 */
public class PushAgent {
    public static final String NOT_AVAILABLE = "推送不可用";

    private static final PushAgent INSTANCE = new PushAgent();

    private final Handler main = new Handler(Looper.getMainLooper());

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(final UPushRegisterCallback callback) {
        if (callback != null) {
            main.post(() -> callback.onFailure("-1", NOT_AVAILABLE));
        }
    }

    public void onAppStart() {
    }

    public void setAlias(String alias, String type, final UPushAliasCallback callback) {
        if (callback != null) {
            main.post(() -> callback.onMessage(false, NOT_AVAILABLE));
        }
    }

    public void deleteAlias(String alias, String type, final UPushAliasCallback callback) {
        if (callback != null) {
            main.post(() -> callback.onMessage(false, NOT_AVAILABLE));
        }
    }
}
