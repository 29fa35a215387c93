/*
 * Registers the ride-code and pay-channel routes, which all read and change the signed-in user's
 * fields and lists in Store. A user's ride status is worked out on each call rather than stored:
 * frozen comes first, then status "I", then a code that is not opened, and OPENED holds only while
 * defaultChannel still resolves to a usable channel; ownCode checks this before any QR code is
 * signed. A channel moves from SIGNING to SIGNED to UNSIGNING. payChannelSign only records
 * SIGNING, and setSigned completes the signing, makes the first signed channel the default and
 * clears the default when that channel is unsigned. A bank card keeps its status on the card
 * itself, under the channel code UNION_BANK with the card id as its enterprise. QR content is the
 * payload plus a truncated HMAC under a random key made once per process, so codes signed in an
 * earlier run never match.
 */
package stubserver;

import static stubserver.ContentApi.filter;
import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.lorderen.trackbase.config2.AppConstants;

import stubserver.StubServer.Kind;
import stubserver.Store.User;

/**
 * Part of the backend stand-in (see StubServer): ride-server's ride codes (state, opening, signed
 * QR codes, offline and group codes) and pay channels (list, state, default, signing and
 * unsigning, bank cards). Signing a channel only starts it (SIGNING): the channel's own
 * confirmation is the test's call StubServer.setChannelSigned.
 */
final class RideApi {

