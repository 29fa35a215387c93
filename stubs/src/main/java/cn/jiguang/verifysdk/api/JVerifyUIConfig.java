/*
 * Each Builder setter stores its argument in one map, keyed by the setter's name without "set",
 * with ints and booleans boxed, and addCustomView appends to a list. build copies both into
 * unmodifiable collections that get and getCustomViews read back, so later builder calls leave a
 * built config unchanged.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the JIGUANG verification SDK's JVerifyUIConfig (not served): the look of the one-click
 * login page, kept by name (the stand-in never shows the page).
 */
public class JVerifyUIConfig {

    /** A view the host adds to the login page, with its click callback. */
    public static class CustomView {
        public final View view;
        public final boolean finishOnClick;
        public final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishOnClick, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.callback = callback;
        }
    }

    private final Map<String, Object> settings;
    private final List<CustomView> customViews;

    private JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new HashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /**
     * Gives null for a name never set, and the caller must cast the Object it gets.
     */
    public Object get(String name) {
        return settings.get(name);
    }

    public List<CustomView> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        /**
         * Calling the same setter twice keeps only the last value.
         */
        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setAuthBGImgPath(String value) {
            return put("AuthBGImgPath", value);
        }

        public Builder setNavColor(int value) {
            return put("NavColor", value);
        }

        public Builder setNavText(String value) {
            return put("NavText", value);
        }

        public Builder setNavReturnImgPath(String value) {
            return put("NavReturnImgPath", value);
        }

        public Builder setNavReturnBtnWidth(int value) {
            return put("NavReturnBtnWidth", value);
        }

        public Builder setNavReturnBtnHeight(int value) {
            return put("NavReturnBtnHeight", value);
        }

        public Builder setLogoImgPath(String value) {
            return put("LogoImgPath", value);
        }

        public Builder setLogoWidth(int value) {
            return put("LogoWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return put("LogoHeight", value);
        }

        public Builder setLogoOffsetX(int value) {
            return put("LogoOffsetX", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("LogoOffsetY", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("LogoHidden", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("SloganHidden", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("NumFieldOffsetY", value);
        }

        public Builder setNumFieldOffsetX(int value) {
            return put("NumFieldOffsetX", value);
        }

        public Builder setNumberSize(int value) {
            return put("NumberSize", value);
        }

        public Builder setNumberTextBold(boolean value) {
            return put("NumberTextBold", value);
        }

        public Builder setNumberColor(int value) {
            return put("NumberColor", value);
        }

        public Builder setLogBtnText(String value) {
            return put("LogBtnText", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("LogBtnTextColor", value);
        }

        public Builder setLogBtnImgPath(String value) {
            return put("LogBtnImgPath", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("LogBtnOffsetY", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("LogBtnWidth", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("LogBtnHeight", value);
        }

        public Builder setStatusBarHidden(boolean value) {
            return put("StatusBarHidden", value);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> value) {
            return put("PrivacyNameAndUrlBeanList", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("PrivacyTextSize", value);
        }

        public Builder setPrivacyMarginL(int value) {
            return put("PrivacyMarginL", value);
        }

        public Builder setPrivacyMarginR(int value) {
            return put("PrivacyMarginR", value);
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            return put("PrivacyWithBookTitleMark", value);
        }

        public Builder setPrivacyCheckboxHidden(boolean value) {
            return put("PrivacyCheckboxHidden", value);
        }

        public Builder setPrivacyCheckboxSize(int value) {
            return put("PrivacyCheckboxSize", value);
        }

        public Builder setPrivacyTextCenterGravity(boolean value) {
            return put("PrivacyTextCenterGravity", value);
        }

        public Builder setPrivacyTopOffsetY(int value) {
            return put("PrivacyTopOffsetY", value);
        }

        public Builder setPrivacyStatusBarHidden(boolean value) {
            return put("PrivacyStatusBarHidden", value);
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean value) {
            return put("PrivacyStatusBarColorWithNav", value);
        }

        public Builder setPrivacyStatusBarDarkMode(boolean value) {
            return put("PrivacyStatusBarDarkMode", value);
        }

        public Builder setPrivacyNavColor(int value) {
            return put("PrivacyNavColor", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("UncheckedImgPath", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("CheckedImgPath", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("PrivacyState", value);
        }

        public Builder setLoginActionListener(JVerifyLoginBtClickListener value) {
            return put("LoginActionListener", value);
        }

        public Builder setNavTransparent(boolean value) {
            return put("NavTransparent", value);
        }

        /**
         * Both parts are stored as one two-element array, so get returns a String[] (or an int[]
         * for AppPrivacyColor) that the caller must index.
         */
        public Builder setPrivacyText(String before, String after) {
            return put("PrivacyText", new String[]{before, after});
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("AppPrivacyColor", new int[]{baseColor, linkColor});
        }

        /**
         * Views are only kept in call order, and duplicates stay; nothing here attaches them or
         * calls their callbacks.
         */
        public Builder addCustomView(View view, boolean finishOnClick, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishOnClick, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
