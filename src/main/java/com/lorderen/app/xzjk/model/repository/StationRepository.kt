/*
 * Looks up nearby stations, with their lines, for a coordinate.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.NearbyStationResp
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

object StationRepository {
    /**
     * 获取附近站点线路
     */
    fun getNearbyStationList(lat: Double, lon: Double): SuspendAction<List<NearbyStationResp>?> {
        // lat and lon are added as Double values with no range checks, and the result may be null.
        return RxHttp.postJson("xuzhou-biz-server/api/realtimeBus/getNearbyStationWithLineList")
            .add("lat", lat)
            .add("lon", lon)
            .toAwaitResponse<List<NearbyStationResp>?>()
    }
}