    private static final byte[] CODE_KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(CODE_KEY);
    }

    private RideApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        String ride = "ride-server/api/ride/";
        s.route(ride + "rideCodeInfo", Kind.APP, r -> {
            User u = r.needUser();
            JsonObject channel = defaultChannel(u);
            return obj("rideStatus", rideStatus(u), "isAuth", u.rideOpened ? "1" : "0",
                    "standardCodeId", u.rideOpened ? "SC" + u.uid : null,
                    "defaultPayChannel", channel == null ? null : u.defaultChannel,
                    "defaultEnterpriseName", enterpriseName(u), "defaultSpecialCrowd", "",
                    "provinceCodeStatus", u.provinceOpened ? "OPENED" : "NOT",
                    "provinceCodeId", u.provinceOpened ? "PC" + u.uid : null);
        });
        s.route(ride + "rideCodeOpen", Kind.APP, r -> {
            User u = r.needUser();
            if (!u.realName()) {
                throw new ApiError("biz.error", "请先完成实名认证");
            }
            u.rideOpened = true;
            return "SC" + u.uid;
        });
        s.route(ride + "provinceCodeOpen", Kind.APP, r -> {
            User u = r.needUser();
            if (!u.rideOpened) {
                throw new ApiError("biz.error", "请先开通乘车码");
            }
            u.provinceOpened = true;
            return "PC" + u.uid;
        });
        s.route(ride + "qrCode", Kind.APP, r -> {
            User u = r.needUser();
            String codeId = ownCode(u, r.need("qrCodeId"));
            JsonObject channel = defaultChannel(u);
            String qr = sign(codeId + "|" + u.uid + "|" + System.currentTimeMillis() / 1000);
            return obj("consult", channel != null ? "1" : "0", "hasArrearsBill", u.arrears ? "1" : "0",
                    "offlineQrCodeJson", obj("qrCodeData", qr, "codeId", codeId).toString(), "qrCode", qr,
                    "defaultSpecialCrowd", "", "defaultEnterpriseName", enterpriseName(u));
        });
        s.route(ride + "offlineQrCode", Kind.APP, r -> {
            User u = r.needUser();
            String codeId = ownCode(u, r.need("qrCodeId"));
            JsonObject channel = defaultChannel(u);
            String qr = sign(codeId + "|" + u.uid + "|" + System.currentTimeMillis() / 1000 + "|" + r.header("rideType"));
            String encrypted = offlineKeys(u, codeId + "|" + u.uid + "|" + r.header("rideType"));
            return obj("consult", channel != null ? "1" : "0", "hasArrearsBill", u.arrears ? "1" : "0",
                    "defaultPayChannel", channel == null ? null : u.defaultChannel, "defaultEnterpriseId", u.defaultEnterprise,
                    "defaultEnterpriseName", enterpriseName(u), "defaultSpecialCrowd", "",
                    "offlineQrCodeJson", obj("qrCodeData", qr, "codeId", codeId).toString(), "offlineQrCodeEncryptJson", encrypted,
                    "qrCode", qr, "isCityCode", true);
        });
        s.route(ride + "tripNotifyList", Kind.APP, r -> {
            List<String> out = new ArrayList<>();
            r.needUser().list("tripNotices").forEach(n -> out.add(n.get("content").getAsString()));
            return out;
        });
        s.route(ride + "togetherCodeOpen", Kind.APP, r -> {
            User u = r.needUser();
            if (!rideStatus(u).equals("OPENED")) {
                throw new ApiError("biz.error", "请先开通乘车码");
            }
            JsonObject code = obj("togetherCodeId", "TC" + st.nextId());
            u.list("togetherCodes").add(code);
            return code;
        });
        s.route(ride + "togetherCodeList", Kind.APP, r -> r.needUser().list("togetherCodes"));
        s.route(ride + "payChannelList", Kind.APP, r -> {
            User u = r.needUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.seedList("payChannels")) {
                String rideType = r.header("rideType");
                if (rideType != null && c.has("rideTypes") && !c.getAsJsonArray("rideTypes").toString().contains("\"" + rideType + "\"")) {
                    continue;
                }
                String code = c.get("payChannel").getAsString();
                JsonArray details = new JsonArray();
                if (code.equals("ENTERPRISE")) {
                    for (JsonObject e : u.list("enterprises")) {
                        details.add(obj("enterpriseId", e.get("enterpriseId"), "enterpriseName", e.get("enterpriseName"),
                                "isDefault", isDefault(u, code, e.get("enterpriseId").getAsString()), "payChannelSignStatus", "SIGNED",
                                "unsignedApplyStatus", ""));
                    }
                } else if (state(u, code) != null) {
                    JsonObject d = state(u, code).deepCopy();
                    d.addProperty("isDefault", isDefault(u, code, ""));
                    details.add(d);
                }
                c.remove("rideTypes");
                c.add("channelSignDetailList", details);
                out.add(c);
            }
            return out;
        });
        s.route(ride + "unionBankPayChannelList", Kind.APP, r -> {
            User u = r.needUser();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject card : u.list("bankCards")) {
                JsonObject c = card.deepCopy();
                c.addProperty("enterpriseId", card.get("id").getAsString());
                c.addProperty("payChannelSignStatus", card.has("payChannelSignStatus") ? card.get("payChannelSignStatus").getAsString() : "UNSIGNED");
                c.addProperty("isDefault", isDefault(u, "UNION_BANK", card.get("id").getAsString()));
                out.add(c);
            }
            return out;
        });
        s.route(ride + "payChannelQuery", Kind.APP, r -> {
            User u = r.needUser();
            String code = r.need("payChannel");
            JsonObject state = state(u, code);
            return obj("payChannel", code, "payChannelSignStatus", state == null ? "UNSIGNED" : state.get("payChannelSignStatus").getAsString());
        });
        s.route(ride + "payChannelDefault", Kind.APP, r -> {
            User u = r.needUser();
            String code = r.need("payChannel");
            String enterprise = r.str("enterpriseId") == null ? "" : r.str("enterpriseId");
            boolean usable = switch (code) {
                case "ENTERPRISE" -> !filter(u.list("enterprises"), "enterpriseId", enterprise).isEmpty();
                case "UNION_BANK" -> signedCard(u, enterprise) != null;
                default -> state(u, code) != null && state(u, code).get("payChannelSignStatus").getAsString().equals("SIGNED");
            };
            if (!usable) {
                throw new ApiError("channel.unsigned", "该支付方式未签约");
            }
            u.defaultChannel = code;
            u.defaultEnterprise = enterprise;
            return obj("payChannel", code, "enterpriseId", enterprise);
        });
        s.route(ride + "payChannelSign", Kind.APP, r -> {
            User u = r.needUser();
            String code = r.need("payChannel");
            String requestNo = st.nextId();
            if (code.equals("UNION_BANK")) {
                JsonObject card = card(u, r.need("enterpriseId"));
                card.addProperty("payChannelSignStatus", "SIGNING");
            } else {
                JsonObject state = state(u, code);
                if (state != null && !state.get("payChannelSignStatus").getAsString().equals("SIGNING")) {
                    throw new ApiError("channel.signed", "该支付方式已签约");
                }
                if (state == null) {
                    u.list("channels").add(obj("payChannel", code, "enterpriseId", "", "enterpriseName", "",
                            "payChannelSignStatus", "SIGNING", "unsignedApplyStatus", ""));
                }
            }
            return obj("payChannel", code, "signResult", "sign_request_no=" + requestNo + "&pay_channel=" + code + "&user_id=" + u.uid);
        });
        s.route(ride + "payChannelUnSignApply", Kind.APP, r -> {
            JsonObject state = state(r.needUser(), r.need("payChannel"));
            if (state == null || !state.get("payChannelSignStatus").getAsString().equals("SIGNED")) {
                throw new ApiError("channel.unsigned", "该支付方式未签约");
            }
            state.addProperty("payChannelSignStatus", "UNSIGNING");
            state.addProperty("unsignedApplyStatus", "WAIT");
            return "";
        });
        s.route(ride + "payChannelUnSignApplyCancel", Kind.APP, r -> {
            JsonObject state = state(r.needUser(), r.need("payChannel"));
            if (state == null || !state.get("payChannelSignStatus").getAsString().equals("UNSIGNING")) {
                throw new ApiError("channel.state", "没有待撤销的解约申请");
            }
            state.addProperty("payChannelSignStatus", "SIGNED");
            state.addProperty("unsignedApplyStatus", "");
            return "";
        });
        s.route(ride + "payChannelUnSign", Kind.APP, r -> {
            User u = r.needUser();
            JsonObject card = signedCard(u, r.need("enterpriseId"));
            if (card == null) {
                throw new ApiError("channel.unsigned", "该银行卡未签约");
            }
            setSigned(u, card.get("id").getAsString(), false);
            return "";
        });
        s.route(ride + "unBindingCard", Kind.APP, r -> {
            User u = r.needUser();
            List<JsonObject> cards = filter(u.list("bankCards"), "cardNo", r.need("cardNo"));
            if (cards.isEmpty()) {
                throw new ApiError("card.none", "银行卡不存在");
            }
            setSigned(u, cards.get(0).get("id").getAsString(), false);
            u.list("bankCards").removeAll(cards);
            return obj("cardStatus", "UNBIND");
        });
    }

    static String rideStatus(User u) {
        if (u.frozen) {
            return "FREEZE";
        }
        if ("I".equals(u.status)) {
            return "OUT_CANCEL";
        }
        if (!u.rideOpened) {
            return "NOT";
        }
        return defaultChannel(u) != null ? "OPENED" : "CLOSED";
    }

    /** The user's default channel while it is usable (signed, or an enterprise that pays), else null. */
    private static JsonObject defaultChannel(User u) {
        if (u.defaultChannel == null) {
            return null;
        }
        return switch (u.defaultChannel) {
            case "ENTERPRISE" -> filter(u.list("enterprises"), "enterpriseId", u.defaultEnterprise).stream().findFirst().orElse(null);
            case "UNION_BANK" -> signedCard(u, u.defaultEnterprise);
            default -> {
                JsonObject s = state(u, u.defaultChannel);
                yield s != null && !s.get("payChannelSignStatus").getAsString().equals("SIGNING") ? s : null;
            }
        };
    }

    private static String enterpriseName(User u) {
        JsonObject c = defaultChannel(u);
        return c != null && "ENTERPRISE".equals(u.defaultChannel) ? c.get("enterpriseName").getAsString() : "";
    }

    private static String isDefault(User u, String code, String enterprise) {
        return code.equals(u.defaultChannel) && enterprise.equals(u.defaultEnterprise == null ? "" : u.defaultEnterprise) ? "1" : "0";
    }

    private static JsonObject state(User u, String code) {
        List<JsonObject> found = filter(u.list("channels"), "payChannel", code);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject card(User u, String id) {
        List<JsonObject> found = filter(u.list("bankCards"), "id", id);
        if (found.isEmpty()) {
            throw new ApiError("card.none", "银行卡不存在");
        }
        return found.get(0);
    }

    private static JsonObject signedCard(User u, String id) {
        for (JsonObject card : filter(u.list("bankCards"), "id", id)) {
            if (card.has("payChannelSignStatus") && card.get("payChannelSignStatus").getAsString().equals("SIGNED")) {
                return card;
            }
        }
        return null;
    }

    static int signedChannels(User u) {
        int n = u.list("channels").size();
        for (JsonObject card : u.list("bankCards")) {
            n += card.has("payChannelSignStatus") && !card.get("payChannelSignStatus").getAsString().equals("UNSIGNED") ? 1 : 0;
        }
        return n;
    }

    /**
     * The channel's answer to a signing or unsigning: a pay channel code (ALIPAY, WEIXIN ...) or a
     * bank card's id. The first channel signed becomes the default.
     */
    static void setSigned(User u, String channelOrCard, boolean signed) {
        boolean isCard = !filter(u.list("bankCards"), "id", channelOrCard).isEmpty();
        String code = isCard ? "UNION_BANK" : channelOrCard;
        String enterprise = isCard ? channelOrCard : "";
        if (isCard) {
            card(u, channelOrCard).addProperty("payChannelSignStatus", signed ? "SIGNED" : "UNSIGNED");
        } else if (signed) {
            if (state(u, code) == null) {
                u.list("channels").add(obj("payChannel", code, "enterpriseId", "", "enterpriseName", ""));
            }
            state(u, code).addProperty("payChannelSignStatus", "SIGNED");
            state(u, code).addProperty("unsignedApplyStatus", "");
        } else {
            u.list("channels").removeAll(filter(u.list("channels"), "payChannel", code));
        }
        if (signed && u.defaultChannel == null) {
            u.defaultChannel = code;
            u.defaultEnterprise = enterprise;
        } else if (!signed && code.equals(u.defaultChannel) && enterprise.equals(u.defaultEnterprise)) {
            u.defaultChannel = null;
            u.defaultEnterprise = null;
        }
    }

    /** The code id if it is one of this user's open codes; a ride code needs the OPENED state. */
    private static String ownCode(User u, String codeId) {
        boolean own = codeId.equals("SC" + u.uid) || (u.provinceOpened && codeId.equals("PC" + u.uid))
                || !filter(u.list("togetherCodes"), "togetherCodeId", codeId).isEmpty();
        if (!own) {
            throw new ApiError("code.invalid", "乘车码不存在");
        }
        if (!rideStatus(u).equals("OPENED")) {
            throw new ApiError("code.closed", "乘车码不可用");
        }
        return codeId;
    }

    /** A ride code's content, Base64 of its bytes: the payload and 16 bytes of its HMAC under the server's key. */
    private static String sign(String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(CODE_KEY, "HmacSHA256"));
            byte[] data = payload.getBytes(StandardCharsets.UTF_8);
            byte[] tag = mac.doFinal(data);
            byte[] code = Arrays.copyOf(data, data.length + 16);
            System.arraycopy(tag, 0, code, data.length, 16);
            return Base64.getEncoder().encodeToString(code);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What the app needs to sign its own codes offline, encrypted under the data key the server
     * shares with the app (AppConstants.decodedValue, AES/ECB/PKCS5, Base64): the user's SM2
     * private key and the code data, both Base64.
     */
    private static String offlineKeys(User u, String codeData) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(CODE_KEY, "HmacSHA256"));
            byte[] d = mac.doFinal(("sm2|" + u.uid).getBytes(StandardCharsets.UTF_8));
            d[0] &= 0x7F; // below the SM2 curve order
            JsonObject keys = obj("privateKey", Base64.getEncoder().encodeToString(d),
                    "qrCodeData", Base64.getEncoder().encodeToString(codeData.getBytes(StandardCharsets.UTF_8)));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AppConstants.decodedValue.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(aes.doFinal(keys.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
