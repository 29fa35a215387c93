package com.alipay.mobile.android.security.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alipay.mobile.android.security.upgrade.service.UpdatePackageManager;

import java.io.File;

/**
 * Stand-in for the mPaaS upgrade UpdateUtils (not served): hands a downloaded package to the
 * system installer.
 */
public class UpdateUtils {
    public static boolean installApk(String filePath) {
        Context context = UpdatePackageManager.getInstance().getContext();
        if (context == null || filePath == null || !new File(filePath).isFile()) {
            Log.w("UpdateUtils", "nothing to install: " + filePath);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w("UpdateUtils", "installer not started", e);
            return false;
        }
    }
}
