/*
 * Holds the single nullable remindId returned when closing a route remind.
 */
package com.lorderen.app.xzjk.model.response

data class CloseRouteRemindResponse(
    val remindId:String?
)
