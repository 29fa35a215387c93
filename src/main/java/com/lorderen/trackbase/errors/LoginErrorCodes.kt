/*
 * Groups the string codes for forbidden access, token, login, account and ride states; as
 * constants they are inlined at each use.
 */
package com.lorderen.trackbase.errors

object LoginErrorCodes {
    /**
     * This code is the status text 403, unlike the dotted keys that follow.
     */
    const val forbiddenCode: String = "403"

    const val tokenExpired: String = "token.loss.effectiveness"

    const val loginControl: String = "user.login.control"

    const val userControl: String = "user.control"

    const val tokenDeviceInvalid: String = "token.device.invalid"

    const val rideFrozen: String = "freeze.ride"

    const val rideOutCancel: String = "out.cancel.ride"

    //"need.auth" 无权限
    //"user.login.null" 无账号
    //"user.error" 用户异常
    //"user.login.invalid.status" 账号状态异常
    const val authRequired: String = "need.auth"
    const val loginNull: String = "user.login.null"
    const val userError: String = "user.error"
    const val loginInvalidStatus: String = "user.login.invalid.status"
}
