package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;
import static stubserver.StubServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Kind;
import stubserver.Store.User;

/**
 * Part of the backend stand-in (see StubServer): xuzhou-base-server's content — articles,
 * information columns, categories and posts with likes and comments, the home service grid, booth
 * resources, content templates, ecology, weather, agreements, preferences, feedback, unread
 * count and uploads (served back under files/).
 */
final class ContentApi {

    private ContentApi() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void register(StubServer s) {
        Store st = s.store;
        String base = "xuzhou-base-server/";
        s.routePattern(base + "article/list/{page}/json", Kind.APP, r -> {
            List<JsonObject> all = st.seedList("articles");
            all.forEach(a -> a.addProperty("collect", false));
            int size = 10;
            int index = r.num("page", 0);
            JsonArray datas = new JsonArray();
            for (int i = index * size; i < Math.min(all.size(), (index + 1) * size); i++) {
                datas.add(all.get(i));
            }
            int pageCount = (all.size() + size - 1) / size;
            return obj("datas", datas, "curPage", index + 1, "offset", index * size, "over", index + 1 >= pageCount,
                    "pageCount", pageCount, "size", size, "total", all.size());
        });
        s.route(base + "information/query-list-column", Kind.APP,
                r -> filter(st.seedList("columns"), "pageCode", r.str("pageCode")));
        s.route(base + "information/query-list-column-category", Kind.APP,
                r -> filter(filter(st.seedList("categories"), "columnCode", r.str("columnCode")), "pageCode", r.str("pageCode")));
        s.route(base + "information/query-page-column-category-content", Kind.APP, r -> {
            List<JsonObject> list = filter(filter(filter(infos(st, r.user()), "pageCode", r.str("pageCode")),
                    "columnCode", r.str("columnCode")), "categoryCode", r.str("categoryCode"));
            return page(list, r.num("pageNum", 1), r.num("pageSize", 10));
        });
        s.route(base + "information/query-page-column-category-content-home", Kind.APP,
                r -> filter(infos(st, r.user()), "recommend", "1"));
        s.route(base + "information/likeInfo", Kind.APP, r -> {
            User u = r.needUser();
            String id = info(st, r.need("infoId")).get("id").getAsString();
            if (Boolean.parseBoolean(r.str("like"))) {
                st.likesOf(id).add(u.uid);
            } else {
                st.likesOf(id).remove(u.uid);
            }
            return success(true);
        });
        s.route(base + "information/query-list-column-category-content-comment", Kind.APP,
                r -> st.comments.getOrDefault(info(st, r.need("contentId")).get("id").getAsString(), List.of()));
        s.route(base + "information/submit-column-category-content-comment", Kind.APP, r -> {
            User u = r.needUser();
            JsonObject info = info(st, r.need("contentId"));
            if (!info.has("comment") || info.get("comment").getAsInt() != 1) {
                throw new ApiError("comment.closed", "该内容未开启评论");
            }
            st.comments.computeIfAbsent(info.get("id").getAsString(), k -> new ArrayList<>()).add(0,
                    obj("id", st.nextId(), "avatar", u.avatar, "nickname", u.nickName, "mobile", AccountApi.mask(u.mobile),
                            "content", r.need("commentContent"), "time", String.valueOf(System.currentTimeMillis())));
            return "";
        });
        s.route(base + "index-service/list", Kind.APP, r -> {
            List<JsonObject> scenes = st.seedList("scenes");
            JsonArray selected = new JsonArray();
            for (JsonObject scene : scenes) {
                for (JsonElement item : scene.getAsJsonArray("serviceInfoList")) {
                    if (item.getAsJsonObject().get("selected").getAsBoolean()) {
                        selected.add(item);
                    }
                }
            }
            return obj("userSelectedSceneInfo", selected, "sceneList", scenes);
        });
        s.route(base + "booth/query-list-booth-resource", Kind.APP, r -> {
            Set<String> codes = new HashSet<>();
            JsonElement boothCode = r.get("boothCode");
            if (boothCode != null && boothCode.isJsonArray()) {
                boothCode.getAsJsonArray().forEach(c -> codes.add(c.getAsString()));
            } else if (boothCode != null) {
                codes.add(boothCode.getAsString());
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject booth : filter(st.seedList("booths"), "pageCode", r.str("pageCode"))) {
                if (codes.isEmpty() || codes.contains(booth.get("boothCode").getAsString())) {
                    out.add(booth);
                }
            }
            return out;
        });
        s.route(base + "content-template/query-list-content-template", Kind.APP, r -> {
            String pageCode = r.need("pageCode");
            List<JsonObject> templates = filter(st.seedList("contentTemplates"), "pageCode", pageCode);
            for (JsonObject t : templates) {
                JsonArray res = t.getAsJsonArray("resources");
                int limit = t.has("showLimit") ? t.get("showLimit").getAsInt() : res.size();
                while (res.size() > limit) {
                    res.remove(res.size() - 1);
                }
            }
            return obj("boothResourceModels", filter(st.seedList("booths"), "pageCode", pageCode), "contentTemplateModels", templates);
        });
        s.route(base + "content-template/query-list-content-template-resource", Kind.APP, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : filter(filter(st.seedList("contentTemplates"), "pageCode", r.str("pageCode")), "templateCode", r.str("templateCode"))) {
                for (JsonElement res : t.getAsJsonArray("resources")) {
                    out.add(res.getAsJsonObject());
                }
            }
            List<JsonObject> tab = filter(out, "tabCode", r.str("tabCode"));
            int limit = r.num("limit", 0);
            return limit > 0 && tab.size() > limit ? tab.subList(0, limit) : tab;
        });
        s.route(base + "ecology/query-list-ecology", Kind.APP,
                r -> filter(st.seedList("ecologies"), "pageCode", r.str("pageCode")));
        s.route(base + "ecology/query-list-ecology-resource", Kind.APP,
                r -> filter(filter(st.seedList("ecologies"), "pageCode", r.str("pageCode")), "ecologyCode", r.str("ecologyCode")));
        s.route(base + "gaode/weather", Kind.APP, r -> {
            List<JsonObject> found = filter(st.seedList("weather"), "city", r.need("cityName"));
            if (found.isEmpty()) {
                throw new ApiError("weather.none", "暂无该城市天气");
            }
            found.get(0).addProperty("reporttime", now());
            return found.get(0);
        });
        s.route(base + "service-agreement/query-service-agreement", Kind.APP, r -> {
            List<JsonObject> found = filter(st.seedList("agreements"), "code", r.need("code"));
            if (found.isEmpty()) {
                throw new ApiError("agreement.none", "协议不存在");
            }
            return found.get(0);
        });
        s.route(base + "preference/list", Kind.APP, r -> obj("typeList", st.seedArray("preferences")));
        s.route(base + "preference/selected", Kind.APP, r -> {
            User u = r.user();
            return u == null ? List.of() : u.list("preferences");
        });
        s.route(base + "preference/add", Kind.APP, r -> {
            User u = r.needUser();
            List<JsonObject> chosen = new ArrayList<>();
            JsonElement list = r.get("list");
            for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
                String id = e.getAsJsonObject().get("id").getAsString();
                JsonObject option = preferenceOption(st, id);
                chosen.add(obj("typeId", option.get("typeId"), "preferenceId", id, "preferenceName", option.get("preferenceName")));
            }
            u.list("preferences").clear();
            u.list("preferences").addAll(chosen);
            return success(true);
        });
        s.route(base + "user/problem-config/query-list-problem-config", Kind.APP, r -> {
            JsonElement wanted = r.get("mainClass");
            List<JsonObject> all = st.seedList("problemConfig");
            if (wanted == null || !wanted.isJsonArray() || wanted.getAsJsonArray().isEmpty()) {
                return all;
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : all) {
                if (wanted.getAsJsonArray().contains(p.get("mainClass"))) {
                    out.add(p);
                }
            }
            return out;
        });
        s.route(base + "user/feedback/submit-problem", Kind.APP, r -> {
            User u = r.needUser();
            String cls = r.need("mainClass");
            JsonObject parent = null;
            JsonObject sub = null;
            for (JsonObject p : st.seedList("problemConfig")) {
                for (JsonElement e : p.getAsJsonArray("subclass")) {
                    if (e.getAsJsonObject().get("mainClass").getAsString().equals(cls)) {
                        parent = p;
                        sub = e.getAsJsonObject();
                    }
                    for (JsonElement leaf : e.getAsJsonObject().getAsJsonArray("subclass")) {
                        if (leaf.getAsJsonObject().get("mainClass").getAsString().equals(cls)) {
                            parent = e.getAsJsonObject();
                            sub = leaf.getAsJsonObject();
                        }
                    }
                }
                if (p.get("mainClass").getAsString().equals(cls)) {
                    parent = p;
                }
            }
            if (parent == null) {
                throw new ApiError("param.error", "问题类型不存在");
            }
            JsonElement img = r.get("img");
            return st.addRecord(u, "feedback", obj("gmtCreate", String.valueOf(System.currentTimeMillis()), "problemClass", parent.get("mainClass"),
                    "problemClassName", parent.get("mainClassName"),
                    "problemSubclass", sub == null ? "" : sub.get("mainClass").getAsString(),
                    "problemSubclassName", sub == null ? "" : sub.get("mainClassName").getAsString(),
                    "problemDetail", r.need("detail"), "problemImg", img == null ? "" : join(img),
                    "readStatus", "READ", "replyStatus", "F", "replyContent", "", "replyContentList", new JsonArray()));
        });
        s.route(base + "user/feedback/customerServiceCenter/getFeedbackList", Kind.APP, r -> {
            String status = r.str("replyStatus");
            List<JsonObject> list = status == null || status.isEmpty() ? r.needUser().list("feedback")
                    : filter(r.needUser().list("feedback"), "replyStatus", status);
            return page(list, r.num("pageNum", 1), r.num("pageSize", 10));
        });
        s.routePattern(base + "user/feedback/customerServiceCenter/getFeedbackInfo/{id}", Kind.APP, r -> {
            List<JsonObject> found = filter(r.needUser().list("feedback"), "id", r.need("id"));
            if (found.isEmpty()) {
                throw new ApiError("feedback.none", "反馈不存在");
            }
            found.get(0).addProperty("readStatus", "READ");
            return found.get(0);
        });
        s.route(base + "message-center/query-all-un-read-message", Kind.APP, r -> {
            User u = r.user();
            return String.valueOf(u == null ? 0 : filter(u.list("feedback"), "readStatus", "UNREAD").size());
        });
        s.route(base + "upload/img", Kind.APP, r -> store(s, multipartFile(r)));
        s.route(base + "upload/base64-img", Kind.APP, r -> store(s, Base64.getMimeDecoder().decode(strip(r.need("base64")))));
        s.route(base + "upload/base64-img/much", Kind.APP, r -> {
            List<String> urls = new ArrayList<>();
            for (JsonElement e : r.get("base64").getAsJsonArray()) {
                urls.add(store(s, Base64.getMimeDecoder().decode(strip(e.getAsString()))));
            }
            return urls;
        });
        s.routePattern("files/{id}", Kind.RAW, r -> {
            byte[] bytes = st.files.get(r.need("id"));
            if (bytes == null) {
                throw new ApiError("file.none", "no such file");
            }
            return bytes;
        });
    }

    /** Seed posts with the live counts of likes, favourites and comments, as seen by this user. */
    private static List<JsonObject> infos(Store st, User u) {
        List<JsonObject> out = st.seedList("informations");
        for (JsonObject info : out) {
            String id = info.get("id").getAsString();
            Set<String> likes = st.likesOf(id);
            int collected = 0;
            boolean mine = false;
            for (User each : st.usersByMobile.values()) {
                boolean has = !filter(each.list("favoriteInformation"), "informationId", id).isEmpty();
                collected += has ? 1 : 0;
                mine |= has && each == u;
            }
            info.addProperty("hasLiked", u != null && likes.contains(u.uid));
            info.addProperty("likeNumber", likes.size());
            info.addProperty("hasCollected", mine);
            info.addProperty("collectNumber", collected);
            info.addProperty("commentNumber", st.comments.getOrDefault(id, List.of()).size());
        }
        return out;
    }

    static JsonObject info(Store st, String id) {
        List<JsonObject> found = filter(st.seedList("informations"), "id", id);
        if (found.isEmpty()) {
            throw new ApiError("info.none", "内容不存在");
        }
        return found.get(0);
    }

    private static JsonObject preferenceOption(Store st, String id) {
        for (JsonObject type : st.seedList("preferences")) {
            for (JsonElement e : type.getAsJsonArray("preferenceList")) {
                if (e.getAsJsonObject().get("preferenceId").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ApiError("param.error", "偏好选项不存在 " + id);
    }

    /** The records whose field equals the value; a null or empty value filters nothing. */
    static List<JsonObject> filter(List<JsonObject> list, String field, String value) {
        if (value == null || value.isEmpty()) {
            return list;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    private static String join(JsonElement e) {
        if (!e.isJsonArray()) {
            return e.getAsString();
        }
        List<String> parts = new ArrayList<>();
        e.getAsJsonArray().forEach(x -> parts.add(x.getAsString()));
        return String.join(",", parts);
    }

    private static String store(StubServer s, byte[] bytes) {
        String id = s.store.nextId();
        s.store.files.put(id, bytes);
        return s.baseUrl() + "files/" + id;
    }

    private static String strip(String base64) {
        int comma = base64.indexOf(',');
        return base64.startsWith("data:") && comma > 0 ? base64.substring(comma + 1) : base64;
    }

    /** The bytes of the multipart part named "file". */
    private static byte[] multipartFile(Req r) {
        String type = String.valueOf(r.header("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new ApiError("param.error", "需要 multipart 文件");
        }
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start);
        if (end < 0) {
            throw new ApiError("param.error", "缺少文件 file");
        }
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
