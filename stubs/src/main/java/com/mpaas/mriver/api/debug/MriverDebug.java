package com.mpaas.mriver.api.debug;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Stand-in for the mPaaS MriverDebug (not served): debugging a mini program from a scanned code
 * connects to the mPaaS IDE's debug server, which can't be had here, so nothing is started.
 */
public class MriverDebug {
    public static void debugAppByUri(Context context, Uri uri) {
        RVLogger.w("MriverDebug", "no debug server here; not debugging " + uri);
    }

    public static void debugAppByScan(Activity activity) {
        RVLogger.w("MriverDebug", "no debug server here; nothing to scan for");
    }
}
