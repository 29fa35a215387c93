/*
 * Holds all of the server's mutable state in maps keyed by mobile, token, id and so on, next to
 * the seed JSON, whose lists seedList hands out as deep copies so handlers cannot change the seed.
 * Users come from createUser and are reached through the random token that openSession maps to
 * them. SMS codes are kept under the mobile and under a "uid:" key, expire after five minutes and
 * are removed once useSms accepts them. Test hooks find users by mobile and throw
 * IllegalArgumentException when there is none. Most methods synchronize on this object, the same
 * lock StubServer.serve holds around each handler.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see StubServer): the in-memory store. The seed data is read once
 * from seed.json; users, their tokens, SMS codes and everything the app writes live here until the
 * server stops. Handlers run one at a time under this object's lock.
 */
final class Store {

    static final long SMS_VALID_MILLIS = 5 * 60 * 1000;

    /** A registered user and what belongs to them. */
    static final class User {
        final String uid;
        String mobile;
        String password;
        String nickName;
        String avatar;
        String gender;
        String birthday;
        String fullName;
        String identityCard;
        String status = "N";
        /** When the account's cancellation was applied for (status "I"). */
        long cancelApplied;
        String wechatId;
        String alipayId;
        boolean rideOpened;
        boolean frozen;
        boolean arrears;
        boolean provinceOpened;
        String defaultChannel;
        String defaultEnterprise;
        int points;
        final Map<String, List<JsonObject>> lists = new HashMap<>();

        User(String uid, String mobile) {
            this.uid = uid;
            this.mobile = mobile;
            this.nickName = "用户" + uid.substring(uid.length() - 4);
        }

        List<JsonObject> list(String name) {
            return lists.computeIfAbsent(name, k -> new ArrayList<>());
        }

        boolean realName() {
            return fullName != null;
        }
    }

    private record Sms(String code, long expires) {
    }

