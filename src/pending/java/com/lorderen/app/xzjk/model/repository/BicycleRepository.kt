@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.app.xzjk.model.repository

import com.lorderen.trackbase.ms.b
import com.lorderen.trackbase.async.a
import com.lorderen.trackbase.ws.d
import com.lorderen.trackbase.ws.t
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object BicycleRepository {
    /**
     * aes数据转换
     */
    fun bicycleAes(
            adcode: String,
            rentLat: String,
            rentLong: String,
            qrCode: String,
            page: String
    ): a<String> {
        // Coordinates go out as strings, unconverted. The quoted keys are what is sent, so
        // renaming a Kotlin parameter leaves the request unchanged.
        return t
                .s0("xuzhou-biz-server/api/bicycle/aes")
                .d1("adcode", adcode)
                .d1("rentLat", rentLat)
                .d1("rentLong", rentLong)
                .d1("qrCode", qrCode)
                .d1("page", page)
                .b<String>(d.w<String>(typeOf<String>().javaType))
    }

    /**
     * rsa数据转换
     */
    fun bicycleRsa(
            signData: String
    ): a<String> {
        // signData is passed through as given, under the same key name.
        return t
                .s0("xuzhou-biz-server/api/bicycle/rsa")
                .d1("signData", signData)
                .b<String>(d.w<String>(typeOf<String>().javaType))
    }
}
