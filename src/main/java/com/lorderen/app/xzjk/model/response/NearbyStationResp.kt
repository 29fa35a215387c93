/*
 * Mutable holder for one nearby station: its position, distance and a list of LineBean entries.
 */
package com.lorderen.app.xzjk.model.response

import com.lorderen.app.xzjk.model.data.LineBean

class NearbyStationResp {
    var duplicateNameNum: Int = 0
    var lat: Double = 0.0
    /**
     * Null until set, so callers must null-check it.
     */
    var lineList: List<LineBean>? = null
    var lon: Double = 0.0
    var stationCode: Int = 0
    var stationDistance: Int = 0
    var stationName: String? = null
}
