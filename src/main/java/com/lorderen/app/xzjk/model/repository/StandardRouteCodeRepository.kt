/*
 * Requests the togetherCode open and list endpoints on the ride server.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.StandardRouteCodeOpenResponse
import com.lorderen.app.xzjk.model.response.StandardRouteCodeResponse
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

object StandardRouteCodeRepository {
    /**
     * Neither call adds fields or a rideType header, unlike the ride-server calls in
     * PayChannelRepository and StandardCodeRepository.
     */
    fun standardRouteCodeOpen(): SuspendAction<StandardRouteCodeOpenResponse> {
        return RxHttp.postJson("ride-server/api/ride/togetherCodeOpen")
            .toAwaitResponse<StandardRouteCodeOpenResponse>()
    }

    fun getRouteCodeList(): SuspendAction<List<StandardRouteCodeResponse>> {
        // The list is declared non-null.
        return RxHttp.postJson("ride-server/api/ride/togetherCodeList")
            .toAwaitResponse<List<StandardRouteCodeResponse>>()
    }
}
