/*
 * Registration request with RegisterReq's fields plus source and sourceId, but not Serializable.
 * Every property is a nullable String starting at null, so any field the caller leaves unset stays
 * null in the request.
 */
package com.lorderen.app.xzjk.model.request

class RegisterRequest {
    /**
     * 手机号
     */
    var mobile: String? = null

    /**
     * 短信验证码
     */
    var code: String? = null

    /**
     * 注册密码
     */
    var password: String? = null

    /**
     * 注册渠道
     */
    var channel: String? = null

    /**
     * 外部渠道id
     */
    var outChannelId: String? = null

    /**
     * 操作系统
     */
    var osType: String? = null
    
    /**
     * 设备id
     */
    var deviceId: String? = null
    
    /**
     * 渠道来源
     */
    var source: String? = null
    
    /**
     * 渠道来源id
     */
    var sourceId: String? = null
}
