/*
 * Handlers read stations and lines from the store's seed data and keep each user's favourites,
 * addresses, travels and reminders in lists on the User. Nearby lookups go through near, which
 * requires lat and lon, keeps stations within the radius by great-circle distance on a 6,371 km
 * sphere, adds that distance to each station kept and sorts them nearest first. linesThrough then
 * picks the lines whose station list holds the code. nextBuses works out minutes from firstTime,
 * lastTime, headway and the station's index: with a 06:00 first bus, a 10-minute headway, index 2
 * and the time now 06:15, arrivals fall at 06:04, 06:14, 06:24 and 06:34, giving {9, 19}, and
 * stops turns 9 minutes into 5 stops. Recommended lines are deduplicated by lineCode, so each
 * appears once, at the nearest station it passes. A home or business address replaces the earlier
 * one with that label. bicycle/rsa signs with a key pair generated when the class loads, so the
 * key is not kept between runs.
 */
package stubserver;

import static stubserver.ContentApi.filter;
import static stubserver.ContentApi.now;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;
import static stubserver.StubServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Kind;
import stubserver.Store.User;

/**
 * Part of the backend stand-in (see StubServer): xuzhou-biz-server's travel side — stations and
 * lines near a point with the next buses worked out from each line's timetable, favourite lines
 * and posts, home/company addresses, trips and route reminders, the line check for route plans,
 * data points, the bicycle partner's signing, and the public-bike station feed
 * (xuzhou/stationapi, which the app calls by absolute URL).
 */
final class TravelApi {

    /** Minutes a bus takes from one station to the next. */
    static final int MINUTES_PER_STOP = 2;

    private static final KeyPair BIKE_KEYS;

