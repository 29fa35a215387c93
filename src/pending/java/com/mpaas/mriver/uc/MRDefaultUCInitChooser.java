/*
 * Finds the directory that holds libwebviewuc.so, starts UC initialization through
 * MRDefaultUCSetup, and announces the outcome. getWebViewCoreSoPath keeps the versioned lib
 * directory if it holds the library. Otherwise it searches the versioned so directory, then the
 * whole uc directory under the private h5container dir. triggerInit stores the init result in
 * MRUCService.ucReady and sends it in a local broadcast.
 */
package com.mpaas.mriver.uc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.nebulaucsdk.UcSdkConstants;
import com.mpaas.mriver.nebula.api.uc.MRUCInitCallback;
import com.mpaas.mriver.nebula.api.uc.MRUCService;

import java.io.File;

public class MRDefaultUCInitChooser implements MRUCInitChooserProxy {

    private static final String TAG = "MRDefaultUCInitChooser";

    @Override
    public String getWebViewCoreSoPath() {
        String corePath = null;
        try {
            Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            File h5ContainerDir = context.getDir("h5container", Context.MODE_PRIVATE);
            File ucDir = new File(h5ContainerDir, "uc/" + UcSdkConstants.UC_VERSION + "/so");
            File libDir = new File(ucDir, "/lib");
            // Default answer is <h5container>/uc/<UC_VERSION>/so/lib. It is kept when the lib
            // directory already has the library or when every search misses.
            corePath = libDir.getAbsolutePath();

            try {
                //1.lib目录下没有v8.so
                if (TextUtils.isEmpty(MRUCServiceSetup.getSpecialFilePath(libDir, "libwebviewuc.so", true))) {
                    RVLogger.d(TAG, "v8 so not exist, continue search soDir");
                    ////2.查找soDir目录下，是否有v8.so
                    String soPath = MRUCServiceSetup.getSpecialFilePath(ucDir, "libwebviewuc.so", true);
                    if (!TextUtils.isEmpty(soPath)) {
                        // The parent folder of the found file becomes the result, not the file
                        // path itself.
                        libDir = new File(soPath).getParentFile();
                        corePath = libDir.getAbsolutePath();
                    } else {
                        ////3.查找h5Container目录下，是否有v8.so
                        RVLogger.d(TAG, "v8 so not exist, continue search h5container");
                        soPath = MRUCServiceSetup.getSpecialFilePath(new File(h5ContainerDir, "uc"), "libwebviewuc.so", true);
                        if (!TextUtils.isEmpty(soPath)) {
                            libDir = new File(soPath).getParentFile();
                            corePath = libDir.getAbsolutePath();
                        }
                    }
                }
            } catch (Exception e) {
                // On a search failure the last assigned corePath is still logged and returned.
                RVLogger.e(TAG, "catch exception ", e);
            }

            RVLogger.d(TAG, "getWebViewCoreSoPath : " + corePath);
        } catch (Exception e) {
            RVLogger.e(TAG, "catch exception ", e);
            // Errors while getting the context or the private directory give null.
            return null;
        }

        return corePath;
    }

    @Override
    public boolean triggerInit(final Context context, boolean enableHA, Bundle config, int upgradeStrategy, MRUCInitCallback listener) {
        // result is the return value of MRUCServiceSetup.init; it is broadcast and stored whether
        // it is true or false.
        boolean result = MRUCServiceSetup.init(MRDefaultUCSetup.class, enableHA, config, upgradeStrategy, listener);

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
        Intent ucNotificationStart = new Intent("mr_action_uc_init_finish");
        ucNotificationStart.putExtra("result", result);
        RVLogger.d("MRUCService", "result " + result);
        // ucReady is updated before the broadcast, so a receiver that reads it sees the same value
        // as the result extra.
        MRUCService.ucReady = result;
        localBroadcastManager.sendBroadcast(ucNotificationStart);
        return result;
    }

    @Override
    public int getUCInitMode() {
        return 0;
    }

}
