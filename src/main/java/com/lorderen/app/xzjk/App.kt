/*
 * Sets up the application when each process starts. StartupHelper is attached in attachBaseContext
 * and PreInitializer runs in every process. After that, only the main process does more: it reads
 * the stored privacy-consent flag and either starts TrackClient or turns JCollectionAuth off. The
 * companion holds schemeData, the deep-link URI that SchemeActivity stores and later clears.
 */
package com.lorderen.app.xzjk

import android.content.Context
import android.net.Uri

import androidx.multidex.MultiDexApplication

import cn.jiguang.api.utils.JCollectionAuth

import com.lorderen.lib.mvvmhelper.base.appContext
import com.lorderen.trackbase.config.ProviderTask
import com.lorderen.trackbase.config2.AppEnvironment
import com.lorderen.trackbase.launch.PreInitializer
import com.lorderen.trackbase.process.ProcessUtils
import com.lorderen.trackbase.startup.StartupHelper
import com.lorderen.trackbase.track.TrackClient
import com.lorderen.trackbase.trackconfig.TrackConfig
import com.lorderen.trackbase.util.SpUtils

class App : MultiDexApplication(){
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This runs in attachBaseContext, so StartupHelper gets the application before anything in
        // onCreate.
        StartupHelper.attach(this)
    }

    override fun onCreate() {
        super.onCreate()
        PreInitializer.init(this, AppEnvironment.isDebug())
        // 不同的进程做不同的事情
        val processName = ProcessUtils.getCurrentProcessName()
        // The main process is the one whose name equals the package name. Other named processes go
        // to onOtherProcessInit, and a null name matches neither branch.
        if (ProcessUtils.getCurrentProcessName() == this.packageName) {
            // 主进程做的事
            onMainProcessInit()
        } else if(processName != null) {
            onOtherProcessInit(processName)
        }
    }

    /**
     * 主进程调用
     */
    private fun onMainProcessInit() {
        // InitUtils reads the same "PrivacyIsAgree" key to decide its own consent-gated setup.
        val isAgreePrivacy = SpUtils.getInstance().getBoolean("PrivacyIsAgree")
        if (isAgreePrivacy) {
            initAfterPrivacy()
        }else{
            JCollectionAuth.setAuth(appContext, false)
        }
    }
    /**
     * 非主进程调用
     */
    private fun onOtherProcessInit(processName: String) {
        // 子进程做的事情 processName 进程的名字
    }

    companion object {
        var schemeData: Uri? = null

        /**
         * This is public in the companion, so it can also be called once consent is given after
         * startup.
         */
        fun initAfterPrivacy() {
            TrackClient.getInstance().setDebug(AppEnvironment.isDebug())
                    .setCodes("1","3","2")
                    .init(
                        TrackConfig.Builder("app",
                            ProviderTask()
                        ).add("1").add("2").add("3").build())
        }
    }
}
