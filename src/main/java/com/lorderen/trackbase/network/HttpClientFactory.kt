/*
 * Builds the shared OkHttp configuration without calling build(), so callers can still adjust it
 * before building.
 */
package com.lorderen.trackbase.network

import com.lorderen.app.xzjk.api.TrackInterceptor
import com.lorderen.lib.mvvmhelper.base.appContext
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object HttpClientFactory {
    /**
     * Cookies persist in RxHttpCookie under the external cache directory. AuthHeaderInterceptor
     * runs before TrackInterceptor, because application interceptors run in the order they are
     * added.
     */
    fun createClientBuilder() = OkHttpClient.Builder()
            .cookieJar(rxhttp.wrapper.cookie.CookieStore(File(appContext.externalCacheDir, "RxHttpCookie")))
            .connectTimeout(5, TimeUnit.SECONDS)//连接超时
            .readTimeout(5, TimeUnit.SECONDS)//数据读取超时
            .writeTimeout(5, TimeUnit.SECONDS)//数据写入超时
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(TrackInterceptor())
}
