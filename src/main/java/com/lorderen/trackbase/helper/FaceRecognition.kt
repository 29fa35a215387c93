/*
 * Starts the face-recognition SDK for a name and ID-card number, returns its result to a bridge
 * callback, and picks environment-specific identifiers. startFaceRecognition serializes the inputs
 * to JSON for UmsFaceSdk. The SDK's result handler passes the raw result string to
 * handleFaceResult, which wraps it. The environment getters choose production or non-production
 * values from AppEnvironment.isProductEnv(), and the environment names come from the mutable
 * EnvironmentConfig.
 */
package com.lorderen.trackbase.helper

import android.app.Activity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lorderen.app.xzjk.jsapi.PluginUtils
import com.lorderen.trackbase.config2.AppEnvironment
import com.chinaums.face.sdk.UmsFaceSdk

object FaceRecognition {

    /**
     * Holds the environment names as mutable values. The setters replace them for the whole
     * process, and getEnvironmentName returns whichever one matches the current environment.
     */
    object EnvironmentConfig {
        private var PROD_ENV = "PROD"
        private var TEST_ENV = "TEST"
        private var UAT_ENV = "UAT"

        fun getProdEnv(): String {
            return PROD_ENV
        }

        fun getTestEnv(): String {
            return TEST_ENV
        }

        fun getUatEnv(): String {
            return UAT_ENV
        }

        fun setProdEnv(value: String) {
            PROD_ENV = value
        }

        fun setTestEnv(value: String) {
            TEST_ENV = value
        }

        fun setUatEnv(value: String) {
            UAT_ENV = value
        }
    }

    //测试环境AppId/AppKey
    const val testAppKey = "YOUR_TEST_APP_KEY"
    const val testAppId = "YOUR_TEST_APP_ID"

    //生产环境AppId/AppKey/AppSecret
    const val prodAppKey = "YOUR_PROD_APP_KEY"
    const val prodAppId = "YOUR_PROD_APP_ID"
    const val prodAppSecret = "YOUR_PROD_APP_SECRET"

    const val uatAppId = "YOUR_UAT_APP_ID"

    const val faceChannel = "YOUR_FACE_CHANNEL"


    fun startFaceRecognition(
        activity: Activity,
        iDRecognizeType: String, // 识别类型
        realName: String, // 真实姓名
        idCardNo: String, // 身份证号
        needImage: String, // 是否需要返回人脸识别照片
        callback: BridgeCallback
    ) {
        //以下为传入的参数信息，需要json化
        val map: MutableMap<String, Any> = JSONObject()
        map["idCardNo"] = idCardNo  //身份证号
        map["realName"] = realName  //真实姓名
        map["identifyType"] = iDRecognizeType //识别类型
        map["needImage"] = needImage  //是否需要人脸识别照片

        // Serialized with fastjson because the SDK takes its parameters as a single string.
        val json: String = JSON.toJSONString(map)
        UmsFaceSdk.getInstance().startFaceRec(activity, json) { faceResult ->
            handleFaceResult(realName, idCardNo, callback, faceResult)
        }
    }


    /**
     * Replies with the caller's name and ID number plus the SDK result parsed into responseDic.
     * The callback is always sent as success, so the receiver must inspect responseDic for the
     * actual outcome.
     */
    private fun handleFaceResult(
        realName: String, idCardNo: String, callback: BridgeCallback, faceResult: String?
    ) {
        val responseDic: JSONObject? = JSON.parseObject(faceResult)
        val data = JSONObject()
        data["realName"] = realName
        data["idCardNo"] = idCardNo
        data["responseDic"] = responseDic
        PluginUtils.sendSuccess(callback, data)
    }


    fun getAppId(): String {
        return if (AppEnvironment.isProductEnv()) prodAppId else testAppId
    }

    fun getEnvironmentName(): String {
        return if (AppEnvironment.isProductEnv()) {
            EnvironmentConfig.getProdEnv()
        } else {
            EnvironmentConfig.getTestEnv()
        }
    }

    fun getAppSecret(): String {
        return if (AppEnvironment.isProductEnv()) prodAppSecret else uatAppId
    }
}
