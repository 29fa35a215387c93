/*
 * A StartupTask registered with CHANNEL_ID whose execute configures the app's SDKs one after
 * another. The order is: share SDK, consent-gated share init, MMKV, title bar style, DialogX,
 * debug menu, payment, mini-program title and splash views, analytics, logging, then the
 * verification SDK. Payment must be initialised before its config is set, and the verification SDK
 * gets its switches before init. The nested classes supply the title bar's back icon and a debug
 * menu entry that opens TestMainActivity.
 */
package com.lorderen.app.xzjk

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils

import cn.jiguang.api.utils.JCollectionAuth
import cn.jiguang.verifysdk.api.JVerificationInterface

import com.lorderen.app.payment.open.PayConfig
import com.lorderen.app.payment.open.Payment
import com.lorderen.app.xzjk.ui.test.TestMainActivity
import com.lorderen.app.xzjk.widget.mpaas.CustomLoadingView
import com.lorderen.app.xzjk.widget.mpaas.CustomTitleView
import com.lorderen.lib.mvvmhelper.base.appContext
import com.lorderen.lib.mvvmhelper.ext.loadDrawable
import com.lorderen.trackbase.analytics.Analytics
import com.lorderen.trackbase.config2.AppEnvironment
import com.lorderen.trackbase.debugkit.DebugKit
import com.lorderen.trackbase.debugmenu.MenuEntry
import com.lorderen.trackbase.pay.ShareHelper2
import com.lorderen.trackbase.privacy.PrivacyState
import com.lorderen.trackbase.startup.StartupHelper
import com.lorderen.trackbase.task.StartupTask
import com.lorderen.trackbase.util.SpUtils
import com.lorderen.trackbase.wechat.WeChatPayHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.hjq.bar.TitleBar
import com.hjq.bar.style.LightBarStyle
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.MIUIStyle
import com.mpaas.mriver.api.integration.Mriver
import com.mpaas.mriver.base.view.splash.SplashViewFactoryProxy
import com.mpaas.mriver.base.view.title.ITitleView
import com.mpaas.mriver.base.view.title.TitleViewFactoryProxy
import com.tencent.mmkv.MMKV

import org.json.JSONObject

/**
 * 初始化
 */
class InitUtils : StartupTask(CHANNEL_ID, true ) {

    override fun execute(name: String) {
        StartupHelper.init(appContext)
        // initSdk always runs. The fuller ShareHelper2.init and the PrivacyState flag run only
        // when the stored consent flag is true.
        ShareHelper2.initSdk(appContext,
            AppEnvironment.isNotProduct()
        )

        val isAgreePrivacy = SpUtils.getInstance().getBoolean("PrivacyIsAgree")
        if (isAgreePrivacy) {
            ShareHelper2.init(appContext,
                AppEnvironment.isNotProduct()
            )
            PrivacyState.setAgreed(true)
        }

        MMKV.initialize(appContext)
        // TitleBars that do not set their own style pick up this default, which uses the custom
        // back icon.
        TitleBar.setDefaultStyle(BackButtonBarStyle())

        //弹窗框架DialogX-init-在你的自定义Application中，请进行初始化操作
        DialogX.init(appContext)
        //DialogX主题设置
        DialogX.globalStyle = MIUIStyle.style()
        DebugKit.getInstance().addMenuItem(DebugMenuItem())

        // 初始化支付， 并设置支付配置
        Payment.getInstance().init(appContext);

        val config= PayConfig.Builder()
            .setBasePath(System.getProperty("xzjk.server") ?: if(AppEnvironment.isProductEnv())"https://app.transit.example" else "https://app-test.transit.example:9080")
            .setAuthTokenBasePath(System.getProperty("xzjk.server") ?: if(AppEnvironment.isProductEnv())"https://auth.gateway.example" else "https://auth-test.gateway.example")
            .setAuthTokenParameterPath("authorize-center/auth/merchant/getToken?accessId=YOUR_ACCESS_ID")
            .setWxAppId(WeChatPayHelper.WX_APP_ID)// 设置 微信AppId
            .enableLog(false)
            .setNeedResultActivity(false)
            .setStyle(R.style.CustomPayDefault) //支付UI样式
            .setEnvironment(AppEnvironment.getEnvType()) //设置当前环境
            .enableZeroWithPayChannel(true)
            .build();
        // The config is applied only after Payment.init above.
        Payment.getInstance().setPayConfig(config);

        // When a mini-program needs a title bar, Mriver calls this factory. It returns a
        // CustomTitleView with its back button visible.
        Mriver.setProxy(TitleViewFactoryProxy::class.java, object : TitleViewFactoryProxy {
            override fun createTitle(context: Context?,app: com.alibaba.ariver.app.api.App?): ITitleView {
                var simpleTitleView = CustomTitleView(context);
                simpleTitleView.showBackButton(true)
                return simpleTitleView
            }
        })

        // The loading screen for a mini-program is a CustomLoadingView built on the context Mriver
        // passes in.
        Mriver.setProxy(SplashViewFactoryProxy::class.java, SplashViewFactoryProxy {
            CustomLoadingView(it)
        })

        initMonitor()
        initLogger()
        //极光登录核密功能
        JCollectionAuth.setAuth(appContext, true);
        // Location and secure-control switches are set before init so they are in force when the
        // SDK starts.
        JVerificationInterface.setLocationEanable(appContext, false);
        JVerificationInterface.setSecureControl(appContext, false);
        // The init result code and message go only to onVerifyResult, which logs them.
        JVerificationInterface.init(appContext) { code, result ->
                run {
                    onVerifyResult(code, result)
                }
            }
        // SDK debug output follows whether the installed app is debuggable.
        JVerificationInterface.setDebugMode(AppUtils.isAppDebug());

    }

