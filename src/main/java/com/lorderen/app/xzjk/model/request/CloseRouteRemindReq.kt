/*
 * Immutable request for closing a route reminder: distance and duration are required, and remindId
 * may be null.
 */
package com.lorderen.app.xzjk.model.request

data class CloseRouteRemindReq(
    val distance: Int,
    val duration: Int,
    val remindId: String?
)
