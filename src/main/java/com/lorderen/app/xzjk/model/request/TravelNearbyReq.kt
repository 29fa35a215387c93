/*
 * Nearby request: station type is required; latitude and longitude are optional and default to
 * null.
 */
package com.lorderen.app.xzjk.model.request

class TravelNearbyReq(
    val stationType: String,
    val lat: Double? = null,
    val lon: Double? = null
)
