/*
 * DataConstant.token is read on each request, so a token stored after the client is built is
 * picked up by the next call.
 */
package com.lorderen.app.payment.http.interceptor;

import android.text.TextUtils;

import com.lorderen.app.payment.constant.CommonConstant;
import com.lorderen.app.payment.constant.DataConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Headers of the payment server's requests: the client type and the token that the
 * authorization step stored in DataConstant.token.
 */
public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("Content-Type", "application/json; charset=UTF-8")
                .header("clientType", CommonConstant.CLIENT_TYPE);
        // With no token yet, null or empty, the header is left off rather than sent empty.
        if (!TextUtils.isEmpty(DataConstant.token)) {
            builder.header("token", DataConstant.token);
        }
        return chain.proceed(builder.build());
    }
}
