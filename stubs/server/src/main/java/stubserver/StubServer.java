/*
 * Serves HTTP on loopback. serve strips the slashes from the path, then looks first for an exact
 * route and next for the first {name} pattern that matches, putting that pattern's decoded
 * segments into req.params. It runs the handler under the store's lock and wraps the result in the
 * envelope of the route's Kind. A byte[] result goes out unwrapped, with its content type taken
 * from the file extension. An ApiError or any other RuntimeException still gets status 200 with an
 * error envelope, while an unknown path gets 404. start stops any server left under the RUNNING
 * system property before binding, then records the new one there. The constructor registers the
 * API classes' routes after the seed's files are built, and the public hooks forward to Store.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here: the services under xuzhou-base-server,
 * xuzhou-biz-server/api, ride-server/api, xzNFC (nfcRecharge, xzUnifiedPay), xuzhou-shop and
 * parking, the payment platform's authorize-center and tradePlat, and the public-bike station feed.
 * A small HTTP server on loopback only, with an in-memory store seeded from stubs/server/seed.json.
 * It answers the endpoints that the app's repositories call, in the envelopes their parsers read:
 * {basicCode "10000", basicDesc, subCode, subDesc, data} for the app, {code 9999, msg, data} for
 * tradePlat and {code 200, msg, data} for authorize-center. Calls that need a user carry the token
 * from loginApp/register in the "authorization" header, as the app's interceptors send it.
 * Billing and third-party sign-in are plain: nothing is paid or signed unless a test says so
 * through the methods of this class. Under files/ it also serves the seed's placeholder pictures
 * (one solid colour each) and the information items' pages, as the booths and posts link them.
 */
public final class StubServer {

    /** The JVM system property that points the app at a server: its base URL, ending in "/". */
    public static final String PROPERTY = "xzjk.server";
    /**
     * Where the JVM keeps the listening server. Test classes load their own copy of this class, so
     * a server a class left running is found here and stopped before the next one binds.
     */
    private static final String RUNNING = "xzjk.server.running";

    static final Logger LOG = Logger.getLogger("stubserver");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Which envelope a route's answer goes out in. */
    enum Kind { APP, PAY, AUTH, RAW }

    interface Handler {
        Object handle(Req req);
    }

    private record Route(Kind kind, Handler handler) {
    }

    final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Map.Entry<Pattern, Route>> patterns = new ArrayList<>();

    private StubServer(int port, JsonObject seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        store.seedFiles(baseUrl());
        AccountApi.register(this);
        ContentApi.register(this);
        TravelApi.register(this);
        RideApi.register(this);
        ServiceApi.register(this);
        NfcApi.register(this);
        PaymentApi.register(this);
    }

    /** Starts a server on loopback with the seed data that ships beside it; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    public static StubServer start(int port, Path seedFile) throws IOException {
        Object running = System.getProperties().remove(RUNNING);
        if (running instanceof HttpServer) {
            ((HttpServer) running).stop(0);
        }
        StubServer server = new StubServer(port, JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject());
        server.http.start();
        System.getProperties().put(RUNNING, server.http);
        LOG.info("stub server listening at " + server.baseUrl());
        return server;
    }

    private static Path defaultSeed() {
        Path p = Path.of("stubs/server/seed.json");
        return Files.exists(p) ? p : Path.of(System.getProperty("stubserver.seed", "seed.json"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app through the {@link #PROPERTY} setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        System.getProperties().remove(RUNNING, http);
        http.stop(0);
    }

    /** Runs the server alone: {@code [port] [seed.json]}, port 8080 unless given. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("Stub server at " + server.baseUrl() + " (run the app with -D" + PROPERTY + "=" + server.baseUrl() + ")");
    }

    // ---- hooks for tests: what an SMS gateway, a payment channel or a sign-in service would do ----

    /** The last SMS code sent to this mobile (as the app sent it), or null. */
    public String lastSmsCode(String mobile) {
        return store.lastSmsCode(mobile);
    }

    /** Settles a payment order: orderState PAY_SUCCESS or PAY_FAILED (or any state the cashier reads). */
    public void setPaymentResult(String orderId, String orderState) {
        store.setPaymentResult(orderId, orderState);
    }

    /** Completes (true) or drops (false) a user's signing of a ride-code pay channel (ALIPAY, WEIXIN ...). */
    public void setChannelSigned(String mobile, String payChannel, boolean signed) {
        store.setChannelSigned(mobile, payChannel, signed);
    }

    /** Sets the sign status ("01" signed, "02" failed) that queryAgreementResult reports for a flowId or an orderId. */
    public void setAgreementStatus(String flowIdOrOrderId, String signStatus) {
        store.setAgreementStatus(flowIdOrOrderId, signStatus);
    }

