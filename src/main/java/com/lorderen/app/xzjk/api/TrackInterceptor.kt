/*
 * Times each call around chain.proceed and logs the method, the encoded path, the response code
 * and the elapsed milliseconds at debug level. The response is returned unchanged. encodedPath
 * excludes the query, so query parameters never reach the log.
 */
package com.lorderen.app.xzjk.api

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Last interceptor of the app's client: logs each call's method, path, status and time, with the
 * headers already set by the ones before it.
 */
class TrackInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        // If proceed throws, the exception passes straight through and nothing is logged for that
        // call.
        val response = chain.proceed(request)
        // Integer division truncates, so 1,999,999 ns is logged as 1 ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "${request.method} ${request.url.encodedPath} -> ${response.code} in $tookMs ms")
        return response
    }

    private companion object {
        const val TAG = "TrackInterceptor"
    }
}
