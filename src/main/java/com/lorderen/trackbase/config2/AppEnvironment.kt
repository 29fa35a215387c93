/*
 * Answers environment questions from one key string: the product, test and preview checks compare
 * getEnvKey with fixed keys, and isNotProduct, getEnvType and applyTestLocation build on them.
 * Server addresses are read once, when the object initialises, from the xzjk.server system
 * property, with fixed URLs used when it is unset.
 */
package com.lorderen.trackbase.config2

import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.base.appContext
import com.ut.device.UTDevice

/**
 * AppEnvironment
 * 应用环境配置管理类
 */
object AppEnvironment {
    /**
     * Every check below depends on this key; with bdProduct, isProductEnv is true, so getEnvType
     * gives 0 and applyTestLocation changes nothing.
     */
    fun getEnvKey(): String {
        return "bdProduct"
    }

    // 版本号
    val versionCode: Int
        get() = 120

    // 版本名
    val versionName: String
        get() = "1.2.0"

    fun isDebug(): Boolean {
        return false
    }

    // 基础 API
    @JvmField val baseUrl: String = System.getProperty("xzjk.server") ?: "https://app.cityservice.example/"
    @JvmField val fallbackUrl: String = System.getProperty("xzjk.server") ?: "https://app.cityservice.example/"
    // OSS 数据
    @JvmField val ossUrl: String = System.getProperty("xzjk.server") ?: "https://app.cityservice.example/app-oss.cityservice.example/"
    @JvmField val ossCdnUrl: String = System.getProperty("xzjk.server") ?: "https://jiangsu-10.zos.ctyun.cn/app-oss.cityservice.example/"

    // 包名
    val appPackage: String
        get() = "com.example.cityapp"

    // 封装 utdid2
    val utdid2: String
        get() = UTDevice.getUtdid(appContext)

    // 测试地址定位
    fun applyTestLocation(location: MapLocation?): MapLocation? {
        // A null location is returned as null; outside production the same object is changed in
        // place and returned.
        if (location == null || isProductEnv()) {
            return location
        }
        location.address = "未来城附近(测试位置)"
        location.poiName = "未来城附近(测试位置)"
        location.description = "未来城附近(测试位置)"
        location.province = "江苏省"
        location.city = "徐州市"
        location.latitude = 34.260002
        location.longitude = 117.301178
        location.cityCode = "0516"
        return location
    }

    // 环境判断
    @JvmStatic
    fun isProductEnv(): Boolean {
        return getEnvKey() == "bdProduct"
    }

    fun isTestEnv(): Boolean {
        return getEnvKey() == "bdTest"
    }

    fun isPreview(): Boolean {
        return getEnvKey() == "bdPreview"
    }

    fun isNotProduct(): Boolean {
        return !isProductEnv() // 正式环境以外都返回true
    }

    fun getEnvType(): Int {
        if (isProductEnv()) return 0
        if (isTestEnv()) return 1
        if (isPreview()) return 2
        // A key matching none of the three checks counts as test, type 1.
        return 1 //兜底
    }
}
