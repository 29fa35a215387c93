/*
 * Login result carrying the auth token, user ids and mobile and initial-password flags, all
 * required.
 */
package com.lorderen.app.xzjk.model.response

class LoginResp(
    var authToken: String,
    var hasMobile:Boolean,
    var initPwd:Boolean,
    var uid: String,
    var thirdId:String,
)