    /** An order as a merchant's system would create it on the payment platform: {orderId, orderSign}; amount in cents. */
    public String[] createOrder(long orderAmount, String orderTitle) {
        return store.createOrder(orderAmount, orderTitle);
    }

    /** Lets WeChat or Alipay sign-in (loginType WECHAT / ALIPAY) accept this code for this third-party user id. */
    public void acceptThirdPartyCode(String loginType, String code, String thirdId) {
        store.acceptThirdPartyCode(loginType, code, thirdId);
    }

    /** Lets one-click sign-in accept this login token for this mobile. */
    public void acceptOneClickToken(String loginToken, String mobile) {
        store.acceptOneClickToken(loginToken, mobile);
    }

    /** Freezes (FREEZE) or clears a user's ride code, or marks an unpaid ride (arrears). */
    public void setRideState(String mobile, boolean frozen, boolean arrears) {
        store.setRideState(mobile, frozen, arrears);
    }

    /** An operator's decision on a requirement or lease order: CHECK_YES, CHECK_NO ... */
    public void reviewOrder(String id, String checkStatus) {
        store.reviewOrder(id, checkStatus);
    }

    /** An operator's reply to a feedback record. */
    public void replyFeedback(String id, String content) {
        store.replyFeedback(id, content);
    }

    /**
     * Adds a record that reaches the server by another way than the app's calls (a child registered
     * at school, a campus-bus requirement, a bank card bound in the bank's own page): collection
     * "children", "campusRequirements" or "bankCards"; returns the record's id.
     */
    public String addRecord(String mobile, String collection, String json) {
        return store.addRecord(mobile, collection, JsonParser.parseString(json).getAsJsonObject());
    }

    // ---- routing ----

    void route(String path, Kind kind, Handler handler) {
        routes.put(path, new Route(kind, handler));
    }

    /** A path with {name} segments; their values reach the handler as parameters. */
    void routePattern(String path, Kind kind, Handler handler) {
        String regex = path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)");
        patterns.add(Map.entry(Pattern.compile(regex), new Route(kind, handler)));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        Req req = new Req(this, ex, path);
        Route route = routes.get(path);
        if (route == null) {
            for (Map.Entry<Pattern, Route> e : patterns) {
                Matcher m = e.getKey().matcher(path);
                if (m.matches()) {
                    route = e.getValue();
                    for (String name : groupNames(e.getKey().pattern())) {
                        req.params.addProperty(name, URLDecoder.decode(m.group(name), StandardCharsets.UTF_8));
                    }
                    break;
                }
            }
        }
        if (route == null) {
            LOG.info(ex.getRequestMethod() + " /" + path + " -> 404");
            reply(ex, 404, "application/json", "{\"message\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object answer;
        try {
            Object data;
            synchronized (store) {
                data = route.handler.handle(req);
            }
            if (data instanceof byte[] bytes) {
                reply(ex, 200, path.endsWith(".html") ? "text/html; charset=UTF-8" : path.endsWith(".png") ? "image/png"
                        : "application/octet-stream", bytes);
                return;
            }
            answer = envelope(route.kind, data, null);
        } catch (ApiError e) {
            answer = envelope(route.kind, null, e);
        } catch (RuntimeException e) {
            LOG.warning("/" + path + " failed: " + e);
            answer = envelope(route.kind, null, new ApiError("system.error", "服务异常: " + e.getMessage()));
        }
        LOG.info(ex.getRequestMethod() + " /" + path);
        reply(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> groupNames(String regex) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\(\\?<(\\w+)>").matcher(regex);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    private static Object envelope(Kind kind, Object data, ApiError error) {
        JsonElement body = data == null ? JsonNull.INSTANCE : data instanceof JsonElement j ? j : GSON.toJsonTree(data);
        JsonObject o = new JsonObject();
        switch (kind) {
            case RAW:
                return error == null ? body : JsonNull.INSTANCE;
            case PAY:
            case AUTH:
                o.addProperty("code", error != null ? 1000 : kind == Kind.PAY ? 9999 : 200);
                o.addProperty("msg", error != null ? error.getMessage() : "success");
                o.add("data", body);
                return o;
            default:
                o.addProperty("basicCode", error == null ? "10000" : "10001");
                o.addProperty("basicDesc", error == null ? "success" : error.getMessage());
                o.addProperty("subCode", error == null ? "" : error.subCode);
                o.addProperty("subDesc", error == null ? "" : error.getMessage());
                o.add("data", body);
                return o;
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- small JSON helpers shared by the API classes ----

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement j ? j : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject success(boolean ok) {
        return obj("success", ok);
    }

    /** One page of a list as CustomPageResponse reads it: records, current (from 1), size, total. */
    static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        int current = Math.max(pageNum, 1);
        int size = pageSize > 0 ? pageSize : 10;
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        return obj("records", records, "current", current, "size", size, "total", all.size());
    }

    static String text(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