    final JsonObject seed;
    final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, User> accessKeys = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, String> thirdCodes = new HashMap<>();
    final Map<String, User> thirdBindings = new HashMap<>();
    final Map<String, String> oneClickTokens = new HashMap<>();
    /** Payment-platform orders by orderId. */
    final Map<String, JsonObject> orders = new HashMap<>();
    /** NFC top-up records by rechargeNo. */
    final Map<String, JsonObject> recharges = new HashMap<>();
    /** Every record a user created or was given, by id, for the review hooks. */
    final Map<String, JsonObject> records = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, List<JsonObject>> comments = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> payTokens = new HashMap<>();
    final Map<String, Integer> counters = new HashMap<>();
    /** Sign status of payment agreements ("01" signed) by flowId or orderId. */
    final Map<String, String> agreements = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
    }

    /**
     * The seed's own files: each of "pictures" (name -> colour) drawn as a plain PNG of its colour,
     * and each information item's page (its title and body as HTML, named by its id). A seed value
     * that names one of them ("files/...") becomes its full URL on this server, as the app loads it.
     */
    void seedFiles(String baseUrl) {
        JsonObject pictures = seed.has("pictures") ? seed.getAsJsonObject("pictures") : new JsonObject();
        pictures.entrySet().forEach(e -> files.put(e.getKey(), picture(e.getValue().getAsString())));
        for (JsonObject info : seedList("informations")) {
            String title = info.get("title").getAsString();
            files.put(info.get("id").getAsString() + ".html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1>" + info.get("body").getAsString() + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        absolute(seed, baseUrl);
    }

    private static void absolute(JsonElement e, String baseUrl) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> absolute(item, baseUrl));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                JsonElement v = field.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("files/")) {
                    field.setValue(new JsonPrimitive(baseUrl + v.getAsString()));
                } else {
                    absolute(v, baseUrl);
                }
            }
        }
    }

    /** A PNG of one solid colour ("#RRGGBB"). */
    private static byte[] picture(String colour) {
        BufferedImage image = new BufferedImage(750, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    List<JsonObject> seedList(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = seed.get(name);
        if (e != null) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    JsonArray seedArray(String name) {
        JsonArray out = new JsonArray();
        seedList(name).forEach(out::add);
        return out;
    }

    // ---- users and sessions ----

    synchronized User userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    synchronized User createUser(String mobile) {
        User u = new User("U" + nextId() + String.format("%04d", random.nextInt(10000)), mobile);
        usersByMobile.put(mobile, u);
        return u;
    }

    synchronized String openSession(User u) {
        String token = token();
        usersByToken.put(token, u);
        return token;
    }

    synchronized void closeSession(String token) {
        usersByToken.remove(token);
    }

    /** Sends a code as the SMS gateway would: it goes to the log, and to tests through lastSmsCode. */
    synchronized void sendSms(String mobile, String type, User signedIn) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        Sms s = new Sms(code, System.currentTimeMillis() + SMS_VALID_MILLIS);
        sms.put(mobile, s);
        lastCodes.put(mobile, code);
        if (signedIn != null) {
            sms.put("uid:" + signedIn.uid, s);
        }
        StubServer.LOG.info("SMS to " + mobile + " [" + type + "]: verification code " + code);
    }

    /** Checks and uses up the code sent to this mobile (or to the signed-in user); false if wrong or expired. */
    synchronized boolean useSms(String mobile, String code, User signedIn) {
        for (String key : new String[]{mobile, signedIn == null ? null : "uid:" + signedIn.uid}) {
            Sms s = key == null ? null : sms.get(key);
            if (s != null && s.code.equals(code) && s.expires > System.currentTimeMillis()) {
                sms.remove(key);
                return true;
            }
        }
        return false;
    }

    synchronized String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    synchronized String addRecord(User u, String collection, JsonObject record) {
        String id = record.has("id") ? record.get("id").getAsString() : nextId();
        record.addProperty("id", id);
        u.list(collection).add(0, record);
        records.put(id, record);
        return id;
    }

    // ---- test hooks ----

    private User byMobile(String mobile) {
        User u = usersByMobile.get(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user with mobile " + mobile);
        }
        return u;
    }

    synchronized String addRecord(String mobile, String collection, JsonObject record) {
        return addRecord(byMobile(mobile), collection, record);
    }

    synchronized void setPaymentResult(String orderId, String orderState) {
        JsonObject order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.addProperty("orderState", orderState);
        NfcApi.paymentSettled(this, order);
    }

    synchronized void setChannelSigned(String mobile, String payChannel, boolean signed) {
        RideApi.setSigned(byMobile(mobile), payChannel, signed);
    }

    synchronized void setAgreementStatus(String flowIdOrOrderId, String signStatus) {
        agreements.put(flowIdOrOrderId, signStatus);
    }

    synchronized String[] createOrder(long orderAmount, String orderTitle) {
        JsonObject order = PaymentApi.newOrder(this, orderAmount, orderTitle, null);
        return new String[]{order.get("orderId").getAsString(), order.get("orderSign").getAsString()};
    }

    synchronized void acceptThirdPartyCode(String loginType, String code, String thirdId) {
        thirdCodes.put(loginType + ":" + code, thirdId);
    }

    synchronized void acceptOneClickToken(String loginToken, String mobile) {
        oneClickTokens.put(loginToken, mobile);
    }

    synchronized void setRideState(String mobile, boolean frozen, boolean arrears) {
        User u = byMobile(mobile);
        u.frozen = frozen;
        u.arrears = arrears;
    }

    synchronized void reviewOrder(String id, String checkStatus) {
        JsonObject r = records.get(id);
        if (r == null) {
            throw new IllegalArgumentException("no record " + id);
        }
        r.addProperty(r.has("status") ? "status" : "checkStatus", checkStatus);
    }

    synchronized void replyFeedback(String id, String content) {
        JsonObject r = records.get(id);
        if (r == null) {
            throw new IllegalArgumentException("no record " + id);
        }
        JsonArray replies = r.has("replyContentList") ? r.getAsJsonArray("replyContentList") : new JsonArray();
        replies.add(StubServer.obj("id", nextId(), "gmtCreate", String.valueOf(System.currentTimeMillis()), "replyContent", content));
        r.add("replyContentList", replies);
        r.addProperty("replyContent", content);
        r.addProperty("replyStatus", "T");
        r.addProperty("readStatus", "UNREAD");
    }

    Set<String> likesOf(String infoId) {
        return likes.computeIfAbsent(infoId, k -> new HashSet<>());
    }
}
