/*
 * Login request with the same fields as LoginReq except that it is not Serializable, takes
 * wechatCode instead of wechatAccessToken, and adds appleUserId and loginToken. Every field is a
 * nullable String that starts at null, so any credential a given loginType does not use stays
 * null. Because the properties are var, one instance can be filled step by step before it is sent.
 */
package com.lorderen.app.xzjk.model.request

class LoginRequest {
    /**
     * 手机号
     */
    var mobile: String? = null

    /**
     * 登录密码
     */
    var password: String? = null
    
    /**
     * 短信验证码
     */
    var verifyCode: String? = null

    /**
     * 登录类型
     */
    var loginType: String? = null
    
    /**
     * appleID登录返回的userId
     */
    var appleUserId: String? = null

    /**
     * 操作系统
     */
    var osType: String? = null

    /**
     * 支付宝登录授权码
     */
    var alipayAuthCode: String? = null
    
    /**
     * 微信登录code
     */
    var wechatCode: String? = null
    
    /**
     * 人脸识别返回的唯一id
     */
    var biologyId: String? = null
    /**
     * 一键登录使用的token
     */
    var loginToken: String? = null
    
    /**
     * 设备id
     */
    var deviceId: String? = null
}