    static {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            BIKE_KEYS = g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private TravelApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        String api = "xuzhou-biz-server/api/";
        s.route(api + "common/getStation/list", Kind.APP, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject station : near(filter(st.seedList("stations"), "type", r.need("stationType")), r, 3000)) {
                out.add(obj("id", station.get("stationCode").getAsString(), "code", station.get("stationCode").getAsString(),
                        "name", station.get("stationName"), "lat", station.get("lat").getAsString(), "lon", station.get("lon").getAsString()));
            }
            return out;
        });
        s.route(api + "common/station/list", Kind.APP, r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject station : filter(st.seedList("stations"), "type", "BUS")) {
                all.add(obj("id", station.get("stationCode").getAsString(), "code", station.get("stationCode").getAsString(),
                        "name", station.get("stationName"), "lat", station.get("lat"), "lon", station.get("lon")));
            }
            return page(all, r.num("pageNum", 1), r.num("pageSize", 10));
        });
        s.route(api + "realtimeBus/getNearbyStationWithLineList", Kind.APP, r -> {
            List<JsonObject> stations = st.seedList("stations");
            Map<String, Integer> sameName = new HashMap<>();
            stations.forEach(x -> sameName.merge(x.get("stationName").getAsString(), 1, Integer::sum));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject station : near(filter(stations, "type", "BUS"), r, 1000)) {
                int code = station.get("stationCode").getAsInt();
                JsonArray lines = new JsonArray();
                for (JsonObject line : linesThrough(st, code)) {
                    int[] next = nextBuses(line, code);
                    JsonObject bean = lineEnds(st, line);
                    bean.add("lineCode", line.get("lineCode"));
                    bean.add("lineName", line.get("lineName"));
                    bean.add("lineDirectionType", line.get("lineDirectionType"));
                    bean.add("firstTime", line.get("firstTime"));
                    bean.add("lastTime", line.get("lastTime"));
                    bean.addProperty("recentBusTime", next[0]);
                    bean.addProperty("recentBusStationNum", stops(next[0]));
                    bean.addProperty("secondBusTime", next[1]);
                    bean.addProperty("secondBusStationNum", stops(next[1]));
                    lines.add(bean);
                }
                out.add(obj("stationCode", code, "stationName", station.get("stationName"), "lat", station.get("lat"),
                        "lon", station.get("lon"), "stationDistance", station.get("distance"),
                        "duplicateNameNum", sameName.get(station.get("stationName").getAsString()), "lineList", lines));
            }
            return out;
        });
        s.route(api + "realtimeBus/getRecommendLineWithRealtime", Kind.APP, r -> {
            User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject station : near(filter(st.seedList("stations"), "type", "BUS"), r, 1000)) {
                int code = station.get("stationCode").getAsInt();
                for (JsonObject line : linesThrough(st, code)) {
                    if (!filter(out, "lineCode", line.get("lineCode").getAsString()).isEmpty()) {
                        continue;
                    }
                    int[] next = nextBuses(line, code);
                    JsonObject o = lineEnds(st, line);
                    o.add("lineCode", line.get("lineCode"));
                    o.add("lineName", line.get("lineName"));
                    o.add("lineDirectionType", line.get("lineDirectionType"));
                    o.addProperty("isFavoritesLine", u != null && favourite(u, line.get("lineCode").getAsString(), line.get("lineDirectionType").getAsInt()) != null);
                    o.addProperty("recentBusTime", next[0]);
                    o.addProperty("recentBusStationNum", stops(next[0]));
                    o.addProperty("recentStationCode", code);
                    o.add("recentStationName", station.get("stationName"));
                    o.add("recentStationDistance", station.get("distance"));
                    o.add("recentStationLat", station.get("lat"));
                    o.add("recentStationLon", station.get("lon"));
                    out.add(o);
                }
            }
            return out;
        });
        s.route(api + "user/favorites/addLine", Kind.APP, r -> {
            User u = r.needUser();
            String lineCode = r.need("lineCode");
            int direction = r.num("lineDirectionType", 0);
            if (filter(filter(st.seedList("lines"), "lineCode", lineCode), "lineDirectionType", String.valueOf(direction)).isEmpty()) {
                throw new ApiError("line.none", "线路不存在");
            }
            if (favourite(u, lineCode, direction) == null) {
                u.list("favoriteLines").add(obj("lineCode", lineCode, "lineDirectionType", direction, "createTime", now()));
            }
            return success(true);
        });
        s.route(api + "user/favorites/addInformation", Kind.APP, r -> {
            User u = r.needUser();
            String id = ContentApi.info(st, r.need("informationId")).get("id").getAsString();
            if (filter(u.list("favoriteInformation"), "informationId", id).isEmpty()) {
                u.list("favoriteInformation").add(obj("informationId", id, "createTime", now()));
            }
            return success(true);
        });
        s.route(api + "user/favorites/cancel", Kind.APP, r -> {
            User u = r.needUser();
            switch (r.num("type", 0)) {
                case 1 -> u.list("favoriteLines").remove(favourite(u, r.need("lineCode"), r.num("lineDirectionType", 0)));
                case 3 -> u.list("favoriteInformation").removeAll(filter(u.list("favoriteInformation"), "informationId", r.need("informationId")));
                default -> throw new ApiError("param.error", "不支持的收藏类型");
            }
            return success(true);
        });
        s.route(api + "oftenAddress/add", Kind.APP, r -> {
            User u = r.needUser();
            String label = r.need("addressLabel");
            JsonObject address = obj("id", st.nextId(), "uid", u.uid, "createBy", u.uid, "createTime", now());
            for (String key : new String[]{"name", "address", "type", "typeCode", "province", "city", "district", "lat", "lon", "distance", "addressLabel"}) {
                address.add(key, r.get(key));
            }
            if (label.equals("home") || label.equals("business")) {
                u.list("addresses").removeAll(filter(u.list("addresses"), "addressLabel", label));
            }
            u.list("addresses").add(0, address);
            return address.get("id").getAsString();
        });
        s.route(api + "oftenAddress/list", Kind.APP, r -> filter(r.needUser().list("addresses"), "addressLabel", r.str("addressLabel")));
        s.route(api + "travel/addUserTravel", Kind.APP, r -> {
            User u = r.needUser();
            JsonObject travel = obj("travelId", st.nextId(), "travelStatus", "NOT_START", "createTime", now());
            for (String key : new String[]{"arrivedTime", "cost", "depatureTime", "destinationName", "destinationPlace", "originName", "originPlace"}) {
                travel.add(key, r.get(key));
            }
            travel.addProperty("depatureInfo", r.str("depatureTime"));
            travel.add("travelLineRes", r.get("transLineRes"));
            travel.add("transLineRes", r.get("transLineRes"));
            u.list("travels").add(0, travel);
            return travel.get("travelId").getAsString();
        });
        s.route(api + "travel/getTravelInfoList", Kind.APP,
                r -> page(r.needUser().list("travels"), r.num("pageNum", 1), r.num("pageSize", 10)));
        s.route(api + "travel/getTravelPlanInfo", Kind.APP, r -> {
            List<JsonObject> found = filter(r.needUser().list("travels"), "travelId", r.need("travelId"));
            if (found.isEmpty()) {
                throw new ApiError("travel.none", "行程不存在");
            }
            return found.get(0);
        });
        s.route(api + "routeRemind/openRouteRemind", Kind.APP, r -> {
            User u = r.needUser();
            JsonObject remind = obj("remindId", st.nextId(), "time", now(), "origin", r.get("origin"), "originName", r.get("originName"),
                    "destination", r.get("destination"), "destinationName", r.get("destinationName"), "duration", r.get("duration"),
                    "etaTotalDistance", r.get("etaTotalDistance"), "strategy", r.get("strategy"), "trafficType", r.get("trafficType"));
            u.list("reminds").add(remind);
            return obj("remindId", remind.get("remindId"));
        });
        s.route(api + "routeRemind/closeRouteRemind", Kind.APP, r -> {
            User u = r.needUser();
            List<JsonObject> found = filter(u.list("reminds"), "remindId", r.need("remindId"));
            if (found.isEmpty()) {
                throw new ApiError("remind.none", "提醒不存在");
            }
            u.list("reminds").removeAll(found);
            return obj("remindId", r.str("remindId"));
        });
        s.route(api + "travel/notify", Kind.APP, r -> {
            User u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject remind : u == null ? List.<JsonObject>of() : u.list("reminds")) {
                out.add(obj("type", "travel", "time", remind.get("time"), "travelStartLocation", remind.get("originName"),
                        "travelEndLocation", remind.get("destinationName"), "carInfo", remind.get("trafficType"),
                        "content", "出行提醒已开启：" + remind.get("originName").getAsString() + " → " + remind.get("destinationName").getAsString()));
            }
            return out;
        });
        s.route(api + "line/check/selectNoExistLine", Kind.APP, r -> {
            List<Integer> missing = new ArrayList<>();
            for (JsonElement e : r.array == null ? new JsonArray() : r.array) {
                JsonObject plan = e.getAsJsonObject();
                for (JsonElement item : plan.getAsJsonArray("list")) {
                    String name = item.getAsJsonObject().get("name").getAsString();
                    String type = item.getAsJsonObject().get("type").getAsString();
                    if (filter(filter(st.seedList("lines"), "lineName", name), "type", type).isEmpty()) {
                        missing.add(plan.get("index").getAsInt());
                        break;
                    }
                }
            }
            return missing;
        });
        s.route(api + "screen/data/dataPointPeople", Kind.APP, r -> {
            return st.counters.merge("dataPoint:" + r.need("bizType"), 1, Integer::sum);
        });
        s.route(api + "bicycle/rsa", Kind.APP, r -> {
            r.needUser();
            try {
                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initSign(BIKE_KEYS.getPrivate());
                sig.update(r.need("signData").getBytes(StandardCharsets.UTF_8));
                return Base64.getEncoder().encodeToString(sig.sign());
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        });
        s.route(api + "bicycle/aes", Kind.APP, r -> {
            // The bicycle partner's page takes the rider and the scanned bike as one opaque value;
            // this stand-in packs them as Base64 JSON, not with the partner's own cipher.
            User u = r.needUser();
            JsonObject payload = obj("uid", u.uid, "adcode", r.str("adcode"), "rentLat", r.str("rentLat"), "rentLong", r.str("rentLong"),
                    "qrCode", r.str("qrCode"), "page", r.str("page"), "timestamp", System.currentTimeMillis());
            return Base64.getEncoder().encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.route("xuzhou/stationapi", Kind.RAW, r -> st.seedArray("bikeStations"));
    }

    /** Stations within the radius of the request's lat/lon, nearest first, each with its distance in metres. */
    private static List<JsonObject> near(List<JsonObject> stations, Req r, double radius) {
        double lat = r.dbl("lat", Double.NaN);
        double lon = r.dbl("lon", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            throw new ApiError("param.error", "缺少位置");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject station : stations) {
            int d = (int) Math.round(distance(lat, lon, station.get("lat").getAsDouble(), station.get("lon").getAsDouble()));
            if (d <= radius) {
                station.addProperty("distance", d);
                out.add(station);
            }
        }
        out.sort(Comparator.comparingInt(x -> x.get("distance").getAsInt()));
        return out;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static List<JsonObject> linesThrough(Store st, int stationCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : st.seedList("lines")) {
            if (line.getAsJsonArray("stations").contains(new com.google.gson.JsonPrimitive(stationCode))) {
                out.add(line);
            }
        }
        return out;
    }

    private static JsonObject lineEnds(Store st, JsonObject line) {
        JsonArray stops = line.getAsJsonArray("stations");
        int first = stops.get(0).getAsInt();
        int last = stops.get(stops.size() - 1).getAsInt();
        return obj("startStationCode", first, "startStationName", stationName(st, first),
                "endStationCode", last, "endStationName", stationName(st, last));
    }

    private static String stationName(Store st, int code) {
        List<JsonObject> found = filter(st.seedList("stations"), "stationCode", String.valueOf(code));
        return found.isEmpty() ? "" : found.get(0).get("stationName").getAsString();
    }

    /**
     * Minutes until the next two buses reach the station: buses leave the first stop every
     * headway minutes between firstTime and lastTime and take MINUTES_PER_STOP per stop; -1 when
     * no more bus comes today.
     */
    static int[] nextBuses(JsonObject line, int stationCode) {
        int index = line.getAsJsonArray("stations").asList().indexOf(new com.google.gson.JsonPrimitive(stationCode));
        int first = LocalTime.parse(line.get("firstTime").getAsString()).toSecondOfDay() / 60;
        int last = LocalTime.parse(line.get("lastTime").getAsString()).toSecondOfDay() / 60;
        int headway = line.get("headway").getAsInt();
        int now = LocalTime.now().toSecondOfDay() / 60;
        int[] next = {-1, -1};
        int found = 0;
        for (int departure = first; departure <= last && found < 2; departure += headway) {
            int arrival = departure + index * MINUTES_PER_STOP;
            if (arrival >= now) {
                next[found++] = arrival - now;
            }
        }
        return next;
    }

    private static int stops(int minutes) {
        return minutes < 0 ? -1 : (minutes + MINUTES_PER_STOP - 1) / MINUTES_PER_STOP;
    }

    private static JsonObject favourite(User u, String lineCode, int direction) {
        for (JsonObject f : u.list("favoriteLines")) {
            if (f.get("lineCode").getAsString().equals(lineCode) && f.get("lineDirectionType").getAsInt() == direction) {
                return f;
            }
        }
        return null;
    }
}
