@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.app.xzjk.model.repository

import com.lorderen.trackbase.ms.b
import com.lorderen.trackbase.async.a
import com.lorderen.trackbase.ws.d
import com.lorderen.trackbase.ws.t
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object DataPointRepository {

    /**
     * 功能点埋点接口
     */
    fun addPoint(bizType :String): a<Any> {
        // The result is typed as Any, so callers get no concrete fields to read.
        return t.b0("xuzhou-biz-server/api/screen/data/dataPointPeople")
                .Q("bizType",bizType)
                .b<Any>(d.w<Any>(typeOf<Any>().javaType))
    }
}
