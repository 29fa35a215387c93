/*
 * Generic response wrapper: a typed data payload plus eight status strings, each defaulting to
 * empty, so a response can be constructed by supplying only data.
 */
package com.lorderen.app.xzjk.model.response

data class ApiResponse<T>(
    var data: T,
    var basicCode: String = "",
    var basicDesc: String = "",
    var subCode: String = "",
    var subDesc: String = "",
    var code: String = "",
    var message: String = "",
    var statecode: String = "",
    var statemsg: String = ""
)
