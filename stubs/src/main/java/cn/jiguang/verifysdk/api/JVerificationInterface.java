package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the JIGUANG verification SDK's JVerificationInterface (not served). One-click
 * login asks the carrier's number service through JIGUANG's servers, a sign-in service that
 * can't be had here: init answers NOT_AVAILABLE, it never counts as initialised or enabled, and
 * pre-login and login answer NOT_AVAILABLE with no token (callers fall back to the SMS login).
 * Settings are only recorded. Answers arrive on the main thread.
 */
public class JVerificationInterface {
    public static final int NOT_AVAILABLE = -1;
    public static final String NOT_AVAILABLE_MESSAGE = "一键登录不可用";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean debugMode;
    private static volatile boolean locationEnabled = true;
    private static volatile boolean secureControl = true;
    private static volatile JVerifyUIConfig customUIConfig;

    public static void init(Context context, final RequestCallback<String> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE));
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setLocationEanable(Context context, boolean enabled) {
        locationEnabled = enabled;
    }

    public static void setSecureControl(Context context, boolean enabled) {
        secureControl = enabled;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        customUIConfig = config;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return customUIConfig;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null));
        }
    }

    /**
     * The settings are ignored here, so their page event listener is never called; the JIGUANG SDK
     * reports the login page's events to that listener.
     */
    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null, null));
        }
    }

    /**
     * Does nothing here, while the JIGUANG SDK closes the one-click login page that is showing.
     */
    public static void dismissLoginAuthActivity() {
    }
}
