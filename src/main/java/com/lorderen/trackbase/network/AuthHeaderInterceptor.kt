/*
 * Adds the session token and fixed client and device headers to each outgoing request, then passes
 * the request on down the OkHttp chain.
 */
package com.lorderen.trackbase.network

import com.lorderen.trackbase.config2.AppEnvironment
import com.lorderen.trackbase.helper.UserSession
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val token = UserSession.getAuthToken()
        // The authorization header is replaced only when a token exists. Without one, any
        // authorization header the request already carries is kept.
        if (!token.isNullOrEmpty()) {
            builder.removeHeader("authorization")
            builder.addHeader("authorization", UserSession.getAuthToken()).build()
        }
        builder.addHeader("deviceId", AppEnvironment.utdid2).build()
        builder.addHeader("device", "android").build()
        builder.addHeader("osType", "ANDROID").build()
        builder.addHeader("version", "1.2.0")
        builder.addHeader("User-Agent", "xzjk")
        return chain.proceed(builder.build())
    }
}
