/*
 * Configures and starts the UC U4 web engine once per process and reports the result through a
 * SetupCallback. init calls initCore, which returns at once while the static sUcInited flag is
 * set. Otherwise it sets the flag, applies GlobalSettings, routes UC logs into RVLogger and starts
 * a U4Engine initializer with the key from getUCKey. The initializer client records the compressed
 * core path later read by getCoreZipFilePath and forwards success with the running core's lib
 * path. On failure it clears sUcInited and MRUCService.ucReady so init can run again.
 */
package com.mpaas.mriver.uc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVKernelUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.nebulaucsdk.UcSdkConstants;
import com.mpaas.mriver.nebula.api.uc.MRUCService;
import com.mpaas.mriver.uc.webview.UCWebView;
import com.uc.webview.base.UCKnownException;
import com.uc.webview.base.klog.ILogger;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.GlobalSettings;
import com.uc.webview.export.extension.IRunningCoreInfo;
import com.uc.webview.export.extension.SettingKeys;
import com.uc.webview.export.extension.U4Engine;

import java.io.File;

public class MRDefaultUC5Setup implements MRUCSetupProxy {

    private static final String TAG = "MRUCServiceSetup";

    /**
     * Cached key. Only a non-empty value short-circuits getUCKey, so an empty cached value makes
     * the lookup run again.
     */
    private static String gUCKey = null;

    /**
     * Absolute path of the compressed core file seen in onExtractStart; it stays empty until
     * extraction starts.
     */
    private static String s7zPath = "";

    /**
     * Set before the engine starts and cleared only in onFailed, so a later init during start-up
     * or after success does nothing.
     */
    public static boolean sUcInited = false;

    /*
     * 获取UC授权key：缓存值、代理提供的key，或 manifest meta-data 中的 UCSDKAppKey
     */
    private static final String getUCKey() {
        String ucKey = "";
        //读取配置文件的key
        if (!TextUtils.isEmpty(gUCKey)) {
            return gUCKey;
        } else {
            // Lookup order is the cached gUCKey, then this proxy key (cached only when non-empty),
            // then the UCSDKAppKey meta-data from the manifest.
            ucKey = RVProxy.get(MRUCInitProxy.class).getUCKey();
            if (!TextUtils.isEmpty(ucKey)) {
                gUCKey = ucKey;
                return ucKey;
            }
        }
        Context currentContext = null;
        try {
            RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
            currentContext = environmentService.getApplicationContext();
        } catch (Throwable e) {
            RVLogger.w(TAG, "[getUCKey] get context exception = " + e.toString());
            return "";
        }
        if (currentContext == null) {
            RVLogger.w(TAG, "[getUCKey] context is null. ");
            return "";
        }
        try {
            // A missing meta-data bundle throws here and is caught below, giving an empty key. A
            // missing UCSDKAppKey entry gives an empty key that is stored in gUCKey.
            ApplicationInfo appInfo = currentContext.getPackageManager()
                    .getApplicationInfo(currentContext.getPackageName(), PackageManager.GET_META_DATA);
            ucKey = appInfo.metaData.get("UCSDKAppKey") == null ? ""
                    : appInfo.metaData.get("UCSDKAppKey").toString();
            RVLogger.w(TAG, "[ucsdkKey] ucsdkKey = " + ucKey);
            gUCKey = ucKey;
        } catch (Throwable e) {
            RVLogger.w("MpaasPropertiesUtil", "ucsdkKey get fail", e);
            return "";
        }
        return ucKey;
    }


