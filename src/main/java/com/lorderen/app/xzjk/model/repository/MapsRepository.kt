/*
 * Fetches one trip's plan details from the biz server, unwrapped into TravelDetailResponse.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.TravelDetailResponse
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

object MapsRepository {
    /**
     * addPath puts id into the {travelId} placeholder, which sits in the query string rather than
     * the path.
     */
    fun getTravelDetail(id: String) =
        RxHttp.get("xuzhou-biz-server/api/travel/getTravelPlanInfo/?travelId={travelId}")
            .addPath("travelId", id)
            .toAwaitResponse<TravelDetailResponse>()
}
