/*
 * Lazily builds one instance that owns two Retrofit clients: one bound to the payment server URL,
 * one to the auth server URL, each with its own OkHttp client. Both read the context and URLs from
 * Payment.getInstance(), so that must be set up before the first getInstance() call. Callers take
 * an ApiService from getApiService() or getAuthApiService() and pass full relative paths from
 * CommonConstant.
 */
package com.lorderen.app.payment.http;

import com.lorderen.app.payment.http.conver.FastJsonConverterFactory;
import com.lorderen.app.payment.http.cookie.CookieJarImpl;
import com.lorderen.app.payment.http.cookie.store.PersistentCookieStore;
import com.lorderen.app.payment.http.interceptor.AuthHttpHeaderInterceptor;
import com.lorderen.app.payment.http.interceptor.HttpHeaderInterceptor;
import com.lorderen.app.payment.http.interceptor.LoggingInterceptor;
import com.lorderen.app.payment.open.Payment;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 单例
 * retrofit 封装
 */
public class ApiEngine {

    /**
     * volatile makes the double-checked lock in getInstance() publish a fully built instance to
     * other threads.
     */
    private static volatile ApiEngine apiEngine;
    /**
     * Static, but assigned only in the constructor, which runs once, so both are fixed after first
     * use.
     */
    private static Retrofit retrofit;
    private static Retrofit retrofitAuth;
    private static final long DEFAULT_TIMEOUT = 30;

    private ApiEngine() {
        // The two clients differ only in their header interceptor. Logging is added after it, so
        // it receives the request as the header interceptor passes it on. Connect and read
        // timeouts are 30 seconds each.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(Payment.getInstance().getContext())))
                .addInterceptor(new HttpHeaderInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        OkHttpClient authClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(Payment.getInstance().getContext())))
                .addInterceptor(new AuthHttpHeaderInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // Retrofit's baseUrl rejects a URL with a path that lacks a trailing slash, so one is
        // added. For example, a base ending "/pay" becomes "/pay/", and
        // "tradePlat/checkout/orderToPay" then resolves under it. A null URL throws here.
        String serverUrl = Payment.getInstance().getPayConfig().getPaymentServerUrl();
        if(!serverUrl.endsWith("/")){
            serverUrl = serverUrl + "/";
        }
        String authServerUrl = Payment.getInstance().getPayConfig().getAuthServerUrl();
        if(!authServerUrl.endsWith("/")){
            authServerUrl = authServerUrl + "/";
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        retrofitAuth = new Retrofit.Builder()
                .baseUrl(authServerUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(authClient)
                .build();
    }

    /**
     * The double-checked lock creates the instance once even with concurrent first calls.
     */
    public static ApiEngine getInstance() {
        if (apiEngine == null) {
            synchronized (ApiEngine.class) {
                if (apiEngine == null) {
                    apiEngine = new ApiEngine();
                }
            }
        }
        return apiEngine;
    }

    /**
     * Each call creates a new proxy; Retrofit caches parsed methods per Retrofit instance, so
     * repeated calls are cheap.
     */
    public ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }

    /**
     * Same interface, but requests go to the auth server through AuthHttpHeaderInterceptor.
     */
    public ApiService getAuthApiService() {
        return retrofitAuth.create(ApiService.class);
    }

}
