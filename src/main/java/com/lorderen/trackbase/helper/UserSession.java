/*
 * Keeps the user's profile and various tokens in SharedPreferences through SpUtils, all as static
 * methods. The profile is one JSON string under a single key. Every profile read parses it again
 * and overwrites currentUser, and every profile setter is a load, change and saveUser cycle.
 * saveUser also binds the uid as push alias and analytics user; logout undoes that, then blanks
 * the tokens and stored profile. showAlertDialog keeps one shared dialog at a time in
 * currentDialog.
 */
package com.lorderen.trackbase.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.model.data.UserInfo;
import com.lorderen.trackbase.analytics.Analytics;
import com.lorderen.trackbase.config2.AppConstants;
import com.lorderen.trackbase.crypto.CryptoUtils;
import com.lorderen.trackbase.util.ColorResolver;
import com.lorderen.trackbase.util.SpUtils;
import com.lorderen.trackbase.util.StringResUtils;
import com.blankj.utilcode.util.LogUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;

/**
 * 用户会话管理类
 * <p>
 * 负责用户信息的存储与获取、以及各类 Token 管理
 * 以静态方法提供，配合 SpUtils 持久化数据
 * </p>
 *
 * @see UserInfo 用户信息实体
 * @see SpUtils  SharedPreferences 工具类
 */
public class UserSession {
    /** 最近一次读取或保存的用户信息 */
    public static UserInfo currentUser;
    
    /** SharedPreferences 键：是否为旧标识 */
    public static final String SP_IS_OLD_KEY = "sp_is_old";
    
    /** 用户信息键名 */
    private static final String USER_KEY = "user";
    
    /** 认证令牌键名 */
    private static final String AUTH_TOKEN_KEY = "authToken";
    
    /** 停车令牌键名 */
    private static final String PARKING_TOKEN_KEY = "parkingtoken";
    
    /** 转换令牌键名 */
    private static final String CONVERT_TOKEN_KEY = "convertToken";
    
    /** 骑行信息键名 */
    private static final String RIDE_INFO_KEY = "ride_info";
    
    /** 离线码键名 */
    private static final String OFFLINE_CODE_KEY = "offline_code";
    
    /** 地铁离线码键名 */
    private static final String OFFLINE_CODE_METRO_KEY = "offline_code_metro";
    
    /** 充电 ID 键名 */
    private static final String CHARGING_ID_KEY = "charging_id";
    
    /** 当前显示的对话框引用，用于防止重复弹窗 */
    public static CustomDialog currentDialog;

    //<editor-fold desc="User Info Management">
    /**
     * 加载当前用户信息（从 SharedPreferences 读取并解析）
     * 
     * <p><strong>注意：</strong>此方法每次都会从 SP 读取并解析，不要用于频繁调用的场景</p>
     * 
     * @return 当前用户信息，若无登录信息则返回 null
     */
    public static UserInfo loadUser() {
        String json = SpUtils.getInstance().getString(USER_KEY);
        return currentUser = JSON.parseObject(json, UserInfo.class);
    }

    // 保存用户信息（同时更新缓存和 SharedPreferences）
    public static void saveUser(UserInfo user) {
        // user must not be null, because user.uid is read below after the cache and storage are
        // updated.
        currentUser = user;
        SpUtils.getInstance().put(USER_KEY, JSON.toJSONString(user));

        // Push alias and analytics login happen only for a non-empty uid. The alias call uses the
        // current top Activity as its context.
        if (!TextUtils.isEmpty(user.uid)) {
            String alias = user.uid;
            PushAgent.getInstance(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).setAlias(alias, "uid", new UPushAliasCallback() {
                @Override
                public void onMessage(boolean b, String s) {
                    LogUtils.iTag("push", "setAlias " + b + " msg:" + s);
                }
            });
            //关联统计用户 uid
            Analytics.getInstance().login(user.uid);
        }
    }
    //</editor-fold>

    //<editor-fold desc="User Setters">
    public static void setAvatar(String avatar) {
        // Setters reload from storage rather than using currentUser; with no stored user nothing
        // is saved.
        UserInfo user = loadUser();
        if (user != null) {
            user.avatar = avatar;
            saveUser(user);
        }
    }

    public static void setNickName(String nickname) {
        UserInfo user = loadUser();
        if (user != null) {
            user.nickName = nickname;
            saveUser(user);
        }
    }

