/*
 * Holds fixed app settings read by other code: server addresses, version data, device id and build
 * environment. Every environment flag derives from getBuildType, so changing that one string
 * switches isProduct, isTest, isPreview, getEnvironment and applyTestLocation together.
 */
package com.lorderen.app.xzjk.config

import com.lorderen.lib.amap.bean.MapLocation
import com.lorderen.lib.mvvmhelper.base.appContext
import com.ut.device.UTDevice

object AppConfig {

    /**
     * 是否是 打印日志模式
     */
    val isDebugMode: Boolean
        get() = false

    const val baseUrl: String = "https://app.example/"

    const val ossUrl: String = "https://jiangsu-10.zos.ctyun.cn/app-oss.example/"


    /**
     * 应用包名
     */
    fun getPackageName(): String {
        return "com.lorderen.app.xzjk"
    }

    /**
     * app版本名
     */
    val versionName: String
        get() = "1.0.0"

    /**
     * app版本号
     */
    val versionCode: Int
        get() = 100

    /** 设备唯一标识 */
    val deviceId: String
        get() =
            UTDevice.getUtdid(appContext)


    /**
     * Returns a fixed string, so isProduct is true, isTest and isPreview are false and
     * getEnvironment yields 0.
     */
    fun getBuildType(): String {
        return "bdProduct"
    }

    /** 测试环境 */
    val isTest: Boolean get() = getBuildType() == "bdTest"

    /** 预览环境 */
    val isPreview: Boolean get() = getBuildType() == "bdPreview"

    /** 正式环境 */
    val isProduct: Boolean get() = getBuildType() == "bdProduct"

    val isNotProduct: Boolean get() = !isProduct

    /**0 正式 1 测试 2 预览 */
    fun getEnvironment(): Int {
        // Checked in order; a build type matching none of the three falls to 1, the test value.
        return when {
            isProduct -> 0
            isTest -> 1
            isPreview -> 2
            else -> 1
        }
    }

    /**地图测试点 未来城附近 */
    fun applyTestLocation(location: MapLocation?): MapLocation? {
        // Mutates the passed object in place and returns that same object; with the current build
        // type it comes back untouched.
        if (location != null && !isProduct) {
            location.address = "未来城附近(测试位置)"
            location.name = "未来城附近(测试位置)"
            location.description = "未来城附近(测试位置)"
            location.province = "江苏省"
            location.city = "徐州市"
            location.latitude = 34.26116
            location.longitude = 117.158937
        }
        return location
    }
}
