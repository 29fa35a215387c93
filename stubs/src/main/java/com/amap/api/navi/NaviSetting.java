package com.amap.api.navi;

import android.content.Context;

/**
 * Stand-in for the AMap navigation SDK's NaviSetting (not served): records the privacy consent.
 */
public class NaviSetting {
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
