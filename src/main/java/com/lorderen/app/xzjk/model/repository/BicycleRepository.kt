/*
 * Sends rental details or signed data to the server for AES or RSA conversion and hands back the
 * converted string as a SuspendAction. Both methods post a JSON body and decode the wrapped reply
 * with a String type token. The file-level opt-in is needed because typeOf(...).javaType is
 * experimental.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.app.xzjk.model.repository

import com.lorderen.trackbase.http.toAwait
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.wrapResponseParser
import com.lorderen.trackbase.http.RxHttp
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
    ): SuspendAction<String> {
        // Each argument becomes one JSON field under the same name. All five travel as strings, so
        // the caller must format coordinates such as rentLat and rentLong before passing them.
        return RxHttp
                .postJson("xuzhou-biz-server/api/bicycle/aes")
                .add("adcode", adcode)
                .add("rentLat", rentLat)
                .add("rentLong", rentLong)
                .add("qrCode", qrCode)
                .add("page", page)
                .toAwait<String>(wrapResponseParser<String>(typeOf<String>().javaType))
    }

    /**
     * rsa数据转换
     */
    fun bicycleRsa(
            signData: String
    ): SuspendAction<String> {
        // signData is the only field, and the reply's data is decoded into the String named by the
        // token.
        return RxHttp
                .postJson("xuzhou-biz-server/api/bicycle/rsa")
                .add("signData", signData)
                .toAwait<String>(wrapResponseParser<String>(typeOf<String>().javaType))
    }
}
