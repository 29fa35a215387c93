/*
 * Map-related helpers: converting between LatLonPoint and LatLng field by field, turning meters
 * and seconds into display text, opening Baidu or Amap route planning through deep-link intents,
 * and scaling bitmaps. The route launchers do nothing when the target package is missing.
 * MapUtil.showNavigationChooser checks for the app first and sends the user to the store instead.
 */
package com.lorderen.app.xzjk.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.lorderen.app.xzjk.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    // 高德地图包名
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    // 百度地图包名
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> latLonPoints) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        // Builds a new list in input order via toLatLng. An empty input gives an empty list, and a
        // null input throws NullPointerException at the loop.
        for (LatLonPoint point : latLonPoints) {
            latLngList.add(toLatLng(point));
        }
        return latLngList;
    }

    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static String formatDistance(int distance) {
        String temStr;
        // Only values strictly above 1000 are scaled: 1000 stays "1000", while 2345 becomes 2.345
        // and formats as "2.3". No unit is appended in either branch, and DecimalFormat uses the
        // default locale's decimal separator.
        if (distance > 1000) {
            DecimalFormat fnum = new DecimalFormat("##0.0");
            temStr = fnum.format((float) distance / 1000) + "";
        } else {
            temStr = distance + "";
        }
        return temStr;
    }

    public static String formatDuration(int duration) {
        // Above one hour, leftover seconds are dropped: 3725 gives 1 hour 2 minutes (3725 / 3600 =
        // 1, 125 / 60 = 2). Exactly 3600 falls to the last branch as 60 minutes, under 60 shows
        // seconds, and anything else shows whole minutes, truncated.
        if (duration > 3600) {
            int h = duration / 3600;
            int m = (duration % 3600) / 60;
            return h + com.blankj.utilcode.util.Utils.getApp().getString(R.string.hours) + m +
                    com.blankj.utilcode.util.Utils.getApp().getString(R.string.minutes);
        } else if (duration < 60) {
            return duration + com.blankj.utilcode.util.Utils.getApp().getString(R.string.seconds);
        } else {
            return duration / 60 + com.blankj.utilcode.util.Utils.getApp().getString(R.string.minutes);
        }
    }

    /**
     * 唤起百度导航
     *
     * @param toLatitude  目的地纬度
     * @param toLongitude 目的地经度
     * @param mode        导航模式
     */
    public static void openBaiduRoute(double toLatitude, double toLongitude, String destNamed, String mode) {
        if (AppUtils.isAppInstalled(BAIDU_PACKAGE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            String modeStr = "driving";
            // Mode strings "0" to "3" map to driving, transit, walking and riding. Any other value
            // keeps the driving default, and a null mode throws NullPointerException.
            if (mode.equals("0")) {
                modeStr = "driving";
            } else if (mode.equals("1")) {
                modeStr = "transit";
            } else if (mode.equals("2")) {
                modeStr = "walking";
            } else if (mode.equals("3")) {
                modeStr = "riding";
            }
            // coord_type=bd09ll tells the app the latitude and longitude are BD-09, so callers
            // must convert GCJ-02 points first, as MapUtil.showNavigationChooser does.
            intent.setData(Uri.parse
                    ("baidumap://map/direction?destination=name:" +
                            Uri.encode(destNamed) + "|latlng:" + toLatitude + "," + toLongitude + "&coord_type=bd09ll" + "&mode=" + modeStr));
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * 唤起高德导航
     *
     * @param toLatitude  目的地纬度
     * @param toLongitude 目的地经度
     * @param mode        导航模式
     */
    public static void openAmapRoute(double toLatitude, double toLongitude, String destNamed, String mode) {
        if (AppUtils.isAppInstalled(AMAP_PACKAGE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The origin fields are left blank, so only a destination is given. mode is sent
            // unchanged as the t parameter rather than mapped to a word as in openBaiduRoute.
            intent.setData(Uri.parse("amapuri://route/plan/?sid=" + "" + "&slat=" + ""
                    + "&slon=" + "" + "&sname=" + "" + "&did=" + ""
                    + "&dlat=" + toLatitude + "&dlon=" + toLongitude
                    + "&dname=" + Uri.encode(destNamed) + "&dev=0&t=" + mode));
            ActivityUtils.startActivity(intent);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        if (bitmap == null) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Sizes are truncated by the int cast: 101 px at ratio 0.5 gives 50 px. A ratio that
            // brings either side down to 0 makes createScaledBitmap throw
            // IllegalArgumentException.
            int localWidth = (int) (width * ratio);
            int localHeight = (int) (height * ratio);
            return Bitmap.createScaledBitmap(bitmap, localWidth, localHeight, true);
        }
    }


}
