/*
 * Finds the UC web core's libwebviewuc.so and starts UC initialization through the UC5 setup
 * class. getWebViewCoreSoPath first takes a manually supplied so path from MRUCServiceSetup.
 * Failing that, it searches the versioned so directory, then the whole uc directory under the
 * private h5container dir, and otherwise falls back to the versioned lib directory. triggerInit
 * hands the work to MRUCServiceSetup.init with MRDefaultUC5Setup as the setup class.
 */
package com.mpaas.mriver.uc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.nebulaucsdk.UcSdkConstants;
import com.mpaas.mriver.nebula.api.uc.MRUCInitCallback;

import java.io.File;

public class MRDefaultUC5InitChooser implements MRUCInitChooserProxy {

    private static final String TAG = "MRDefaultUCInitChooser";

    @Override
    public String getWebViewCoreSoPath() {
        String corePath = null;
        try {
            Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            File h5ContainerDir = context.getDir("h5container", Context.MODE_PRIVATE);
            File ucDir = new File(h5ContainerDir, "uc/" + UcSdkConstants.UC_VERSION + "/so");
            File libDir = new File(ucDir, "/lib");
            // Default result is <h5container>/uc/<UC_VERSION>/so/lib; it is returned when neither
            // search below finds the library.
            corePath = libDir.getAbsolutePath();

            try {
                // This manual path is used only if it is non-empty and getSpecialFilePath finds
                // libwebviewuc.so under it. In that case v8SoPath itself is returned, not the
                // parent folder of a found file as in the searches below.
                String v8SoPath = MRUCServiceSetup.getWebViewSoPath();

                //1.没有手动更新v8.so
                if (TextUtils.isEmpty(v8SoPath) || TextUtils.isEmpty(MRUCServiceSetup.getSpecialFilePath(new File(MRUCServiceSetup.getWebViewSoPath()), "libwebviewuc.so", true))) {
                    RVLogger.d(TAG, "v8 so not exist, continue search soDir");
                    ////2.查找soDir目录下，是否有v8.so
                    String soPath = MRUCServiceSetup.getSpecialFilePath(ucDir, "libwebviewuc.so", true);
                    if (!TextUtils.isEmpty(soPath)) {
                        // A hit yields the folder that contains the file, e.g. a match at
                        // .../so/x/libwebviewuc.so gives .../so/x.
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
                } else {
                    RVLogger.d(TAG, "v8 so path:" + v8SoPath);
                    return v8SoPath;
                }
            } catch (Exception e) {
                // A failure during the search leaves corePath at whatever it last held, so the
                // default lib path can still be returned.
                RVLogger.e(TAG, "catch exception ", e);
            }

            RVLogger.d(TAG, "getWebViewCoreSoPath : " + corePath);
        } catch (Exception e) {
            RVLogger.e(TAG, "catch exception ", e);
            // Failures before the search, such as getting the context or the private dir, yield
            // null instead of a path.
            return null;
        }

        return corePath;
    }

    @Override
    public int getUCInitMode() {
        return 0;
    }

    @Override
    public boolean triggerInit(Context context, boolean enableHA, Bundle config, int upgradeStrategy, MRUCInitCallback listener) {
        // context is not used here; the UC5 setup class passed in decides how the core is started.
        boolean result = MRUCServiceSetup.init(MRDefaultUC5Setup.class, enableHA, config, upgradeStrategy, listener);
        return result;
    }
}
