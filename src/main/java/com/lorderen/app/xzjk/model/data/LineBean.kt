/*
 * Mutable holder for one line's stations, service times and nearest two buses.
 */
package com.lorderen.app.xzjk.model.data

class LineBean {
    /**
     * Station codes and bus counts are Int starting at 0, while lineCode is a nullable String.
     */
    var endStationCode = 0
    var endStationName: String? = null
    var firstTime: String? = null
    var lastTime: String? = null
    var lineCode: String? = null
    var lineDirectionType = 0
    var lineName: String? = null
    var recentBusStationNum = 0
    var recentBusTime = 0
    var secondBusStationNum = 0
    var secondBusTime = 0
    var startStationCode = 0
    var startStationName: String? = null
}
