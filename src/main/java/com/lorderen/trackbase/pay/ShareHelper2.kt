/*
 * Wraps Umeng analytics, social and push APIs for third-party login and sharing. init records the
 * application once and runs push initialization on a background thread, while initSdk separately
 * pre-initializes Umeng and registers platform keys and file-provider authorities. fetchUserInfo
 * and share2 first check that the platform's app is installed, reporting NameNotFoundException
 * through the callback when it is absent. Activity results and release are forwarded to UMShareAPI
 * through onActivityResult2 and release2.
 */
package com.lorderen.trackbase.pay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.lorderen.lib.umeng.Platform
import com.lorderen.trackbase.login.LoginCallbacks.LoginCallback
import com.lorderen.trackbase.login.LoginCallbacks.LoginListener
import com.lorderen.trackbase.push.PushHelper
import com.lorderen.trackbase.share2.ShareCallbacks.ShareCallback
import com.lorderen.trackbase.share2.ShareCallbacks.ShareListener
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI

object ShareHelper2 {
    /**
     * Set only by init; reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: Application
    private var initialized = false

    /**
     * Synchronized together with the initialized flag, so repeated or concurrent calls start only
     * one init thread.
     */
    @Synchronized
    fun init(application: Application, logEnabled: Boolean) {
        if (initialized) {
            return
        }
        initialized = true
        app = application
        Thread { initAsync(application) }.start()
    }

    fun openMarket(activity: Activity?, packageName: String?) {
        val uri = Uri.parse("market://details?id=" + packageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // 查看该浏览器可以打开指定应用市场详情页
        if (intent.resolveActivity(activity!!.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        if (packageName == null || "" == packageName) {
            return false
        }

        // A null context is treated as installed, so callers continue as if the app were present.
        if (context == null) {
            return true
        }

        try {
            context.packageManager?.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    private fun initAsync(application: Application) {
        PushHelper.initPush(application)
    }

    fun fetchUserInfo(activity: Activity?, platform: Platform?, callback: LoginCallback?) {
        if (platform == null) {
            return
        }

        // A null activity also passes this check, because isPackageInstalled returns true for a
        // null context.
        if (!isInstalled(activity, platform)) {
            if (callback == null) {
                return
            }

            callback.onError(platform, PackageManager.NameNotFoundException("Is not installed"))
            return
        }

        try {
            // 清除授权的数据
            UMShareAPI.get(activity).deleteOauth(activity, platform.thirdParty, null)
            // Blocks the calling thread for 200 ms between clearing authorization and requesting
            // user info; if interrupted, the catch only prints the stack, so getPlatformInfo is
            // skipped and the callback is never called.
            Thread.sleep(200)
            // platform.thirdParty must be non-null, or the !! inside the argument list throws.
            UMShareAPI.get(activity).getPlatformInfo(
                activity, platform.thirdParty,
                LoginListener(platform.thirdParty!!, callback)
            )
        } catch (exception: InterruptedException) {
            exception.printStackTrace()
        }
    }

    fun isInstalled(context: Context?, platform: Platform?): Boolean {
        val packageName = platform?.packageName
        return isPackageInstalled(context, packageName)
    }

    fun onActivityResult2(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    fun release2(activity: Activity?) {
        UMShareAPI.get(activity).release()
    }

    fun initSdk(application: Application?, logEnabled: Boolean) {
        UMConfigure.preInit(application, "YOUR_UMENG_APPKEY", "umeng")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        PlatformConfig.setWeixin(ConfigStrings.decodeFirst(), ConfigStrings.decodeSecond())

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setSinaWeibo("xx", "xx", "")
        // The authority is the package name plus a suffix, for example "com.example" becomes
        // "com.example.umeng.fileprovider"; the same value is registered for all three platforms.
        val filePath = application?.packageName + ".umeng.fileprovider"
        PlatformConfig.setWXFileProvider(filePath)
        PlatformConfig.setQQFileProvider(filePath)
        PlatformConfig.setSinaFileProvider(filePath)

        // Push pre-initialization runs after the platform keys are registered and before logging
        // is configured.
        PushHelper.preInit(application)
        UMConfigure.setLogEnabled(logEnabled)
    }

    fun share2(
        activity: Activity?,
        platform: Platform?,
        action: ShareAction?,
        callback: ShareCallback?
    ) {
        if (platform == null) {
            return
        }
        if (action == null) {
            return
        }

        // When the app is missing, the market page is opened first and the callback then receives
        // the error; a null callback skips only the error report.
        if (!isPackageInstalled(activity, platform.packageName)) {
            openMarket(activity, platform.packageName)
            if (callback == null) {
                return
            }
            callback.onError(platform, PackageManager.NameNotFoundException("请先安装该应用"))
            return
        }
        // ShareListener wraps the caller's callback for this platform, and share() starts the
        // share flow.
        action.setPlatform(platform.thirdParty)
            .setCallback(ShareListener(platform.thirdParty!!, callback))
            .share()
    }
}
