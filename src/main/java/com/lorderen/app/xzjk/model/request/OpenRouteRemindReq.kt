/*
 * Immutable request for opening a route reminder, where every field is non-null. The origin and
 * destination each pair a coordinate string with a name, alongside duration, etaTotalDistance,
 * strategy and trafficType.
 */
package com.lorderen.app.xzjk.model.request

data class OpenRouteRemindReq(
    val destination: String,
    val destinationName: String,
    val duration: Int,
    val etaTotalDistance: Int,
    val origin: String,
    val originName: String,
    val strategy: String,
    val trafficType: String
)
