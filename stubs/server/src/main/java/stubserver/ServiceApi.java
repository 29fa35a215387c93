/*
 * Registers the exclusive-car and member-centre routes over the signed-in user's lists and the
 * seed data. List routes page a user list, with pageNum 1 and pageSize 10 as defaults. Submit
 * routes look the car type up in the seed carTypes and store a record in WAIT_CHECK. Member
 * figures are computed on each call: grade is the last seed grade, in list order, whose minPoints
 * the points reach; travel distance adds up each travelLineRes distance divided by 1000; and a
 * task event adds the seed taskPoints for its type, so an unknown type adds nothing.
 */
package stubserver;

import static stubserver.ContentApi.filter;
import static stubserver.ContentApi.now;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubserver.StubServer.Kind;
import stubserver.Store.User;

/**
 * Part of the backend stand-in (see StubServer): xuzhou-biz-server's exclusive-car services
 * (campus bus children and requirements, company and scattered bus requirements, bus rental)
 * whose orders start at WAIT_CHECK until an operator (StubServer.reviewOrder) decides, and the
 * member centre (points, grade, medals, prizes, merchant rights, task and achievement events).
 */
final class ServiceApi {

    private ServiceApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        String api = "xuzhou-biz-server/api/";
        s.route(api + "school-custom-bus/list", Kind.APP,
                r -> page(r.needUser().list("campusRequirements"), r.num("pageNum", 1), r.num("pageSize", 10)));
        s.route(api + "school-custom-bus/student", Kind.APP,
                r -> page(r.needUser().list("children"), r.num("pageNum", 1), r.num("pageSize", 10)));
        s.route(api + "school-custom-bus/studentRemove", Kind.APP, r -> {
            User u = r.needUser();
            List<JsonObject> found = filter(u.list("children"), "id", r.need("id"));
            if (found.isEmpty()) {
                throw new ApiError("student.none", "孩子信息不存在");
            }
            u.list("children").removeAll(found);
            return "";
        });
        s.route(api + "school-custom-bus/verifyValidSchool", Kind.APP, r -> {
            boolean ok = !filter(st.seedList("schools"), "schoolName", r.need("schoolName")).isEmpty();
            return obj("success", ok, "failureMessage", ok ? null : "该学校暂未开通定制校车");
        });
        s.route(api + "companyBus/list", Kind.APP,
                r -> page(r.needUser().list("companyBus"), r.num("pageNum", 1), r.num("pageSize", 10)));
        s.route(api + "companyBus/addCompBus", Kind.APP, r -> {
            User u = r.needUser();
            JsonObject car = carType(st, r.need("carId"));
            return st.addRecord(u, "companyBus", obj("carPicUrl", car.get("carPicUrl"), "carType", car.get("typeName"),
                    "seatNum", car.get("seatNum"), "compName", r.need("compName"), "linkman", r.str("linkman"), "mobile", r.str("mobile"),
                    "startLocationName", r.need("startLocationName"), "endLocationName", r.need("endLocationName"),
                    "startDuration", r.str("startDuration"), "endDuration", r.str("endDuration"), "ridingNum", r.str("ridingNum"),
                    "halfwayLocationName", r.get("halfwayLocationName"), "status", "WAIT_CHECK", "createTime", now()));
        });
        s.route(api + "scatteredBus/list", Kind.APP,
                r -> page(r.needUser().list("scatteredBus"), r.num("pageNum", 1), r.num("pageSize", 10)));
        s.route(api + "scatteredBus/add", Kind.APP, r -> {
            User u = r.needUser();
            JsonObject car = carType(st, r.need("carTypeId"));
            String start = r.need("startLocationName");
            String end = r.need("endLocationName");
            return st.addRecord(u, "scatteredBus", obj("carPicUrl", car.get("carPicUrl"), "orderName", start + "-" + end,
                    "startLocation", start, "endLocation", end, "startTime", r.str("startDuration"), "endTime", r.str("endDuration"),
                    "linkman", r.str("linkman"), "mobile", r.str("mobile"), "ridingNum", r.str("ridingNum"),
                    "halfwayLocationName", r.get("halfwayLocationName"), "checkStatus", "WAIT_CHECK", "payStatus", "UNPAID"));
        });
        s.route(api + "lease/list", Kind.APP,
                r -> page(r.needUser().list("lease"), r.num("pageNum", 1), r.num("pageSize", 10)));
        s.route(api + "lease/submit", Kind.APP, r -> {
            User u = r.needUser();
            JsonObject car = carType(st, r.need("carTypeId"));
            String start = r.need("startTime");
            String end = r.need("endTime");
            if (start.compareTo(end) >= 0) {
                throw new ApiError("param.error", "结束时间需晚于开始时间");
            }
            return st.addRecord(u, "lease", obj("typeName", car.get("typeName"), "thumbnail", car.get("carPicUrl"),
                    "startTime", start, "endTime", end, "driverName", r.str("driverName"), "driverMobile", r.str("driverMobile"),
                    "cardNo", r.str("cardNo"), "checkStatus", "WAIT_CHECK", "createTime", now()));
        });
        s.route(api + "person/center/count", Kind.APP, r -> {
            User u = r.needUser();
            JsonObject grade = grade(st, u.points);
            double distance = 0;
            for (JsonObject t : u.list("travels")) {
                JsonElement res = t.get("travelLineRes");
                distance += res != null && res.isJsonObject() && res.getAsJsonObject().has("distance")
                        ? res.getAsJsonObject().get("distance").getAsDouble() / 1000 : 0;
            }
            return obj("gradeCode", grade.get("gradeCode"), "gradeName", grade.get("gradeName"), "pointsCount", u.points,
                    "prizeCount", u.list("prizes").size(), "travelDistance", (float) distance);
        });
        s.route(api + "user/achieve/count", Kind.APP, r -> obj("achieveCount", r.needUser().list("achievements").size()));
        s.route(api + "points/queryUserPoints", Kind.APP, r -> {
            User u = r.needUser();
            return obj("accountId", u.uid, "pointsCount", u.points, "level", grade(st, u.points).get("level"));
        });
        s.route(api + "prize/queryCount", Kind.APP, r -> obj("count", r.needUser().list("prizes").size()));
        s.route(api + "merchant/rights/directConfirm", Kind.APP, r -> {
            User u = r.needUser();
            String code = r.need("couponCode");
            List<JsonObject> right = filter(st.seedList("merchantRights"), "couponCode", code);
            if (right.isEmpty()) {
                throw new ApiError("coupon.none", "券码无效");
            }
            if (!filter(u.list("prizes"), "couponCode", code).isEmpty()) {
                throw new ApiError("coupon.used", "该权益已领取");
            }
            u.list("prizes").add(obj("couponCode", code, "name", right.get(0).get("name"), "time", now()));
            return right.get(0).get("name").getAsString();
        });
        s.route(api + "eventSupport/sendAchievementCollect", Kind.APP, r -> {
            User u = r.needUser();
            String target = r.need("targetCode");
            if (filter(u.list("achievements"), "targetCode", target).isEmpty()) {
                u.list("achievements").add(obj("targetCode", target, "time", now()));
            }
            return "";
        });
        s.route(api + "eventSupport/sendTaskCollect", Kind.APP, r -> {
            User u = r.needUser();
            JsonElement points = st.seed.getAsJsonObject("taskPoints").get(r.need("taskType"));
            u.points += points == null ? 0 : points.getAsInt();
            return "";
        });
    }

    private static JsonObject carType(Store st, String id) {
        List<JsonObject> found = filter(st.seedList("carTypes"), "carTypeId", id);
        if (found.isEmpty()) {
            throw new ApiError("param.error", "车型不存在");
        }
        return found.get(0);
    }

    /** The highest grade whose minimum points the user has reached. */
    private static JsonObject grade(Store st, int points) {
        JsonObject best = null;
        for (JsonObject g : st.seedList("grades")) {
            if (points >= g.get("minPoints").getAsInt()) {
                best = g;
            }
        }
        return best;
    }
}
