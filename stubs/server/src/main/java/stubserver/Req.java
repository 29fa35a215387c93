/*
 * Builds one request's parameters: query pairs are decoded first, then the body is read once and
 * either form-decoded or, when it starts with a brace or bracket, parsed as JSON, with object
 * fields replacing query fields of the same name and an array body kept apart in array. Handlers
 * then read values through the accessors, which treat a JSON null as absent and turn missing or
 * unparsable fields into ApiError codes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in (see StubServer): one request, its parameters merged from the query
 * string, a form body and a JSON object body, so a handler reads a field the same way whichever way
 * the app's request builder sent it.
 */
final class Req {

    final StubServer server;
    final String path;
    final JsonObject params = new JsonObject();
    /** The body when it is a JSON array (selectNoExistLine sends a bare list). */
    JsonArray array;
    byte[] raw = new byte[0];
    private final HttpExchange ex;

    Req(StubServer server, HttpExchange ex, String path) {
        this.server = server;
        this.ex = ex;
        this.path = path;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            addForm(query);
        }
        try {
            raw = ex.getRequestBody().readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (type.contains("x-www-form-urlencoded")) {
            addForm(body);
        } else if (body.startsWith("{") || body.startsWith("[")) {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
            } else {
                array = json.getAsJsonArray();
            }
        }
    }

    private void addForm(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.addProperty(key, value);
        }
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    JsonElement get(String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    String str(String key) {
        JsonElement e = get(key);
        if (e == null) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A required non-empty field; a missing one answers a parameter error. */
    String need(String key) {
        String v = str(key);
        if (v == null || v.isEmpty()) {
            throw new ApiError("param.error", "缺少参数 " + key);
        }
        return v;
    }

    int num(String key, int otherwise) {
        String v = str(key);
        try {
            return v == null || v.isEmpty() ? otherwise : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError("param.error", "参数格式错误 " + key);
        }
    }

    double dbl(String key, double otherwise) {
        String v = str(key);
        return v == null || v.isEmpty() ? otherwise : Double.parseDouble(v);
    }

    /** The signed-in user if the request carries a live token, else null. */
    Store.User user() {
        return server.store.userByToken(header("authorization"));
    }

    /** The signed-in user; without a token (or with a dead one) the answer tells the app to log in. */
    Store.User needUser() {
        String token = header("authorization");
        if (token == null || token.isEmpty()) {
            throw new ApiError("user.login.null", "请先登录");
        }
        Store.User u = server.store.userByToken(token);
        if (u == null) {
            throw new ApiError("token.loss.effectiveness", "登录已失效，请重新登录");
        }
        return u;
    }
}
