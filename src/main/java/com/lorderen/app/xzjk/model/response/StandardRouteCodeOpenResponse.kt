/*
 * Wraps one non-null togetherCodeId string in a mutable data class.
 */
package com.lorderen.app.xzjk.model.response

data class StandardRouteCodeOpenResponse(

    var togetherCodeId: String
)
