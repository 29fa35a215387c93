/*
 * Prepares the OkHttp builder used for API calls, wiring a file-backed cookie store, three
 * 15-second settings, HeadInterceptor and hostname checking.
 */
package com.lorderen.app.xzjk.api

import com.lorderen.lib.mvvmhelper.base.appContext
import okhttp3.OkHttpClient
import rxhttp.wrapper.cookie.CookieStore

import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

object NetHttpClient {

    /**
     * Returns the builder rather than a built client, so callers can still change it before
     * build(); each call creates a fresh builder and a fresh HeadInterceptor.
     */
    fun createClient(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .cookieJar(CookieStore(File(appContext.externalCacheDir, "RxHttpCookie")))
            .k(15, TimeUnit.SECONDS)
            .j0(15, TimeUnit.SECONDS)
            .R0(15, TimeUnit.SECONDS)
            .c(HeadInterceptor())
            .hostnameVerifier { hostname, session -> verifyHostname(hostname, session) }

    }


    /**
     * Delegates to the platform default verifier, so hostnames are matched as HttpsURLConnection
     * would match them.
     */
    private fun verifyHostname(hostname: String?, session: SSLSession?): Boolean {
        // 使用系统默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)

    }
}
