/*
 * Keeps payment orders as JSON objects in the store's orders map; newOrder gives each one an
 * orderSign from the store's token() and a close time 15 minutes after creation. The cashier
 * handlers are registered once under each of the two checkout prefixes. They find an order by
 * orderId, or by orderSign when no orderId is given, and accept the call only if the request's
 * orderSign matches the order's or its token header was issued by a getToken route, which records
 * tokens in payTokens. Paying and signing calls go through open, which rejects states other than
 * CREATED and PAY_WAIT and marks an order past its close time ORDER_CLOSED. Activities and coupons
 * apply when the order amount reaches their minAmount.
 */
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Kind;

/**
 * Part of the backend stand-in (see StubServer): the payment platform — authorize-center's token
 * calls ({code 200, msg, data}) and tradePlat's cashier (checkout/... and v4/checkout/...,
 * {code 9999, msg, data}): prepare, activities, coupons, orderToPay, signOrder, queryPayResult,
 * quickpay payConfirm and queryAgreementResult. This is billing: an order stays unpaid (PAY_WAIT)
 * whatever the app does, until a test settles it with StubServer.setPaymentResult; agreements
 * stay unsigned ("00") until StubServer.setAgreementStatus.
 */
final class PaymentApi {

    static final long ORDER_OPEN_MILLIS = 15 * 60 * 1000;

    private PaymentApi() {
    }

