/*
 * Data holder for authToken, initPwd and the hasBindMobile flag; every field is required.
 */
package com.lorderen.app.xzjk.model.response

data class TokenResponse(
    var authToken: String,
    var initPwd: String,
    var hasBindMobile: Boolean
)
