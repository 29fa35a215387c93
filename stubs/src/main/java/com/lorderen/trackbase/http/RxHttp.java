// Stands in for the RxHttp class that RxHttp's annotation processor generates from the project's
// @DefaultDomain/@Domain fields (ApiPaths) and @Parser classes; the processor isn't available, so
// this is the hand-written equivalent. Builds an OkHttp request and runs it on RxHttpPlugins' client.
package com.lorderen.trackbase.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorderen.trackbase.network.ApiPaths;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.parse.SimpleParser;

public class RxHttp implements CallFactory {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson gson = new Gson();

    private enum Kind { NO_BODY, FORM, JSON, BODY }

    private final String method;
    private final Kind kind;
    private String url;
    private String domain = ApiPaths.DEFAULT_DOMAIN;
    private final Map<String, Object> query = new LinkedHashMap<>();
    private final Map<String, Object> form = new LinkedHashMap<>();
    private final List<UpFile> files = new ArrayList<>();
    private final JsonObject json = new JsonObject();
    private final Headers.Builder headers = new Headers.Builder();
    private Object body;
    private long connectTimeout, readTimeout, writeTimeout;

    private RxHttp(String method, Kind kind, String url, Object... formatArgs) {
        this.method = method;
        this.kind = kind;
        this.url = formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    public static RxHttp get(String url, Object... formatArgs) {
        return new RxHttp("GET", Kind.NO_BODY, url, formatArgs);
    }

    public static RxHttp postForm(String url, Object... formatArgs) {
        return new RxHttp("POST", Kind.FORM, url, formatArgs);
    }

    public static RxHttp postJson(String url, Object... formatArgs) {
        return new RxHttp("POST", Kind.JSON, url, formatArgs);
    }

    public static RxHttp postBody(String url, Object... formatArgs) {
        return new RxHttp("POST", Kind.BODY, url, formatArgs);
    }

    /** A parameter: a query parameter for GET, a form field, or a key of the JSON body. */
    public RxHttp add(String key, Object value) {
        // Values become JSON through a plain Gson instance, not through the converter set on
        // RxHttpPlugins as in RxHttp, so custom adapters or naming rules registered there have no
        // effect here; setBody serialises the same way.
        if (kind == Kind.FORM) form.put(key, value);
        else if (kind == Kind.JSON) json.add(key, gson.toJsonTree(value));
        else query.put(key, value);
        return this;
    }

    /** Merges the members of a JSON object text into the JSON body. */
    public RxHttp addAll(String jsonObject) {
        JsonObject members = JsonParser.parseString(jsonObject).getAsJsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> entry : members.entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public RxHttp addQuery(String key, Object value) {
        query.put(key, value);
        return this;
    }

    /** Fills the {key} placeholder of the url. */
    public RxHttp addPath(String key, Object value) {
        url = url.replace("{" + key + "}", URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    /** A null value sends no header. */
    public RxHttp addHeader(String key, String value) {
        if (value != null) headers.add(key, value);
        return this;
    }

    public RxHttp addFile(UpFile file) {
        files.add(file);
        return this;
    }

    /** The request body: the value as JSON. */
    public RxHttp setBody(Object value) {
        body = value;
        return this;
    }

    public RxHttp setDomainToBaseUrlNfcIfAbsent() {
        domain = ApiPaths.NFC_DOMAIN_URL;
        return this;
    }

    public RxHttp connectTimeout(long millis) {
        connectTimeout = millis;
        return this;
    }

    public RxHttp readTimeout(long millis) {
        readTimeout = millis;
        return this;
    }

    public RxHttp writeTimeout(long millis) {
        writeTimeout = millis;
        return this;
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        SimpleParser<T> parser = new SimpleParser<>(type);
        return Observable.fromCallable(() -> {
            try (Response response = newCall().execute()) {
                return parser.onParse(response);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Call newCall() {
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (connectTimeout > 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (readTimeout > 0) builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            if (writeTimeout > 0) builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client.newCall(buildRequest());
    }

    private Request buildRequest() {
        String full = url.startsWith("http") ? url
                : domain.endsWith("/") || url.startsWith("/") ? domain + url : domain + "/" + url;
        HttpUrl.Builder httpUrl = HttpUrl.get(full).newBuilder();
        for (Map.Entry<String, Object> entry : query.entrySet()) {
            if (entry.getValue() != null) httpUrl.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // Unlike the generated class, this request never passes through the RxHttpPlugins
        // param-assembly hook, so common parameters or headers added with setOnParamAssembly are
        // not sent.
        return new Request.Builder().url(httpUrl.build()).headers(headers.build()).method(method, requestBody()).build();
    }

    private RequestBody requestBody() {
        switch (kind) {
            case JSON:
                return RequestBody.create(json.toString(), JSON);
            case BODY:
                return RequestBody.create(gson.toJson(body), JSON);
            case FORM:
                if (files.isEmpty()) {
                    FormBody.Builder formBody = new FormBody.Builder();
                    for (Map.Entry<String, Object> entry : form.entrySet()) {
                        if (entry.getValue() != null) formBody.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    return formBody.build();
                }
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> entry : form.entrySet()) {
                    if (entry.getValue() != null) multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
                for (UpFile file : files) {
                    multipart.addFormDataPart(file.getKey(), file.getFile().getName(),
                            RequestBody.create(file.getFile(), MediaType.get("application/octet-stream")));
                }
                return multipart.build();
            default:
                return null;
        }
    }
}
