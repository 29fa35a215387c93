/*
 * Mutable data class carrying eight non-null string fields of a response.
 */
package com.lorderen.app.xzjk.model.response

/**
 * None of the fields has a default, so every one must be supplied.
 */
data class StandardCodeResponse(

    var rideStatus: String,
    var isAuth: String,
    var standardCodeId: String,
    var defaultPayChannel: String,
    var defaultEnterpriseName: String,
    var defaultSpecialCrowd: String,
    var provinceCodeStatus: String,
    var provinceCodeId: String

)
