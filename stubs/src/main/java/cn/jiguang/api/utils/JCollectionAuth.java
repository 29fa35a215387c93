package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for the JIGUANG SDK's JCollectionAuth (not served): records whether the user allowed
 * data collection. The stand-in collects nothing either way.
 */
public class JCollectionAuth {
    private static volatile boolean auth;

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
