/*
 * Records the user's privacy choice for the map SDKs. The choice is saved under PRIVACY_KEY in the
 * default MapSpUtils store and declared to both the AMap location SDK and the navigation SDK.
 * isPrivacyAgreed reads the value back and gives false when nothing has been saved.
 */
package com.lorderen.lib.amap.util;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.NaviSetting;

/**
 * 地图隐私权限处理
 */
 public class MapPrivacyUtils {

    public static final String PRIVACY_KEY = "privacy_updated"; // 隐私政策是否已经更新展示

    /**
     * 设置地图隐私协议状态
     * @param isAgreed 是否已经更新隐私协议文案弹窗并展示、隐私协议是否已经同意
     */
    public static void setPrivacyAgreed(boolean isAgreed) {
        // 直接保存是否已经同意的状态
        MapSpUtils.getDefault().putBoolean(PRIVACY_KEY, isAgreed);
        // 向 SDK 声明隐私政策已展示及是否同意
        AMapLocationClient.updatePrivacyShow(MapContextUtils.getApplication(), true, true);
        // The "shown" flags above are always passed as true; only the agreement value follows
        // isAgreed.
        AMapLocationClient.updatePrivacyAgree(MapContextUtils.getApplication(), isAgreed);
        // The navigation SDK gets the same declaration as the location SDK.
        NaviSetting.updatePrivacyShow(MapContextUtils.getApplication(), true, true);
        NaviSetting.updatePrivacyAgree(MapContextUtils.getApplication(), isAgreed);
    }

    /**
     * 检查隐私协议是否已经同意
     * @return true 表示已同意，false 表示未同意
     */
    public static boolean isPrivacyAgreed() {
        // 读取保存的隐私协议同意状态
        return MapSpUtils.getDefault().getBoolean(PRIVACY_KEY, false);
    }
}
