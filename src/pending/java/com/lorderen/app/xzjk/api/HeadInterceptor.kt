/*
 * Attaches per-request metadata before each call proceeds: the auth token when one is stored, the
 * device id, and platform and client labels. Each is passed as a name-value pair to the request
 * builder, and the rebuilt request is then sent down the chain.
 */
package com.lorderen.app.xzjk.api

import com.lorderen.app.xzjk.config.AppConfig
import com.lorderen.app.xzjk.utils.UserUtils
import okhttp3.Interceptor
import okhttp3.Response

class HeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Empty and null tokens both become null, so the authorization pair is skipped rather than
        // sent blank.
        val authToken = if (UserUtils.getAuthToken().isNullOrEmpty()) {
            null
        } else {
            UserUtils.getAuthToken()
        }
        if (authToken != null) {
            builder
                .a("authorization", authToken)
                .build()
        }
        builder
            .a("deviceId", AppConfig.deviceId)
            .build()
        builder
            .a("device", "android")
            .build()
        builder
            .a("osType", "ANDROID")
            .build()
        builder
            .a("version", "1.0.0")
        builder
            .a("rideType", "BUS")
        builder
            .a("User-Agent", "xzjk")

        return chain.proceed(builder.build())
    }

}
