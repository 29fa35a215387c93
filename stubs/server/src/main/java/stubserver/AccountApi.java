package stubserver;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.success;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorderen.trackbase.config2.AppConstants;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.Kind;
import stubserver.Store.User;

/**
 * Part of the backend stand-in (see StubServer): xuzhou-base-server's accounts (SMS codes,
 * register, the loginApp variants, user info, passwords, mobiles, third-party binding, identity
 * check, real name, cancellation), parking's and xuzhou-shop's tokens. Mobiles, passwords and
 * names arrive encrypted by the app; they are kept and compared as sent, and the user info answers
 * them as the app reads them (the mobile masked, the name and ID number plain, decrypted with the
 * key the app shares, AppConstants.decodedValue; fullMobile as sent). WeChat, Alipay and one-click
 * sign-in accept only what a test registered through StubServer.
 */
final class AccountApi {

    /** How long a cancelled account can still be taken back. */
    static final long CANCEL_WINDOW_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        String base = "xuzhou-base-server/";
        s.route(base + "sms/sendSms", Kind.APP, r -> {
            String mobile = r.need("mobile");
            String type = r.need("smsType");
            boolean known = st.usersByMobile.containsKey(mobile);
            if (type.equals("REGISTER") && known) {
                throw new ApiError("mobile.registered", "该手机号已注册");
            }
            if (type.equals("FORGET_PASSWORD") && !known) {
                throw new ApiError("mobile.unregistered", "该手机号未注册");
            }
            st.sendSms(mobile, type, r.user());
            return success(true);
        });
        s.route(base + "user/checkMobileRegister", Kind.APP,
                r -> obj("registered", st.usersByMobile.containsKey(r.need("mobile"))));
        s.route(base + "user/register", Kind.APP, r -> {
            String mobile = r.need("mobile");
            if (st.usersByMobile.containsKey(mobile)) {
                throw new ApiError("mobile.registered", "该手机号已注册");
            }
            checkSms(st, mobile, r.str("code"), null);
            User u = st.createUser(mobile);
            u.password = r.need("password");
            return obj("authToken", st.openSession(u), "hasMobile", true, "initPwd", true);
        });
        s.route(base + "user/loginApp", Kind.APP, r -> login(st, r));
        s.route(base + "user/logout", Kind.APP, r -> {
            r.needUser();
            st.closeSession(r.header("authorization"));
            return success(true);
        });
        s.route(base + "user/getUserInfo", Kind.APP, r -> userInfo(r.needUser()));
        s.route(base + "user/updateUserInfo", Kind.APP, r -> {
            User u = r.needUser();
            u.avatar = or(r.str("avatar"), u.avatar);
            u.birthday = or(r.str("birthday"), u.birthday);
            u.gender = or(r.str("gender"), u.gender);
            u.nickName = or(r.str("nickName"), u.nickName);
            return success(true);
        });
        s.route(base + "user/forgetPassword", Kind.APP, r -> {
            User u = known(st, r.need("mobile"));
            checkSms(st, u.mobile, r.str("verifyCode"), null);
            u.password = r.need("password");
            return success(true);
        });
        s.route(base + "user/initPassword", Kind.APP, r -> {
            User u = r.needUser();
            if (u.password != null) {
                throw new ApiError("password.exists", "密码已设置");
            }
            u.password = r.need("password");
            return success(true);
        });
        s.route(base + "user/changePassword", Kind.APP, r -> {
            User u = certified(st, r);
            if (r.str("verifyCode") != null && !r.str("verifyCode").isEmpty()) {
                checkSms(st, u.mobile, r.str("verifyCode"), u);
            }
            u.password = r.need("password");
            return success(true);
        });
        s.route(base + "user/changeMobile", Kind.APP, r -> {
            User u = certified(st, r);
            String mobile = r.need("mobile");
            if (st.usersByMobile.containsKey(mobile)) {
                throw new ApiError("mobile.registered", "该手机号已被使用");
            }
            checkSms(st, mobile, r.str("verifyCode"), null);
            st.usersByMobile.remove(u.mobile);
            u.mobile = mobile;
            st.usersByMobile.put(mobile, u);
            return success(true);
        });
        s.route(base + "user/bindMobile", Kind.APP, r -> {
            User u = r.needUser();
            String mobile = r.need("mobile");
            if (st.usersByMobile.containsKey(mobile)) {
                throw new ApiError("mobile.registered", "该手机号已被使用");
            }
            checkSms(st, mobile, r.str("verifyCode"), null);
            u.mobile = mobile;
            u.password = or(r.str("password"), u.password);
            st.usersByMobile.put(mobile, u);
            return success(true);
        });
        s.route(base + "user/bindMobileForThird", Kind.APP, r -> bindMobileForThird(st, r));
        s.route(base + "user/bindThirdAcc", Kind.APP, r -> {
            User u = r.needUser();
            String type = r.need("type").toUpperCase();
            String current = type.equals("WECHAT") ? u.wechatId : u.alipayId;
            String thirdId = null;
            if ("bind".equals(r.str("operation"))) {
                thirdId = st.thirdCodes.get(type + ":" + r.str("thirdCode"));
                if (thirdId == null) {
                    throw new ApiError("third.auth.fail", "授权失败");
                }
                if (st.thirdBindings.containsKey(type + ":" + thirdId)) {
                    throw new ApiError("third.bound", "该账号已绑定其他用户");
                }
                st.thirdBindings.put(type + ":" + thirdId, u);
            } else if (current != null) {
                st.thirdBindings.remove(type + ":" + current);
            }
            if (type.equals("WECHAT")) {
                u.wechatId = thirdId;
            } else {
                u.alipayId = thirdId;
            }
            return success(true);
        });
        s.route(base + "certify/getSceneTypes", Kind.APP, r -> {
            User u = r.user() != null ? r.user() : known(st, r.need("mobile"));
            JsonArray types = new JsonArray();
            types.add("SMS");
            if (u.password != null) {
                types.add("PWD");
            }
            if (u.realName()) {
                types.add("IC");
            }
            return obj("types", types);
        });
        s.route(base + "certify/certifyUser", Kind.APP, r -> {
            User u = r.user() != null ? r.user() : known(st, r.need("mobile"));
            switch (r.need("type")) {
                case "PWD" -> {
                    if (!r.need("password").equals(u.password)) {
                        throw new ApiError("password.error", "密码错误");
                    }
                }
                case "SMS" -> checkSms(st, u.mobile, r.str("verifyCode"), u);
                case "IC" -> {
                    if (!u.realName() || !r.need("fullName").equals(u.fullName) || !r.need("identityCard").equals(u.identityCard)) {
                        throw new ApiError("certify.fail", "身份信息不符");
                    }
                }
                default -> throw new ApiError("param.error", "不支持的认证方式");
            }
            String accessKey = st.token();
            st.accessKeys.put(accessKey, u);
            return obj("accessKey", accessKey);
        });
        s.route(base + "user/realName", Kind.APP, r -> {
            User u = r.needUser();
            u.fullName = r.need("fullName");
            u.identityCard = r.need("identityCard");
            return success(true);
        });
        s.route(base + "user/applyCancel", Kind.APP, r -> {
            User u = certified(st, r);
            for (JsonObject check : CancelChecks.of(st, u)) {
                if (!check.get("cancelable").getAsBoolean()) {
                    throw new ApiError("cancel.refused", check.get("name").getAsString() + "未满足注销条件");
                }
            }
            u.status = "I";
            u.cancelApplied = System.currentTimeMillis();
            return success(true);
        });
        s.route(base + "user/revokeApplyCancel", Kind.APP, r -> {
            User u = r.needUser();
            u.status = "N";
            return success(true);
        });
        s.route(base + "user/cancelCheckList", Kind.APP, r -> CancelChecks.of(st, r.needUser()));
        s.route(base + "parking/getToken", Kind.APP, r -> obj("data", sessionToken(st, r.needUser(), "parking")));
        s.route("xuzhou-shop/bizLogin/tokenConvert", Kind.APP, r -> obj("cereToken", sessionToken(st, r.needUser(), "shop")));
    }

    private static Object login(Store st, Req r) {
        String type = r.need("loginType");
        User u;
        switch (type) {
            case "PWD" -> {
                u = known(st, r.need("mobile"));
                if (u.password == null || !u.password.equals(r.str("password"))) {
                    throw new ApiError("password.error", "手机号或密码错误");
                }
            }
            case "SMS" -> {
                String mobile = r.need("mobile");
                checkSms(st, mobile, r.str("verifyCode"), null);
                u = st.usersByMobile.containsKey(mobile) ? st.usersByMobile.get(mobile) : st.createUser(mobile);
            }
            case "CERTIFY" -> {
                u = st.accessKeys.get(String.valueOf(r.header("accessKey")));
                if (u == null || !r.need("mobile").equals(u.mobile)) {
                    throw new ApiError("certify.invalid", "身份认证已失效");
                }
            }
            case "ONE_CLICK" -> {
                String mobile = st.oneClickTokens.remove(String.valueOf(r.str("loginToken")));
                if (mobile == null) {
                    throw new ApiError("third.auth.fail", "一键登录认证失败");
                }
                u = st.usersByMobile.containsKey(mobile) ? st.usersByMobile.get(mobile) : st.createUser(mobile);
            }
            case "WECHAT", "ALIPAY" -> {
                String code = type.equals("WECHAT") ? r.str("wechatCode") : r.str("alipayAuthCode");
                String thirdId = st.thirdCodes.remove(type + ":" + code);
                if (thirdId == null) {
                    throw new ApiError("third.auth.fail", "授权失败");
                }
                u = st.thirdBindings.get(type + ":" + thirdId);
                if (u == null) {
                    // Signed in by the third party only: a user without a mobile until one is bound.
                    u = new User("U" + st.nextId() + "0000", null);
                    st.thirdBindings.put(type + ":" + thirdId, u);
                    if (type.equals("WECHAT")) {
                        u.wechatId = thirdId;
                    } else {
                        u.alipayId = thirdId;
                    }
                }
                return obj("authToken", st.openSession(u), "hasMobile", u.mobile != null,
                        "initPwd", u.password != null, "uid", u.uid, "thirdId", thirdId);
            }
            default -> throw new ApiError("param.error", "不支持的登录方式");
        }
        return obj("authToken", st.openSession(u), "hasMobile", true, "initPwd", u.password != null,
                "uid", u.uid, "thirdId", "");
    }

    /**
     * Binds a mobile to a third-party sign-in: joins the existing account of that mobile, or gives the new one its
     * mobile. Answers the token the app goes on with (EditAccountViewModel reads it as the session token), or
     * "mobile.has.been.used" when the mobile's account has another account of that kind bound and coverMobile is unset.
     */
    private static Object bindMobileForThird(Store st, Req r) {
        User temp = r.needUser();
        String mobile = r.need("mobile");
        String type = r.need("bindType").equalsIgnoreCase("alipay") ? "ALIPAY" : "WECHAT";
        String thirdId = r.need("thirdId");
        if (!temp.equals(st.thirdBindings.get(type + ":" + thirdId))) {
            throw new ApiError("third.auth.fail", "授权信息不符");
        }
        checkSms(st, mobile, r.str("verifyCode"), null);
        User owner = st.usersByMobile.get(mobile);
        if (owner == null) {
            temp.mobile = mobile;
            st.usersByMobile.put(mobile, temp);
            return r.header("authorization");
        }
        String bound = type.equals("WECHAT") ? owner.wechatId : owner.alipayId;
        if (bound != null && !bound.equals(thirdId) && !Boolean.parseBoolean(r.str("coverMobile"))) {
            return "mobile.has.been.used";
        }
        if (bound != null) {
            st.thirdBindings.remove(type + ":" + bound);
        }
        if (type.equals("WECHAT")) {
            owner.wechatId = thirdId;
        } else {
            owner.alipayId = thirdId;
        }
        st.thirdBindings.put(type + ":" + thirdId, owner);
        st.closeSession(r.header("authorization"));
        return st.openSession(owner);
    }

    static JsonObject userInfo(User u) {
        return obj("uid", u.uid, "mobile", mask(u.mobile), "fullMobile", u.mobile, "nickName", u.nickName,
                "avatar", u.avatar, "gender", u.gender, "birthday", u.birthday,
                "fullName", plain(u.fullName), "identityCard", plain(u.identityCard), "realName", String.valueOf(u.realName()),
                "status", u.status, "countdown", "I".equals(u.status) ? countdown(u.cancelApplied) : null, "initPwd", u.password != null,
                "bindWechat", u.wechatId != null, "bindAlipay", u.alipayId != null, "bindApple", false,
                "merchantStatus", false);
    }

    /** A mobile as the app sent it (encrypted) -> 138****5678, as the app shows it (PhoneHelper.encryptPhone). */
    static String mask(String sent) {
        String mobile = plain(sent);
        return mobile != null && mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /**
     * A value the app encrypted (AES/ECB/PKCS5 under AppConstants.decodedValue, Base64), decrypted; a value that
     * wasn't sent encrypted stays as it is, and so does null.
     */
    static String plain(String sent) {
        if (sent == null) {
            return null;
        }
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AppConstants.decodedValue.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(aes.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return sent;
        }
    }

    /** The time left of the 7 days in which a cancellation can be revoked, as the revoke page shows it: 6天23小时59分. */
    static String countdown(long applied) {
        long minutes = Math.max(0, (applied + CANCEL_WINDOW_MILLIS - System.currentTimeMillis()) / 60_000);
        return minutes / (24 * 60) + "天" + minutes / 60 % 24 + "小时" + minutes % 60 + "分";
    }

    private static void checkSms(Store st, String mobile, String code, User signedIn) {
        if (code == null || !st.useSms(mobile, code, signedIn)) {
            throw new ApiError("sms.code.error", "验证码错误或已过期");
        }
    }

    private static User known(Store st, String mobile) {
        User u = st.usersByMobile.get(mobile);
        if (u == null) {
            throw new ApiError("mobile.unregistered", "该手机号未注册");
        }
        return u;
    }

    /** The user that an identity check (certifyUser) vouched for through the accessKey header. */
    private static User certified(Store st, Req r) {
        User u = st.accessKeys.get(String.valueOf(r.header("accessKey")));
        if (u == null) {
            throw new ApiError("certify.invalid", "请先完成身份验证");
        }
        return u;
    }

    /** A token for a partner system (parking, shop), kept per user so repeated calls agree. */
    private static String sessionToken(Store st, User u, String system) {
        return st.payTokens.computeIfAbsent(system + ":" + u.uid, k -> st.token());
    }

    private static String or(String value, String otherwise) {
        return value != null ? value : otherwise;
    }

    /** The conditions that user/cancelCheckList lists and applyCancel enforces. */
    static final class CancelChecks {
        private CancelChecks() {
        }

        static java.util.List<JsonObject> of(Store st, User u) {
            java.util.List<JsonObject> out = st.seedList("cancelChecks");
            for (JsonObject check : out) {
                boolean ok = switch (check.get("check").getAsString()) {
                    case "arrears" -> !u.arrears;
                    case "payChannels" -> RideApi.signedChannels(u) == 0;
                    case "nfcRecharge" -> !NfcApi.hasOpenRecharge(st, u);
                    default -> true;
                };
                check.addProperty("cancelable", ok);
                check.remove("check");
            }
            return out;
        }
    }
}
