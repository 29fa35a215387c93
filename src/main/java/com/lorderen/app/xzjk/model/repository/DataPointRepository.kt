/*
 * Records that a feature was used by sending its bizType to a data-point endpoint with a GET. The
 * reply is decoded as Any, so callers get no typed result from the call.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.app.xzjk.model.repository

import com.lorderen.trackbase.http.toAwait
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.wrapResponseParser
import com.lorderen.trackbase.http.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object DataPointRepository {

    /**
     * 功能点埋点接口
     */
    fun addPoint(bizType :String): SuspendAction<Any> {
        // bizType is added with addQuery as a URL query parameter, so no body is sent.
        return RxHttp.get("xuzhou-biz-server/api/screen/data/dataPointPeople")
                .addQuery("bizType",bizType)
                .toAwait<Any>(wrapResponseParser<Any>(typeOf<Any>().javaType))
    }
}
