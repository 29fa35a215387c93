/*
 * Posts a whole list of RoutePlanReq items as the body of a single request and parses the reply as
 * a nullable list of Int codes, so callers must handle null.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.request.RoutePlanReq
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

object RouteRepository {

    /**
     * 批量查询当前地市不存在的线路编码
     */
    fun getRoutePlanList(list: ArrayList<RoutePlanReq>): SuspendAction<List<Int>?> {
        return RxHttp.postBody("xuzhou-biz-server/api/line/check/selectNoExistLine")
            .setBody(list)
            .toAwaitResponse<List<Int>?>()
    }
}
