/*
 * Keeps top-up records as JSON objects in the store's recharges map, keyed by recharge number,
 * each linked to a payment order made by PaymentApi.newOrder and holding the amount in fen (yuan
 * times 100). payStatus becomes PAYED only in paymentSettled, when the linked order reads
 * PAY_SUCCESS, and REFUNDED on appRefund. rechargeStatus moves to UN_CONFIRM in getNfcMac2, then
 * to PURCHASE_SUCC in rechargeSure or PURCHASE_FAIL in rechargeFail, and to PURCHASE_CANCEL on
 * refund. rechargeSure accepts only the tradeId that getNfcMac2 issued. A paid record that has not
 * succeeded counts as open; getUnRechargeRecord, appRefund and hasOpenRecharge go by that test.
 */
package stubserver;

import static stubserver.ContentApi.filter;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.Kind;
import stubserver.Store.User;

/**
 * Part of the backend stand-in (see StubServer): xzNFC's transit-card top-up. A top-up is an
 * order on the payment platform (xzUnifiedPay/appPay) that stays unpaid until a test settles it
 * (StubServer.setPaymentResult); once paid, the card load runs getNfcMac2 -> rechargeSure (or
 * rechargeFail), and an unloaded paid top-up can be refunded. The card issuer's keys can't be had,
 * so MAC2 is this server's own HMAC over the load's fields.
 */
final class NfcApi {

    static final int UN_PAY = 0;
    static final int PAYED = 1;
    static final int REFUNDED = 2;
    static final int UN_PURCHASE = 0;
    static final int UN_CONFIRM = 1;
    static final int PURCHASE_SUCC = 2;
    static final int PURCHASE_FAIL = 3;
    static final int PURCHASE_CANCEL = 4;