    fun initMonitor() {
        val projectCode: String
        val downLoadAddress: String
        // 按渠道选择生产或测试环境的监控配置
        if (TextUtils.equals("bdProduct", "bdProduct")) {
            projectCode = "YOUR_PROD_PROJECT_CODE"
            downLoadAddress = System.getProperty("xzjk.server")?.plus("monitor") ?: "https://app.transit.example/monitor"
        } else {
            projectCode = "YOUR_TEST_PROJECT_CODE"
            downLoadAddress = System.getProperty("xzjk.server")?.plus("monitor") ?: "https://app-test.transit.example:9080/monitor"
        }
        Analytics.getInstance().init(appContext, downLoadAddress, projectCode, "Common", 255, true)
        Analytics.getInstance().setFlags(11)
        val globalProperty = JSONObject()
        // Every analytics event carries the device id from AppEnvironment as a global property.
        globalProperty.put("deviceId", AppEnvironment.utdid2)
        Analytics.getInstance().setGlobalProperty(globalProperty)
    }

    fun initLogger() {
        val debug = AppUtils.isAppDebug()
        // Utils.init gives the utilcode library its context. Every log and console switch then
        // follows the app's debuggable flag, under the tag "applog".
        Utils.init(appContext)
        LogUtils.getConfig().setLogSwitch(debug)
        LogUtils.getConfig().setConsoleSwitch(debug)
        LogUtils.getConfig().setGlobalTag("applog")
        LogUtils.getConfig().setLogHeadSwitch(true)
        LogUtils.getConfig().setBorderSwitch(true)
        LogUtils.getConfig().setSingleTagSwitch(true)
    }

    class BackButtonBarStyle : LightBarStyle() {
        override fun getBackButtonDrawable(context: Context?): Drawable {
            // The !! makes this throw if the drawable cannot be loaded.
            return loadDrawable(R.mipmap.ic_title_bar_back)!!
        }
    }

    class DebugMenuItem : MenuEntry {
        override val icon: Int
            get() = R.mipmap.ic_app_launcher
        override val name: String
            get() = "APP调试页"

        override fun onClick(): Boolean {
            ActivityUtils.startActivity(TestMainActivity::class.java)
            return false
        }

    }

    companion object {
        /**
         * Passed to the StartupTask constructor as this task's channel.
         */
        const val CHANNEL_ID = "3"

        private fun onVerifyResult(code: Int, result: String?) {
            LogUtils.iTag("jv_app", "code" + code + ", result=" + result)
        }
    }
}