    static JsonObject newOrder(Store st, long orderAmount, String title, String thirdOrderNo) {
        long now = System.currentTimeMillis();
        String orderId = "P" + st.nextId();
        JsonObject order = obj("orderId", orderId, "orderSign", st.token(), "orderAmount", orderAmount, "orderTitle", title,
                "merchantName", st.seed.getAsJsonObject("merchant").get("merchantName"),
                "merchantCode", st.seed.getAsJsonObject("merchant").get("merchantCode"),
                "createTime", now, "orderCloseTime", now + ORDER_OPEN_MILLIS, "orderState", "CREATED", "thirdOrderNo", thirdOrderNo);
        st.orders.put(orderId, order);
        return order;
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.route("authorize-center/auth/getToken", Kind.AUTH, r -> payToken(st, r));
        s.route("authorize-center/auth/merchant/getToken", Kind.AUTH, r -> {
            r.need("accessId");
            return obj("accessToken", payToken(st, r)).toString();
        });
        for (String base : new String[]{"tradePlat/checkout/", "tradePlat/v4/checkout/"}) {
            s.route(base + "prepareCheckout", Kind.PAY, r -> {
                JsonObject order = order(st, r);
                if (order.get("orderState").getAsString().equals("CREATED")) {
                    order.addProperty("orderState", "PAY_WAIT");
                }
                JsonObject out = order.deepCopy();
                out.remove("orderSign");
                out.addProperty("currentTime", System.currentTimeMillis());
                out.add("realCost", order.get("orderAmount"));
                JsonArray channels = st.seedArray("cashierChannels");
                long amount = order.get("orderAmount").getAsLong();
                if (!applicable(st.seedList("cashierActivities"), amount).isEmpty()) {
                    channels.add(obj("channelCode", "ACTIVITY", "channelName", "优惠活动", "payType", "ACTIVITY"));
                }
                if (!applicable(st.seedList("cashierCoupons"), amount).isEmpty()) {
                    channels.add(obj("channelCode", "COUPON", "channelName", "优惠券", "payType", "COUPON"));
                }
                out.add("payChannels", channels);
                return out;
            });
            s.route(base + "queryActivities", Kind.PAY, r -> {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : applicable(st.seedList("cashierActivities"), order(st, r).get("orderAmount").getAsLong())) {
                    out.add(obj("activityId", a.get("activityId"), "roundId", a.get("roundId"), "activityName", a.get("activityName"),
                            "amount", a.get("amount")));
                }
                return out;
            });
            s.route(base + "queryCoupons", Kind.PAY, r -> {
                long amount = order(st, r).get("orderAmount").getAsLong();
                boolean canUse = Boolean.parseBoolean(r.str("canUse"));
                List<JsonObject> usable = applicable(st.seedList("cashierCoupons"), amount);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : st.seedList("cashierCoupons")) {
                    boolean ok = usable.stream().anyMatch(u -> u.get("couponNo").equals(c.get("couponNo")));
                    if (ok == canUse) {
                        c.addProperty("canUse", ok);
                        c.addProperty("disableReason", ok ? "" : "订单金额未满" + c.get("minAmount").getAsLong() / 100.0 + "元");
                        c.remove("minAmount");
                        out.add(c);
                    }
                }
                return out;
            });
            s.route(base + "orderToPay", Kind.PAY, r -> {
                JsonObject order = open(st, r);
                String channel = r.str("realChannel");
                long pay = order.get("orderAmount").getAsLong();
                JsonElement mix = r.get("mixPayList");
                for (JsonElement e : mix == null ? new JsonArray() : mix.getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.has("payType") && item.get("payType").getAsString().equals("THIRD_PAY")) {
                        channel = item.get("realChannel").getAsString();
                        pay = item.get("amount").getAsLong();
                    }
                }
                if (channel == null) {
                    throw new ApiError("param.error", "未选择支付方式");
                }
                order.addProperty("payChannel", channel);
                order.addProperty("realChannel", channel);
                order.addProperty("payAmount", pay);
                order.addProperty("orderState", "PAY_WAIT");
                JsonObject out = order.deepCopy();
                out.remove("orderSign");
                // The cashier hands extraParams.orderStr to the channel's SDK (PayResponse.extraParams).
                out.add("extraParams", obj("orderStr", "pay_request_no=" + st.nextId() + "&order_id=" + order.get("orderId").getAsString()
                        + "&channel=" + channel + "&amount=" + pay));
                return out;
            });
            s.route(base + "queryPayResult", Kind.PAY, r -> {
                JsonObject order = order(st, r);
                if (order.get("orderState").getAsString().matches("CREATED|PAY_WAIT")
                        && order.get("orderCloseTime").getAsLong() <= System.currentTimeMillis()) {
                    order.addProperty("orderState", "ORDER_CLOSED");
                }
                JsonObject out = order.deepCopy();
                out.remove("orderSign");
                out.addProperty("currentTime", System.currentTimeMillis());
                out.add("realChannelName", out.get("realChannel"));
                out.addProperty("reason", order.get("orderState").getAsString().equals("PAY_FAILED") ? "支付失败" : "");
                return out;
            });
            s.route(base + "signOrder", Kind.PAY, r -> {
                JsonObject order = open(st, r);
                return obj("orderId", order.get("orderId"), "orderSign", "sign_request_no=" + st.nextId() + "&order_id="
                        + order.get("orderId").getAsString() + "&merchant_code=" + order.get("merchantCode").getAsString());
            });
            s.route(base + "queryAgreementResult", Kind.PAY, r -> {
                String flowId = r.str("flowId");
                JsonObject order = bySign(st, r.str("orderSign"));
                String status = flowId != null ? st.agreements.get(flowId) : null;
                if (status == null && order != null) {
                    status = st.agreements.get(order.get("orderId").getAsString());
                }
                return obj("payChannel", order == null ? null : order.get("payChannel"), "signScene", "PAY",
                        "signStatus", status == null ? "00" : status, "thirdUserId", null,
                        "merchantCode", st.seed.getAsJsonObject("merchant").get("merchantCode"));
            });
        }
        s.route("tradePlat/checkout/quickpay/payConfirm", Kind.PAY, r -> {
            JsonObject order = open(st, r);
            r.need("verifyCode");
            // The bank confirms the payment on its side; until the test settles it the order stays PAY_WAIT.
            return order.get("orderState").getAsString();
        });
    }

    private static String payToken(Store st, Req r) {
        r.need("authCode");
        String token = st.token();
        st.payTokens.put("pay:" + token, r.str("authCode"));
        return token;
    }

    /** The order the request names; it must carry that order's orderSign or a token from authorize-center. */
    private static JsonObject order(Store st, Req r) {
        String orderId = r.str("orderId");
        JsonObject order = orderId == null ? bySign(st, r.str("orderSign")) : st.orders.get(orderId);
        if (order == null) {
            throw new ApiError("order.none", "订单不存在");
        }
        String sign = r.str("orderSign");
        boolean signed = sign != null && sign.equals(order.get("orderSign").getAsString());
        if (!signed && !st.payTokens.containsKey("pay:" + r.header("token"))) {
            throw new ApiError("auth.invalid", "授权已失效");
        }
        return order;
    }

    /** An order that can still be paid. */
    private static JsonObject open(Store st, Req r) {
        JsonObject order = order(st, r);
        String state = order.get("orderState").getAsString();
        if (!state.equals("CREATED") && !state.equals("PAY_WAIT")) {
            throw new ApiError("order.state", "订单状态不可支付: " + state);
        }
        if (order.get("orderCloseTime").getAsLong() <= System.currentTimeMillis()) {
            order.addProperty("orderState", "ORDER_CLOSED");
            throw new ApiError("order.closed", "订单已关闭");
        }
        return order;
    }

    private static JsonObject bySign(Store st, String sign) {
        for (JsonObject o : st.orders.values()) {
            if (sign != null && sign.equals(o.get("orderSign").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The seed offers (activities or coupons) whose minimum order amount this amount reaches. */
    private static List<JsonObject> applicable(List<JsonObject> offers, long amount) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : offers) {
            if (amount >= o.get("minAmount").getAsLong()) {
                out.add(o);
            }
        }
        return out;
    }
}