    private NfcApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        String nfc = "xzNFC/nfcRecharge/";
        s.route(nfc + "cardValid", Kind.APP, r -> {
            User u = st.userByToken(r.str("tokenApp"));
            if (u == null || !u.uid.equals(r.str("uid"))) {
                throw new ApiError("user.login.null", "请先登录");
            }
            r.need("cardNo");
            boolean known = st.seed.getAsJsonArray("nfcCardKinds").toString().contains("\"" + r.need("cardKind") + "\"");
            if (!known) {
                throw new ApiError("card.unsupported", "该卡暂不支持充值");
            }
            return success(true);
        });
        s.route("xzNFC/xzUnifiedPay/appPay", Kind.APP, r -> {
            User u = byUid(st, r.need("uid"));
            int yuan = r.num("orderAmount", 0);
            int max = st.seed.get("nfcMaxRechargeYuan").getAsInt();
            if (yuan <= 0 || yuan > max) {
                throw new ApiError("param.error", "充值金额需在1到" + max + "元之间");
            }
            String rechargeNo = "R" + st.nextId();
            long now = System.currentTimeMillis();
            JsonObject order = PaymentApi.newOrder(st, yuan * 100L, "交通卡充值", rechargeNo);
            JsonObject rec = obj("id", st.nextId(), "rechargeNo", rechargeNo, "userId", u.uid, "cardNo", r.need("cardNo"),
                    "tradeMoney", yuan * 100, "payStatus", UN_PAY, "rechargeStatus", UN_PURCHASE,
                    "createTime", now, "updateTime", 0, "orderId", order.get("orderId"));
            st.recharges.put(rechargeNo, rec);
            return obj("orderId", order.get("orderId"), "orderSign", order.get("orderSign"), "thirdOrderNo", rechargeNo);
        });
        s.route(nfc + "payOrder", Kind.APP, r -> success(recharge(st, r).get("payStatus").getAsInt() == PAYED));
        s.route(nfc + "getNfcMac2", Kind.APP, r -> {
            JsonObject rec = recharge(st, r);
            int status = rec.get("rechargeStatus").getAsInt();
            if (rec.get("payStatus").getAsInt() != PAYED || (status != UN_PURCHASE && status != UN_CONFIRM && status != PURCHASE_FAIL)) {
                throw new ApiError("recharge.state", "订单未支付或已处理");
            }
            if (!rec.get("cardNo").getAsString().equals(r.need("cardNo")) || r.num("tradeMoney", -1) != rec.get("tradeMoney").getAsInt()) {
                throw new ApiError("recharge.mismatch", "卡号或金额与订单不符");
            }
            Date now = new Date();
            String hostDate = new SimpleDateFormat("yyyyMMdd").format(now);
            String hostTime = new SimpleDateFormat("HHmmss").format(now);
            String mac2 = mac(rec.get("cardNo").getAsString() + "|" + rec.get("tradeMoney") + "|" + r.need("cardOldBal") + "|"
                    + r.str("rndNumber") + "|" + r.str("cardSupplyNo") + "|" + hostDate + hostTime);
            String tradeId = "T" + st.nextId();
            rec.addProperty("beforeTradeMoney", r.num("cardOldBal", 0));
            rec.addProperty("cardMac1", r.str("mac1"));
            rec.addProperty("cardMac2", mac2);
            rec.addProperty("cardRandom", r.str("rndNumber"));
            rec.addProperty("tradeSeqNo", r.str("cardSupplyNo"));
            rec.addProperty("hostDate", hostDate);
            rec.addProperty("hostTime", hostTime);
            rec.addProperty("tradeId", tradeId);
            rec.addProperty("rechargeStatus", UN_CONFIRM);
            rec.addProperty("updateTime", now.getTime());
            return obj("hostDate", hostDate, "hostTime", hostTime, "mac2", mac2, "tradeId", tradeId);
        });
        s.route(nfc + "rechargeSure", Kind.APP, r -> {
            JsonObject rec = recharge(st, r);
            if (rec.get("rechargeStatus").getAsInt() != UN_CONFIRM || !r.need("tradeId").equals(rec.get("tradeId").getAsString())) {
                throw new ApiError("recharge.state", "圈存状态不符");
            }
            rec.addProperty("rechargeStatus", PURCHASE_SUCC);
            rec.addProperty("cardTac", r.str("cardTac"));
            rec.addProperty("afterTradeMoney", r.num("carNewBal", 0));
            rec.addProperty("updateTime", System.currentTimeMillis());
            return success(true);
        });
        s.route(nfc + "rechargeFail", Kind.APP, r -> {
            JsonObject rec = recharge(st, r);
            if (rec.get("rechargeStatus").getAsInt() == PURCHASE_SUCC) {
                throw new ApiError("recharge.state", "该订单已圈存成功");
            }
            rec.addProperty("rechargeStatus", PURCHASE_FAIL);
            rec.addProperty("errorCode", r.str("errorCode"));
            rec.addProperty("afterTradeMoney", r.num("cardNewBal", 0));
            rec.addProperty("updateTime", System.currentTimeMillis());
            return success(true);
        });
        s.route(nfc + "getUnRechargeRecord", Kind.APP, r -> {
            for (JsonObject rec : ofCard(st, r.need("cardNo"))) {
                if (open(rec)) {
                    return rec;
                }
            }
            return null;
        });
        s.route(nfc + "getRechargeList", Kind.APP, r -> {
            String month = r.str("yearMonth");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rec : ofCard(st, r.need("cardNo"))) {
                String created = new SimpleDateFormat("yyyy-MM").format(new Date(rec.get("createTime").getAsLong()));
                if (month == null || month.isEmpty() || created.equals(month) || created.replace("-", "").equals(month)) {
                    list.add(rec);
                }
            }
            int size = Math.max(r.num("pageSize", 10), 1);
            int from = (Math.max(r.num("pageNum", 1), 1) - 1) * size;
            JsonArray rows = new JsonArray();
            list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())).forEach(rows::add);
            return obj("rows", rows, "total", list.size());
        });
        s.route(nfc + "getRechargeDetail", Kind.APP, r -> recharge(st, r));
        s.route("xzNFC/xzUnifiedPay/appRefund", Kind.APP, r -> {
            JsonObject rec = recharge(st, r);
            if (!open(rec)) {
                throw new ApiError("refund.refused", "该订单不可退款");
            }
            rec.addProperty("payStatus", REFUNDED);
            rec.addProperty("rechargeStatus", PURCHASE_CANCEL);
            rec.addProperty("updateTime", System.currentTimeMillis());
            st.orders.get(rec.get("orderId").getAsString()).addProperty("orderState", "ORDER_REFUND_ALL");
            return obj("refundsMsg", "退款已受理，" + rec.get("tradeMoney").getAsInt() / 100.0 + "元将原路退回");
        });
    }

    /** A paid top-up whose load has not succeeded: it can still be loaded or refunded. */
    private static boolean open(JsonObject rec) {
        return rec.get("payStatus").getAsInt() == PAYED && rec.get("rechargeStatus").getAsInt() != PURCHASE_SUCC;
    }

    static boolean hasOpenRecharge(Store st, User u) {
        for (JsonObject rec : st.recharges.values()) {
            if (u.uid.equals(rec.get("userId").getAsString()) && open(rec)) {
                return true;
            }
        }
        return false;
    }

    /** The payment platform settled an order: a paid top-up may now be loaded onto the card. */
    static void paymentSettled(Store st, JsonObject order) {
        JsonObject rec = order.has("thirdOrderNo") && !order.get("thirdOrderNo").isJsonNull()
                ? st.recharges.get(order.get("thirdOrderNo").getAsString()) : null;
        if (rec != null && "PAY_SUCCESS".equals(order.get("orderState").getAsString())) {
            rec.addProperty("payStatus", PAYED);
            rec.addProperty("updateTime", System.currentTimeMillis());
        }
    }

    private static JsonObject recharge(Store st, Req r) {
        JsonObject rec = st.recharges.get(r.need("rechargeNo"));
        if (rec == null) {
            throw new ApiError("recharge.none", "充值订单不存在");
        }
        return rec;
    }

    private static List<JsonObject> ofCard(Store st, String cardNo) {
        List<JsonObject> out = new ArrayList<>(filter(new ArrayList<>(st.recharges.values()), "cardNo", cardNo));
        out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return out;
    }

    private static User byUid(Store st, String uid) {
        for (User u : st.usersByMobile.values()) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        throw new ApiError("user.none", "用户不存在");
    }

    private static String mac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("xzjk-stub-nfc".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().withUpperCase().formatHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8))).substring(0, 8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
