/*
 * Same single field as StandardRouteCodeOpenResponse, but a distinct type for equality.
 */
package com.lorderen.app.xzjk.model.response

data class StandardRouteCodeResponse(

    var togetherCodeId: String
)
