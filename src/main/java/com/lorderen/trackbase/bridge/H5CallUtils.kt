package com.lorderen.trackbase.bridge

import com.alibaba.fastjson.JSONObject

/**
 * The answer an H5 plugin action sends back to the page: {code, data, msg, errMsg}; code 200 is
 * success (as the page's other bridge answers, JsResultXDTBean), anything else a failure.
 */
object H5CallUtils {
    const val SUCCESS_CODE = 200

    fun getDefaultCallBackResult(code: Int = SUCCESS_CODE, data: Any? = null, msg: String = "", errMsg: String = ""): JSONObject {
        val result = JSONObject()
        result["code"] = code
        result["data"] = data
        result["msg"] = msg
        result["errMsg"] = errMsg
        return result
    }
}
