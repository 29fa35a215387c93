/*
 * Retrofit uses the first factory that returns a converter for a type. Both converters here accept
 * every type, so no factory registered after this one is consulted for bodies.
 */
package com.lorderen.app.payment.http.conver;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that writes request bodies and reads answers as JSON with fastjson.
 */
public class FastJsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // Reads the whole body into one string and parses it into the declared type,
                // generics included; finally closes the body even when parsing throws.
                return JSON.parseObject(body.string(), type);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serialises the value with fastjson's default settings and labels the bytes as UTF-8
        // JSON.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(JSON.toJSONBytes(value), JSON_TYPE);
    }
}
