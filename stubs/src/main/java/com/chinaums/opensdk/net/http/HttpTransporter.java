package com.chinaums.opensdk.net.http;

import android.content.Context;

import com.chinaums.opensdk.manager.OpenNetManager;
import com.chinaums.opensdk.net.IProgressUpdate;

import org.apache.http.HttpHost;
import org.apache.http.conn.HttpHostConnectException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the China UMS open SDK's HttpTransporter (not served): sends an HttpRequest with
 * HttpURLConnection. A refused connection is reported as HttpHostConnectException, a timeout as
 * SocketTimeoutException; an answer of any status comes back as an HttpResponse. No cache.
 */
public class HttpTransporter {

    public HttpResponse doHttpRequest(Context context, HttpRequest request, boolean cacheSwitch, int timeoutMs,
                                      IProgressUpdate progress) throws IOException {
        URL url = new URL(request.url);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setRequestMethod(request.requestMethod == HttpRequest.RequestMethod.Post ? "POST" : "GET");
            String userAgent = OpenNetManager.getInstance().getUserAgent();
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.requestMethod == HttpRequest.RequestMethod.Post) {
                byte[] body = request.payload == null ? new byte[0] : request.payload;
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.contentType.mimeType);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            HttpResponse response = new HttpResponse();
            response.status = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    response.headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in = response.status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try (InputStream body = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    long total = connection.getContentLengthLong();
                    int n;
                    while ((n = body.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                        if (progress != null) {
                            progress.onProgressUpdate(bytes.size(), total);
                        }
                    }
                    response.payload = bytes.toByteArray();
                }
            }
            return response;
        } catch (ConnectException e) {
            throw new HttpHostConnectException(e, new HttpHost(url.getHost(), url.getPort(), url.getProtocol()));
        } finally {
            connection.disconnect();
        }
    }
}
