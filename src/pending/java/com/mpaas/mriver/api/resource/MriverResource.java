/*
 * Resource-side entry point covering package signature verification, update and download triggers,
 * and local cleanup per app. Verification state is the "h5_shouldverifyapp" config plus a static
 * key that a PackageSignKeyProxy hands out on request. Update and download calls delegate to
 * MriverAppUpdaterUtil, and the overloads without callbacks supply empty ones. Storage clearing
 * walks the apps known to AppInfoStorage and empties each app's per-user database through its
 * ORMLite DAO. When no user is given, the user comes from MRAccountUtil.
 */
package com.mpaas.mriver.api.resource;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.j256.ormlite.dao.Dao;
import com.alipay.android.phone.mobilesdk.storage.database.tinyapp.EncryptOrmliteSqliteOpenHelper;
import com.alipay.android.phone.mobilesdk.storage.database.tinyapp.SqliteOpenHelperManager;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.mpaas.mriver.api.integration.Mriver;
import com.mpaas.mriver.base.proxy.AppUpdaterProxy;
import com.mpaas.mriver.base.proxy.PackageSignKeyProxy;
import com.mpaas.mriver.integration.config.MRInherentConfig;
import com.mpaas.mriver.integration.resource.MriverAppUpdaterUtil;
import com.mpaas.mriver.resource.api.util.MRAccountUtil;
import com.mpaas.mriver.resource.api.util.MRAppUtil;
import com.mpaas.mriver.resource.storage.dbdao.AppInfoStorage;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mriver 小程序资源相关处理类
 *
 */
