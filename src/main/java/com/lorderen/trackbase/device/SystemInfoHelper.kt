package com.lorderen.trackbase.device

import android.app.Activity
import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.lorderen.trackbase.config2.AppEnvironment
import java.util.Locale

/** The device and app facts a page asks for (getSystemInfo). */
object SystemInfoHelper {
    @JvmStatic
    fun getInfo(activity: Activity?): JSONObject {
        val info = JSONObject()
        info["platform"] = "android"
        info["brand"] = Build.BRAND
        info["model"] = Build.MODEL
        info["system"] = "Android " + Build.VERSION.RELEASE
        info["version"] = AppEnvironment.versionName
        info["language"] = Locale.getDefault().toLanguageTag()
        activity?.resources?.displayMetrics?.let {
            info["screenWidth"] = it.widthPixels
            info["screenHeight"] = it.heightPixels
            info["pixelRatio"] = it.density
        }
        return info
    }
}
