/*
 * Holds one bus line recommended near a stop, with its direction, end stations and the nearest
 * stop's position.
 */
package com.lorderen.app.xzjk.model.response

/**
 * Equality and copy() span all fifteen mutable, non-null properties.
 */
data class NearRecommendResponse(
    var endStationCode: Int,
    var endStationName: String,
    var isFavoritesLine: Boolean,
    var lineCode: String,
    var lineDirectionType: Int,
    var lineName: String,
    var recentBusStationNum: Int,
    var recentBusTime: Int,
    var recentStationCode: Int,
    var recentStationDistance: Int,
    var recentStationName: String,
    var startStationCode: Int,
    var startStationName: String,
    var recentStationLat: Double,
    var recentStationLon: Double,
)
