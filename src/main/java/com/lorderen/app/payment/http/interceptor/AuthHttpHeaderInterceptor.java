/*
 * Rewrites every outgoing request with a JSON content type and the client type header. header()
 * replaces any value the request already had, and no token is sent.
 */
package com.lorderen.app.payment.http.interceptor;

import com.lorderen.app.payment.constant.CommonConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Headers of the authorization server's requests, which go out before any token exists.
 */
public class AuthHttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Content-Type", "application/json; charset=UTF-8")
                .header("clientType", CommonConstant.CLIENT_TYPE)
                .build());
    }
}