    public static void setBirthday(String birthday) {
        UserInfo user = loadUser();
        if (user != null) {
            user.birthday = birthday;
            saveUser(user);
        }
    }

    public static void setGender(String gender) {
        UserInfo user = loadUser();
        if (user != null) {
            user.gender = gender;
            saveUser(user);
        }
    }

    public static void setFullMobile(String full_mobile) {
        UserInfo user = loadUser();
        if (user != null) {
            // Only the encrypted number is stored; getMaskedMobile decrypts it with the same
            // AppConstants key.
            user.fullMobile = CryptoUtils.encrypt(AppConstants.decodedValue, full_mobile);
            saveUser(user);
        }
    }

    public static void setRealName(Boolean realName) {
        UserInfo user = loadUser();
        if (user != null) {
            // Stored as the text "true" or "false"; a null Boolean throws NullPointerException
            // when unboxed here.
            user.realName = realName ? "true" : "false";
            saveUser(user);
        }
    }
    //</editor-fold>

    //<editor-fold desc="User Getters">
    public static String getGender() {
        String json = SpUtils.getInstance().getString(USER_KEY);
        currentUser = JSON.parseObject(json, UserInfo.class);
        // Falls back to an empty string when either the user or the gender is missing.
        String gender = "";
        if (currentUser != null) {
            if (currentUser.gender != null) {
                gender = currentUser.gender;
            }
        }
        return gender;
    }

    public static String getBirthday() {
        String json = SpUtils.getInstance().getString(USER_KEY);
        currentUser = JSON.parseObject(json, UserInfo.class);
        String birthday = "";
        if (currentUser != null) {
            // Only a missing user gives an empty string; a stored user without a birthday returns
            // null.
            birthday = currentUser.birthday;
        }
        return birthday;
    }