@MpaasClassInfo(BundleName = "com-mpaas-mriver-mriver", ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-mriver-mriver")
public final class MriverResource {
    /**
     * Log tag for the storage-clearing messages.
     */
    private static final String TAG = "Ariver:MriverResource";

    /**
     * Holds the key from the last enableVerify call. The proxy reads this field on every call, so
     * a later enableVerify also changes what an earlier proxy returns.
     */
    private static String sPublicRsa = "";

    /**
     * 不校验小程序包
     */
    public static final String VERIFY_TYPE_NO = "no";

    /**
     * release校验类型
     */
    public static final String VERIFY_TYPE_RELEASE = "release";

    /**
     * 开启校验功能
     */
    public static final String VERIFY_TYPE_YES = "yes";

    private MriverResource() {
    }

    /**
     * 关闭对小程序包签名的校验
     */
    public static void disableVerify() {
        // Writes to the same config key as enableVerify, so whichever call runs last decides. The
        // stored key and installed proxy are left as they are.
        MRInherentConfig.setConfig("h5_shouldverifyapp", VERIFY_TYPE_NO);
    }

    /**
     * 开启对小程序包签名的校验
     *
     * @param verifyType 校验类型，参考VERIFY_TYPE_*常量
     * @param sPublicRsa 对小程序包的签名验证公钥
     */
    public static void enableVerify(String verifyType, String sPublicRsa) {
        // The type is written verbatim and is not checked against the VERIFY_TYPE_* constants.
        MRInherentConfig.setConfig("h5_shouldverifyapp", verifyType);
        MriverResource.sPublicRsa = sPublicRsa;
        // The anonymous proxy reads the static field rather than capturing the parameter.
        Mriver.setProxy(PackageSignKeyProxy.class, new PackageSignKeyProxy() {
            @Override
            public String getSignKey() {
                return MriverResource.sPublicRsa;
            }
        });
    }

    /**
     * 更新所有小程序
     */
    public static void updateAll() {
        // Both callback methods are empty, so results and errors are dropped.
        updateAll(new UpdateAppCallback() {
            @Override
            public void onError(UpdateAppException e) {

            }

            @Override
            public void onSuccess(List<AppModel> list) {

            }
        });
    }

    /**
     * 手动触发指定小程序的更新
     */
    public static void updateApp(String appId) {
        updateApp(appId, new UpdateAppCallback() {
            @Override
            public void onError(UpdateAppException e) {

            }

            @Override
            public void onSuccess(List<AppModel> list) {

            }
        });
    }

    /**
     * @param appId 小程序或tiny的appId
     *              手动触发指定小程序所用插件的更新检查
     */
    public static void updatePlugin(String appId) {
        // Asks AppUpdaterProxy for an updater with both arguments null, then checks plugin updates
        // for the AppModel found for appId.
        MriverAppUpdaterUtil.checkUpdatePlugins(RVProxy.get(AppUpdaterProxy.class).getAppUpdater(null, null),
                MriverAppUpdaterUtil.getAppModel(appId));
    }

    /**
     * 下载并缓存离线包
     */
    public static void downloadAppPackage(String appId) {
        // Every callback method is empty, so progress and outcome are ignored.
        downloadAppPackage(appId, new PackageDownloadCallback() {
            @Override
            public void onProgress(String appId, int progress) {

            }

            @Override
            public void onPrepare(String appId) {

            }

            @Override
            public void onFinish(@Nullable String localUrl) {

            }

            @Override
            public void onFailed(String appId, int errorCode, String errorMessage) {

            }

            @Override
            public void onCancel(String appId) {

            }
        });
    }

    /**
     * 下载并缓存离线包
     */
    public static void downloadAppPackage(String appId, PackageDownloadCallback downloadCallback) {
        MriverAppUpdaterUtil.downloadAppPackage(appId, downloadCallback);
    }

    /**
     * 手动更新所有小程序
     */
    public static void updateAll(UpdateAppCallback callback) {
        // The String cast is needed because a bare null would be ambiguous between the String and
        // Map overloads of updateApp.
        updateApp((String) null, callback);
    }

    /**
     * 手动提前对指定小程序的更新
     *
     * @param appId         标准版小程序的appId
     * @param callback      小程序更新回调接口
     */
    public static void updateApp(String appId, UpdateAppCallback callback) {
        MriverAppUpdaterUtil.updateApp(appId, callback);
    }

    /**
     * 手动提前对指定小程序指定版本的更新
     *
     * @param appId    标准版小程序的appId
     * @param callback 小程序更新回调接口
     */
    public static void updateApp(String appId, String version, UpdateAppCallback callback) {
        MriverAppUpdaterUtil.updateApp(appId, version, callback);
    }

    /**
     * 手动更新多个指定小程序
     *
     * @param apps     需要更新的小程序信息
     * @param callback 小程序更新回调接口
     */
    public static void updateApp(Map<String, String> apps, UpdateAppCallback callback) {
        MriverAppUpdaterUtil.updateApp(apps, callback);
    }

    /**
     * 删除小程序缓存
     *
     * @param appId 小程序的appId
     */
    public static void deleteApp(String appId) {
        // Removes the stored app info first, then the install status, for the same appId.
        AppInfoStorage.getInstance().deleteAllAppInfo(appId);
        RVProxy.get(RVResourceManager.class).deleteInstallStatus(appId);
    }

    /**
     * 根据 appId 获取 AppModel
     *
     * @param appId 小程序的appId
     * @return 返回 AppModel
     */
    public static AppModel getAppModel(String appId) {
        return MriverAppUpdaterUtil.getAppModel(appId);
    }


    /**
     * 清空指定账号下所有小程序的DB存储
     */
    public static void clearAllStorage(String userId) {
        // Clears each app id key with the same user. A null map does nothing, and the per-app
        // results are ignored.
        Map<String, AppModel> appInfoModelMap = AppInfoStorage.getInstance().getAllHighestAppInfo();
        if (appInfoModelMap != null) {
            Set<String> allAppIds = appInfoModelMap.keySet();
            for (String appId : allAppIds) {
                clearStorage(appId, userId);
            }
        }
    }

    /**
     * 清空当前账号下所有小程序的DB存储，没有登录态时不做清理
     */
    public static void clearAllStorage() {
        // When MRAccountUtil returns an empty or null id, every clearStorage call returns false at
        // once, so nothing is cleared.
        final String userId = MRAccountUtil.getUserId();
        clearAllStorage(userId);
    }

    /**
     * 清空指定小程序在指定账号下的DB存储
     *
     * @param appId  标准版小程序的appid
     * @param userId 用户id
     * @return 是否删除了数据
     */
    public static boolean clearStorage(String appId, String userId) {
        // Returns before any database is opened when either id is null or empty.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appId)) {
            return false;
        }

        SqliteOpenHelperManager sqliteOpenHelperManager = SqliteOpenHelperManager.getInstance(MRAppUtil.getAppContext());
        EncryptOrmliteSqliteOpenHelper sqliteOpenHelper = sqliteOpenHelperManager.getSqliteOpenHelper(appId, userId);
        // No helper for this app and user pair means there is no database to clear.
        if (sqliteOpenHelper == null) {
            return false;
        }
        try {
            Dao storageDao = sqliteOpenHelper.getDao();
            // An unfiltered prepared query loads every row, and that list is then deleted. The
            // method reports true once rows were found, whatever count delete returns, because ret
            // is only logged.
            List storageList = storageDao.query(storageDao.queryBuilder().prepare());
            if (storageList != null && !storageList.isEmpty()) {
                int ret = storageDao.delete(storageList);
                RVLogger.d(TAG, "delete: " + ret + " " + storageList.size() + " " + appId + " " + userId);
                return true;
            }
        } catch (Throwable t) {
            // Any Throwable from getting the DAO, querying or deleting is logged and reported as
            // false.
            RVLogger.e(TAG, "clear failed " + appId + " " + userId, t);
            return false;
        }
        // Reached when the query returned null or no rows.
        return false;
    }

    /**
     * 清空指定小程序在当前账号下的DB存储
     *
     * @param appId  标准版小程序的appid
     * @return 是否删除了数据
     */
    public static boolean clearStorage(String appId) {
        final String userId = MRAccountUtil.getUserId();
        return clearStorage(appId, userId);
    }


    /**
     * 获取本地存在的所有小程序信息
     *
     * @return 本地存在的所有小程序
     */
    public static Map<String, List<AppModel>> getAllApp() {
        // Passes AppInfoStorage's map of app lists through unchanged.
        return AppInfoStorage.getInstance().getAllApp();
    }
}
