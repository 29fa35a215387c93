package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.TravelDetailResponse
import com.lorderen.trackbase.http.ApiRequest
import com.lorderen.trackbase.request.toAction

object MapsRepository {
    /**
     * addPath fills {travelId} in the query string, so the key passed must match the placeholder
     * exactly.
     */
    fun getTravelDetail(id: String) =
        ApiRequest.get("xuzhou-biz-server/api/travel/getTravelPlanInfo/?travelId={travelId}")
            .addPath("travelId", id)
            .toAction<TravelDetailResponse>(wrapParser())
}