    public static String getAvatar() {
        String json = null;
        String avatar = "";
        // Any read or parse exception is printed and the empty default is returned; a user without
        // an avatar still yields null.
        try {
            json = SpUtils.getInstance().getString(USER_KEY);
            currentUser = JSON.parseObject(json, UserInfo.class);

            if (currentUser != null) {
                avatar = currentUser.avatar;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return avatar;
    }

    public static String getNickName() {
        UserInfo user = loadUser();
        return user != null && user.nickName != null ? user.nickName : "";
    }

    public static String getMaskedMobile() {
        String json = SpUtils.getInstance().getString(USER_KEY);
        currentUser = JSON.parseObject(json, UserInfo.class);

        String result = "";
        if (currentUser != null) {
            // Returns the decrypted full number stored by setFullMobile, or an empty string when
            // no user is stored.
            result = CryptoUtils.decrypt(AppConstants.decodedValue, currentUser.fullMobile);
        }
        return result;
    }

    public static boolean isMerchantStatus() {
        boolean status=false;
        try {
            UserInfo user = loadUser();
            currentUser = user;
            if (user != null) {
                // An exception while loading reports false, the same as having no user.
                status=user.merchantStatus;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return status;
    }
    //</editor-fold>

    //<editor-fold desc="Token Management">
    public static void saveAuthToken(String token) {
        SpUtils.getInstance().put(AUTH_TOKEN_KEY, token);
    }

    public static String getAuthToken() {
        return SpUtils.getInstance().getString(AUTH_TOKEN_KEY, "");
    }

    public static void saveConvertToken(String token) {
        SpUtils.getInstance().put(CONVERT_TOKEN_KEY, token);
    }

    public static String getConvertToken() {
        return SpUtils.getInstance().getString(CONVERT_TOKEN_KEY, "");
    }

    public static void saveParkingToken(String token) {
        SpUtils.getInstance().put(PARKING_TOKEN_KEY, token);
    }

    public static String getParkingToken() {
        return SpUtils.getInstance().getString(PARKING_TOKEN_KEY, "");
    }

    public static void saveOfflineCodeMetro(String code) {
        SpUtils.getInstance().put(OFFLINE_CODE_METRO_KEY, code);
    }

    public static String getOfflineCodeMetro() {
        return SpUtils.getInstance().getString(OFFLINE_CODE_METRO_KEY, "");
    }

    /**
     * isTap2ride does not select a different key, so both flag values read and write the same
     * offline code entry, including the two calls in logout.
     */
    public static void saveOfflineCode(String code, boolean isTap2ride) {
        SpUtils.getInstance().put(OFFLINE_CODE_KEY, code);
    }

    public static String getOfflineCode( boolean isTap2ride) {
        return SpUtils.getInstance().getString(OFFLINE_CODE_KEY, "");
    }

    public static void saveChargingId(String chargingId) {
        SpUtils.getInstance().put(CHARGING_ID_KEY, chargingId);
    }

    public static String getChargingId() {
        return SpUtils.getInstance().getString(CHARGING_ID_KEY, "");
    }

    public static void saveRideInfo(String s) {
        SpUtils.getInstance().put(RIDE_INFO_KEY, s);
    }

    public static String getRideInfo() {
        return SpUtils.getInstance().getString(RIDE_INFO_KEY, "");
    }

    //</editor-fold>

    //<editor-fold desc="Old Flag">
    public static boolean isOld() {
        return SpUtils.getInstance().getBoolean(SP_IS_OLD_KEY, false);
    }

    public static void setOld(boolean isOld) {
        SpUtils.getInstance().put(SP_IS_OLD_KEY, isOld);
    }
    //</editor-fold>

    //<editor-fold desc="State Management">
    public static boolean isLoggedIn() {
        // Login state depends only on a non-empty auth token, not on whether a profile is stored.
        return !TextUtils.isEmpty(getAuthToken());
    }

    public static void logout() {
        // The alias is removed before the profile is replaced below, because the uid comes from
        // the stored user; loadUser parses the JSON twice here.
        if(loadUser() != null){
            PushAgent.getInstance(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).deleteAlias(loadUser().uid, "uid", new UPushAliasCallback() {
                @Override
                public void onMessage(boolean success, String message) {

                }
            });
        }
        Analytics.getInstance().logout();
        saveAuthToken("");
        saveConvertToken("");
        saveParkingToken("");
        // An empty UserInfo is saved instead of removing the key, so loadUser later returns a
        // blank object rather than null, and the setters still save into it.
        saveUser(new UserInfo());
        saveRideInfo("");
        saveOfflineCode("", true);
        saveOfflineCode("", false);
        saveOfflineCodeMetro("");
    }
    //</editor-fold>

    //<editor-fold desc="Dialog Management">
    public static void showAlertDialog(
            String title,
            String content,
            String confirmText,
            OnDialogButtonClickListener onConfirm,
            String cancelText,
            OnDialogButtonClickListener onCancel
    ) {
        // A dialog is built only when none is showing, so a call made while one is open is
        // dropped, not queued.
        if (currentDialog == null || !currentDialog.isShow()) {
            currentDialog = CustomDialog.build()
                    .setCustomView(new OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tvTitle = v.findViewById(R.id.tv_title);
                            TextView tvContent = v.findViewById(R.id.tv_message);
                            Button btnConfirm = v.findViewById(R.id.btn_ok);
                            Button btnCancel = v.findViewById(R.id.btn_cancel);

                            tvTitle.setText(title);
                            // The title view is collapsed when the title is empty.
                            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                            tvContent.setText(content);
                            // An empty confirm text falls back to the shared confirm string; an
                            // empty cancel text hides the cancel button, leaving one button.
                            btnConfirm.setText(!TextUtils.isEmpty(confirmText) ? confirmText : StringResUtils.getString(com.chinaums.pppay.R.string.confirm));
                            btnCancel.setText(cancelText);
                            btnCancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);

                            // The caller's listener runs before dismiss, and clearing
                            // currentDialog afterwards lets the next call build a new dialog.
                            btnConfirm.setOnClickListener(vi -> {
                                if (onConfirm != null) onConfirm.onClick(dialog, vi);
                                dialog.dismiss();
                                currentDialog = null;
                            });

                            btnCancel.setOnClickListener(vi -> {
                                if (onCancel != null) onCancel.onClick(dialog, vi);
                                dialog.dismiss();
                                currentDialog = null;
                            });
                        }
                    }).setMaskColor(ColorResolver.getColor(R.color.dialog_mask))
                    .setCancelable(false);
            // Shown on whichever Activity is on top at call time; because setCancelable is false,
            // back and outside taps do not close it.
            currentDialog.show(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        }
    }
    //</editor-fold>
}