    private void initCore(final boolean enableHA, Bundle config, final SetupCallback listener) {

        // On a repeat call the listener is never invoked, while init still returns true.
        if (sUcInited) {
            return;
        }

        RVLogger.d(TAG, "initCore " + UcSdkConstants.UC_VERSION + ", enableHA " + enableHA);

        // The flag is set before the engine starts, so any call arriving during setup also returns
        // early.
        sUcInited = true;
        long startTime = System.currentTimeMillis();

        Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        GlobalSettings.set(SettingKeys.IsInternationalVersion, false);

        GlobalSettings.set(SettingKeys.UCCookieType, 1);

        GlobalSettings.set(SettingKeys.UBISiVersion, RVKernelUtils.getClientVersion());

        /*
         * 设置UC是否启动硬件加速:true开启
         */
        GlobalSettings.set(SettingKeys.IsHardwareAC, enableHA);
        GlobalSettings.set(SettingKeys.SdkLibVerifyPolicy, 1);
        GlobalSettings.set(SettingKeys.VideoUseStandardMode, true);
        GlobalSettings.set(SettingKeys.SdkUseUCPlayer, false);
        GlobalSettings.set(SettingKeys.SdkInitFailedAndFallbackSystem, true);
        GlobalSettings.set(SettingKeys.SdkInitWebViewMaxWaitMillis, 2000);
        GlobalSettings.set(SettingKeys.SdkEnableReuseLastCore, true);
        GlobalSettings.set(SettingKeys.SdkEnableCorruptionDetector, true);
        GlobalSettings.set(SettingKeys.PrivateDataDirSuffix, "1");
        GlobalSettings.set(SettingKeys.RenderProcMode, 1);
        GlobalSettings.set(SettingKeys.GpuProcMode, 1);

        // Runs after the default GlobalSettings above are applied and before the logger and
        // initializer are set up.
        RVProxy.get(MRUCInitProxy.class).beforeInitUC();

        U4Engine.enableLog(true, RVKernelUtils.isDebug());

        // Adapter that sends UC engine logs to RVLogger. Debug and info both go to RVLogger.d and
        // drop the Throwable, while warnings and errors keep it.
        ILogger.Instance.set(new ILogger() {
            @Override
            public void d(String tag, String content, Throwable tr) {
                RVLogger.d(tag, content);
            }

            @Override
            public void i(String tag, String content, Throwable tr) {
                RVLogger.d(tag, content);
            }

            @Override
            public void w(String tag, String content, Throwable tr) {
                RVLogger.w(tag, content, tr);
            }

            @Override
            public void e(String tag, String content, Throwable tr) {
                RVLogger.e(tag, content, tr);
            }
        });

        /**
         * =============UC内核初始化=================
         */
        Context context1 = context.getApplicationContext();
        // Compressed core bundled with the app, as reported by U4Engine; it is handed to the
        // initializer as the file to extract.
        File u4InnerCompressedFilePath = U4Engine.getInnerCompressedFilePath(context1);
        //设置对应的appkey
        final String authKey = getUCKey();
        U4Engine.createInitializer().setContext(context1).setAuthKey(authKey)
                .setCompressedFile(u4InnerCompressedFilePath).setClient(new U4Engine.InitializerClient() {
            @Override
            public boolean onExtractStart(File innerCompressedFile, File innerCompressedTempDir) {
                // Stored so getCoreZipFilePath can report the extracted archive; a null file
                // records an empty string.
                s7zPath = innerCompressedFile != null ? innerCompressedFile.getAbsolutePath() : "";
                RVLogger.d(TAG, "UC onExtractStart: " + s7zPath + " " + (innerCompressedTempDir != null ? innerCompressedTempDir.getAbsolutePath() : ""));
                return true;
            }

            @Override
            public void onExtractFinish(File innerCompressedDirChecksum) {
                RVLogger.d(TAG, "UC onExtractFinish: " + (innerCompressedDirChecksum != null ? innerCompressedDirChecksum.getAbsolutePath() : ""));
            }

            @Override
            public void onNativeReady(File innerSoDir) {
                RVLogger.d(TAG, "UC onNativeReady: " + (innerSoDir != null ? innerSoDir.getAbsolutePath() : ""));
            }

            @Override
            public void onDexReady(ClassLoader coreClassLoader) {
                RVLogger.d(TAG, "UC onDexReady: " + coreClassLoader) ;
            }

            @Override
            public void onSuccess(IRunningCoreInfo runningInfo) {
                RVProxy.get(MRUCInitProxy.class).afterInitSuccess();
                RVLogger.d(TAG, "UC onSuccess: " + runningInfo);
                // A null runningInfo gives an empty libPath; the message string also carries the
                // WebView core type.
                String libPath = runningInfo != null ? runningInfo.libPath() : "";
                String str = "uc kernel init success, coreType : " + WebView.getCoreType();
                listener.onSuccess(libPath, str);
            }

            @Override
            public void onFailed(IRunningCoreInfo runningInfo) {
                RVLogger.d(TAG, "UC onFailed: " + runningInfo) ;
                // Clearing both flags marks UC as not ready and lets a later init call run
                // initCore again.
                MRUCService.ucReady = false;
                sUcInited = false;
                // The exception is null when no running info or no failure info is reported.
                UCKnownException exception = runningInfo == null || runningInfo.failedInfo() == null ? null : runningInfo.failedInfo().exception();
                listener.onFailed(exception, "init failed");
            }

            @Override
            public void onInitStart(IRunningCoreInfo runningInfo) {
                RVLogger.d(TAG, "UC init start: " + runningInfo) ;
            }
        }).start();

        // Measures only the settings and the start call; nothing here waits for the client
        // callbacks.
        long setupTime = System.currentTimeMillis() - startTime;
        RVLogger.d(TAG, "setUpTask cost:" + String.valueOf(setupTime));
        // Runs right after start returns, whether or not onSuccess or onFailed has been called
        // yet.
        RVProxy.get(MRUCInitProxy.class).afterInitUC();

    }

    /**
     * get core file path
     */
    @Override
    public String getCoreZipFilePath(Context context) {
        // Returns null rather than an empty string until onExtractStart records a path; context is
        // not used.
        if (!TextUtils.isEmpty(s7zPath)) {
            return s7zPath;
        } else {
            return null;
        }
    }

    @Override
    public boolean init(boolean enableHA, Bundle config, SetupCallback listener) {
        // Always reports true; the real outcome reaches the caller only through listener.
        initCore(enableHA, config, listener);
        return true;
    }



    /**
     * No work is done here for this setup; the WebView hooks below are likewise empty.
     */
    @Override
    public void onCoreInited() {
    }

    @Override
    public void onWebViewInit(Context context, UCWebView webView) {

    }

    @Override
    public void onWebViewCreateException(Throwable e) {

    }

    @Override
    public void onWebViewCreated(Context context, UCWebView webView) {

    }

}
