/*
 * Logs the method and URL before the call, then the status code and the start of the body after
 * it.
 */
package com.lorderen.app.payment.http.interceptor;

import com.lorderen.app.payment.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its answer through LogUtil.i, which prints only after Builder.enableLog(true).
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.i("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // peekBody copies up to 4096 bytes without consuming the body, so the converter still
        // reads it in full; longer bodies are logged cut short.
        LogUtil.i("<-- " + response.code() + " " + request.url() + " " + response.peekBody(4096).string());
        return response;
    }
}
