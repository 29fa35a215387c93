package com.chinaums.opensdk.net.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the China UMS open SDK's HttpRequest (not served): one HTTP request.
 */
public class HttpRequest {

    public enum RequestMethod {
        Get, Post
    }

    public enum ContentType {
        Stream("application/octet-stream"), Json("application/json; charset=utf-8"), Form("application/x-www-form-urlencoded");

        public final String mimeType;

        ContentType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    public String url;
    public RequestMethod requestMethod = RequestMethod.Get;
    public ContentType contentType = ContentType.Stream;
    public Map<String, String> headers = new HashMap<>();
    public byte[] payload;
}
