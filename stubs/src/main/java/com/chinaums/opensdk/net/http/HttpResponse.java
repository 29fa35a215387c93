package com.chinaums.opensdk.net.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the China UMS open SDK's HttpResponse (not served): status, headers and body; any
 * status but 200 is an error.
 */
public class HttpResponse {
    public int status;
    public byte[] payload = new byte[0];
    public Map<String, String> headers = new HashMap<>();

    public boolean hasError() {
        return status != 200;
    }

    public String getHeader(String name) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getKey().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }
}
