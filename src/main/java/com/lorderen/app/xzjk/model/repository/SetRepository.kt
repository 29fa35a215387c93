/*
 * Fetches one page of articles as a paged response.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

object SetRepository {
    fun getList(page: Int): SuspendAction<ApiPagerResponse<AriticleResponse>> {
        // page fills %1\$d, which is escaped so that Kotlin reads no template; page 2 requests
        // article/list/2/json.
        return RxHttp.get("xuzhou-base-server/article/list/%1\$d/json", page)
            .toAwaitResponse<ApiPagerResponse<AriticleResponse>>()
    }
}
