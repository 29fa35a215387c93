/*
 * Serializable login request in which every field is a nullable String starting at null, so one
 * class covers password, verify code, Alipay, WeChat token and biology id logins, each leaving
 * unused fields null.
 */
package com.lorderen.app.xzjk.model.request

import java.io.Serializable

class LoginReq : Serializable {
    var mobile: String? = null
    var password: String? = null
    var verifyCode: String? = null
    var loginType: String? = null
    var osType: String? = null
    var alipayAuthCode: String? = null
    var wechatAccessToken: String? = null
    var biologyId: String? = null
    var deviceId: String? = null
}
