/*
 * Static entry point for the mini-app framework. It runs one-time initialisation, but only in the
 * main process. It routes launches either to Cube or to the standard runtime, choosing a launch
 * context through a fallback chain, and it wraps fragment creation. Most feature switches (APM,
 * permission checks, Canvas 2.0, keep-alive) are string entries written through setConfig into
 * MRInherentConfig, and some are paired with an extension registration. init should run first,
 * from Application.onCreate. Launch, fragment and registry calls then delegate to RVMain, RVProxy
 * services and the shared MRSetupComposer, whose static flags back hasInit and isInitializing.
 */
package com.mpaas.mriver.api.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.app.api.point.app.AppDestroyPoint;
import com.alibaba.ariver.app.api.point.app.AppOnLoadResultPoint;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.api.cube.MriverCube;
import com.mpaas.mriver.api.init.MriverInitParam;
import com.mpaas.mriver.base.setup.MRSetupComposer;
import com.mpaas.mriver.integration.config.MRInherentConfig;
import com.mpaas.mriver.integration.keepalive.MRKeepAliveUtil;
import com.mpaas.mriver.integration.single.SingleFragmentBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Mriver的入口类，主要是提供一些常用api，具体可参考各个方法注释。
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public final class Mriver {
    /**
     * Log tag used when startApp has to fall back to the application context.
     */
    private static final String TAG = "Mriver";

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private Mriver() {
    }

    /**
     * 获取当前是否已经执行过框架初始化
     *
     * @return 是否完成了初始化，true表示完成了初始化，false表示没有初始化
     */
    public static synchronized boolean hasInit() {
        // Reads MRSetupComposer's static flag. The synchronized modifier locks the Mriver class
        // object, so it only serialises with other synchronized static methods of this class.
        return MRSetupComposer.initialized;
    }

    /**
     * 获取当前是否正在执行框架初始化
     *
     * @return true表示正在初始化
     */
    public static synchronized boolean isInitializing() {
        return MRSetupComposer.isInitializing;
    }


    /**
     * 在Application的onCreate中调用，初始化标准版小程序框架所需的配置
     * 仅在主进程中执行，已初始化或正在初始化时直接返回
     *
     * @param app 作为参数传入，宿主无需自己获取
     */
    public static void init(Application app) {
        // Same as calling init(app, null), because a null param is replaced by these defaults
        // anyway.
        init(app, MriverInitParam.getDefault());
    }

    /**
     * 在Application的onCreate中调用，初始化标准版小程序框架所需的配置
     * 仅在主进程中执行，已初始化或正在初始化时直接返回
     *
     * @param app   作为参数传入，宿主无需自己获取
     * @param param 初始化参数，为null时使用默认参数
     */
    public static void init(Application app, MriverInitParam param) {
        // The context is registered before the process check, so non-main processes also get
        // ProcessUtils' app context even though they skip the rest of init.
        ProcessUtils.setAppContext(app);

        if (!ProcessUtils.isMainProcess()) {
            return;
        }

        // Returning early while setup is done or still running makes repeated init calls no-ops.
        if (hasInit()) {
            return;
        }

        if (isInitializing()) {
            return;
        }

        // A null param is replaced by the defaults before isEnableLog is read from it.
        if (param == null) {
            param = MriverInitParam.getDefault();
        }
        // The application and logging flag are set on the shared composer before init() starts
        // setup.
        MRSetupComposer.current().setApplication(app)
                .enableLogging(param.isEnableLog())
                .init();
    }

    /**
     * 打开某个小程序
     *
     * @param appid 打开小程序的appid
     */
    public static void startApp(String appid) {
        // A null Activity makes the four-argument startApp look up the top Activity. The fresh
        // Bundle gives it somewhere to stamp the start timestamp.
        startApp(null, appid, new Bundle());
    }

    /**
     * 打开某个小程序
     *
     * @param context 启动小程序使用到的Context，推荐使用当前Activity
     * @param appid   打开小程序的appid
     */
    public static void startApp(Activity context, String appid) {
        startApp(context, appid, new Bundle());
    }

    /**
     * 打开某个小程序
     *
     * @param context 启动小程序使用到的Context，推荐使用当前Activity
     * @param appid   打开小程序的appid
     * @param params  打开小程序要传入的参数，具体可以参考mriver文档
     */
    public static void startApp(Activity context, String appid, Bundle params) {
        startApp(context, appid, params, null);
    }

    /**
     * 启动小程序或Cube。
     *
     * @param context  启动小程序使用到的Context，推荐使用当前Activity
     * @param appId    打开小程序的appId，如果是以"0000"开头就会判断为Cube
     * @param params   打开小程序要传入的参数，具体可以参考mriver文档
     * @param callback 额外的启动参数
     */
    public static void startMixApp(Activity context, String appId, Bundle params, Bundle callback) {
        // Routing rule: only a non-empty appId starting with "0000" goes to MriverCube. For
        // example, "00001234" launches Cube, while "12345678", null or "" go to startApp.
        if (!TextUtils.isEmpty(appId) && appId.startsWith("0000")) {
            MriverCube.startCubeApp(context, appId, params, callback);
        } else {
            Mriver.startApp(context, appId, params, callback);
        }
    }

    /**
     * Receives the created Fragment from createFragment, whether it is built directly or by
     * RVMain.
     */
    @MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
    public interface FragmentCallback {
        void onFragmentCreate(Fragment fragment);
    }

    /**
     * 创建小程序的fragment
     *
     * @param activity 启动小程序使用到的Context，推荐使用当前Activity
     * @param appId    打开小程序的appId
     * @param params   打开小程序要传入的参数，具体可以参考mriver文档
     * @param bundle   额外的启动参数
     * @param callback 回调接口类
     * @param single   是否是单独的Fragment，传入true时直接创建SingleFragmentBase.Main实例
     */
    public static void createFragment(Activity activity, String appId, Bundle params, Bundle bundle, final FragmentCallback callback, boolean single) {
        if (single) {
            // In single mode the fragment is instantiated without an arguments Bundle, and appId
            // and both bundles are passed through init instead. The cast holds because instantiate
            // builds the class named here.
            Fragment createFragment = Fragment.instantiate(activity, SingleFragmentBase.Main.class.getName(), null);
            SingleFragmentBase.Main f = (SingleFragmentBase.Main) createFragment;
            f.init(appId, params, bundle);
            if (callback != null) {
                callback.onFragmentCreate(createFragment);
            }
            return;
        }
        // In the other mode RVMain builds the fragment. Its callback is adapted to
        // FragmentCallback, and a null callback is ignored.
        RVMain.createFragment(activity, appId, params, bundle, new RVMain.Callback() {
            @Override
            public void onFragmentCreate(Fragment fragment) {
                if (callback != null) {
                    callback.onFragmentCreate(fragment);
                }
            }
        });
    }

    /**
     * 打开某个小程序
     *
     * @param activity 启动小程序使用到的Activity，如果为null会尝试使用栈顶Activity，仍为null时使用ApplicationContext
     * @param appid    打开小程序的appid
     * @param params   打开小程序要传入的参数，具体可以参考mriver文档
     * @param callback 额外的启动参数
     */
    public static void startApp(Activity activity, String appid, Bundle params, Bundle callback) {
        // Context resolution order: the given Activity, then the composer's top Activity, then the
        // application context from RVEnvironmentService.
        Context context = activity;
        if (activity == null) {
            Activity topActivity = MRSetupComposer.current().getTopActivity();
            context = topActivity;
        }

        if (context == null) {
            RVLogger.d(TAG, "startApp error, activity is null");
            context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        }

        // Stamps "miniapp_start_ts" only when params exist and the stored value is 0 or less. A
        // caller value of 1000 is kept, while 0 is overwritten with the current milliseconds.
        if (params != null && BundleUtils.getLong(params, "miniapp_start_ts") <= 0) {
            //mark as the start time for usage
            params.putLong("miniapp_start_ts", System.currentTimeMillis());
        }

        RVMain.startApp(context, appid, params, callback);
    }

    /**
     * 开启APM监控
     */
    public static void enableAPM() {
        // Both switches are set together when enabling APM.
        setConfig("h5_dslCloseCheckConfig", "YES");
        setConfig("enable_apm", "YES");
    }

    /**
     * 返回当前打开的所有小程序实例
     *
     * @return 小程序实例列表
     */
    public static List<App> getAllApp() {
        // Copies the stack into a new list in Stack iteration order, bottom first. It returns
        // null, not an empty list, when the manager has no stack.
        AppManager appManager = RVProxy.get(AppManager.class);
        Stack<App> appStack = appManager.getAppStack();
        List<App> result = null;
        if (appStack != null) {
            result = new ArrayList<>();
            for (App app : appStack) {
                result.add(app);
            }
        }
        return result;
    }

    /**
     * 设置mriver相关配置
     *
     * @param key    配置的key
     * @param config 配置的value
     */
    public static void setConfig(String key, String config) {
        // Every config switch in this class ends up here.
        MRInherentConfig.setConfig(key, config);
    }

    /**
     * 强制开启权限校验
     */
    public static void forcePermissionCheck() {
        setConfig("mriver_force_perm_check", "YES");
    }

    /**
     * 注册自定义的插件到mriver框架中
     *
     * @param group  插件组的key，参考config文件中address配置的key
     * @param plugin 插件的实现类className
     * @param points 实现类依赖的粒度，参考mriver的point类
     */
    public static void registerPoint(String group, String plugin, List<String> points) {
        // Wraps the three values in an ExtensionMetaInfo and registers it with the running
        // extension registry. The points are class names of point interfaces, as enableCanvas2
        // shows.
        RVProxy.get(RVExtensionService.class).getExtensionManager().getExtensionRegistry().register(
                new ExtensionMetaInfo(group, plugin, points)
        );
    }

    /**
     * 注册自定义的插件到mriver框架中，插件组的key为空
     *
     * @param plugin 插件的实现类className
     * @param points 实现类依赖的粒度，参考mriver的point类
     */
    public static void registerPoint(String plugin, List<String> points) {
        // Registers under an empty group key.
        registerPoint("", plugin, points);
    }

    /**
     * 开启使用 Canvas2.0 的能力
     */
    public static void enableCanvas2() {
        // Registers the canvas extension for the load-result, resume and destroy points, then
        // writes the native canvas settings as a JSON string.
        List<String> canvasPoints = new ArrayList<>();
        canvasPoints.add(AppOnLoadResultPoint.class.getName());
        canvasPoints.add(AppResumePoint.class.getName());
        canvasPoints.add(AppDestroyPoint.class.getName());
        registerPoint("com.alipay.mobile.canvas.extension.CanvasNebulaExtension", canvasPoints);
        setConfig("ta_nativeCanvas_android", "{\"useNativeCanvas\":true, \"useBindingCanvas\": \"all\"}");
    }

    /**
     * 设置重载点
     *
     * @param clazz 想要重载的重载点类
     * @param obj   想要重载的重载点target
     * @param <T>   重载点类型
     */
    public static <T> void setProxy(Class<T> clazz, T obj) {
        // Installs an instance that RVProxy.get(clazz) will return.
        RVProxy.set(clazz, obj);
    }

    /**
     * Lazy variant: RVProxy receives a getter instead of a ready instance.
     */
    public static <T> void setProxy(Class<T> clazz, RVProxy.LazyGetter<T> lazyGetter) {
        RVProxy.setLazy(clazz, lazyGetter);
    }

    /**
     * 设置多应用保活，appId列表以JSON数组形式写入配置
     *
     * @param appId 标准版的appId
     */
    public static void setKeepAliveAppIds(String... appId) {
        // 拼接为 ["id1","id2"] 形式
        StringBuilder append = new StringBuilder();
        // For example, ("a","b") builds ["a","b"] and no ids builds []. Ids are inserted as given,
        // without escaping.
        append.append("[");
        for (int i = 0; i < appId.length; i++) {
            append.append("\"");
            append.append(appId[i]);
            append.append("\"");
            if (i < appId.length - 1) {
                append.append(",");
            }
        }
        append.append("]");
        setConfig("keep_alive_list", append.toString());
        // Keep-alive is always paired with the new task-stack switch.
        setConfig("mriver_new_taskstack", "YES");
    }


    /**
     * 检测正在运行的进程状态
     *
     * @return 当前运行的进程状态，详见{@link com.mpaas.mriver.integration.keepalive.MRKeepAliveUtil}类的常量定义
     */
    public static int checkAllAliveApp() {
        return MRKeepAliveUtil.checkAliveApp();
    }

    /**
     * 获取所有后台存活的应用
     *
     * @return 后台存活的所有小程序
     */
    public static List<String> getAliveApp() {
        return MRKeepAliveUtil.getAllBackgroundApp();
    }

    /**
     * 设置用户信息
     *
     * @param userId 用户id
     */
    public static void setUserId(String userId) {
        // The id is stored in the logging context, and getUserId reads it back from there.
        LoggerFactory.getLogContext().setUserId(userId);
    }

    /**
     * 获取用户信息
     *
     * @return 用户id
     */
    public static String getUserId() {
        return LoggerFactory.getLogContext().getUserId();
    }
}
