/*
 * Converts between the two point types of the AMap SDK, and formats distance and duration as text.
 * It also launches external navigation apps through their URI schemes and scales bitmaps. The two
 * navigation methods return silently when the target app's package, named by the constants below,
 * is not installed. Duration labels are read from string resources through the global app context,
 * so that context must be initialized first.
 */
package com.lorderen.trackbase.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.lorderen.app.xzjk.R;
import com.blankj.utilcode.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * ======================================
 * 说    明:地图帮助类
 * ======================================
 */
public class MapUtils {
    /**
     * 百度地图包名
     */
    public final static String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    /**
     * 高德地图包名
     */
    public final static String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * LatLonPoint 转换 LatLng
     *
     * @param data 集合型数据
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> data) {
        // A null list, or a null element passed on to toLatLng, throws NullPointerException.
        ArrayList<LatLng> mapData = new ArrayList<LatLng>();
        for (LatLonPoint o : data) {
            mapData.add(toLatLng(o));
        }
        return mapData;
    }

    /**
     * LatLng转LatLonPoint
     */
    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * LatLonPoint转LatLng
     */
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 格式化距离
     */
    public static String formatDistance(int meter) {
        String des = "";
        // Only values strictly above 1000 switch to kilometres: 1500 gives "1.5km", while 1000
        // stays "1000m".
        if (meter > 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            des = decimalFormat.format(meter / 1000f) + "km";
        } else {
            des = meter + "m";
        }
        return des;
    }

    /**
     * 格式化时间
     */
    public static String formatDuration(int sec) {
        String des = "";
        // Above one hour, leftover seconds are dropped, so 3725 gives 1 hour 2 minutes; exactly
        // 3600 falls to the minute branch as 60 minutes, and 119 gives 1 minute.
        if (sec > 3600) {
            int hour = sec / 3600;
            int minute = sec % 3600 / 60;
            des = hour + Utils.getApp().getString(R.string.hours) + minute + Utils.getApp().getString(R.string.minutes);
        } else if (sec < 60) {
            des = sec + Utils.getApp().getString(R.string.seconds);
        } else {
            des = (sec / 60) + Utils.getApp().getString(R.string.minutes);
        }
        return des;
    }

    /**
     * 打开百度地图-导航
     *
     * @param destination_latitude  目的地纬度
     * @param destination_longitude 目的地经度
     * @param address     目的地名称
     * @param mode        导航方式（0-驾车，1-公交，2-步行，3-骑行）
     */
    public static void openBaiduNavigation(double destination_latitude, double destination_longitude, String address, String mode) {
        // When the app is missing, the method returns without telling the caller.
        if (!com.blankj.utilcode.util.AppUtils.isAppInstalled(BAIDU_MAP_PACKAGE))
            return;
        
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        String modeStr = "driving";
        // A mode outside "0" to "3" keeps the driving default; a null mode throws
        // NullPointerException.
        if (mode.equals("0")) {
            modeStr = "driving";
        } else if (mode.equals("1")) {
            modeStr = "transit";
        } else if (mode.equals("2")) {
            modeStr = "walking";
        } else if (mode.equals("3")) {
            modeStr = "riding";
        }

        // Only the address is URI-encoded; the coordinates are appended in Java's double text
        // form, and the coordinate type is fixed.
        String uri  = "baidumap://map/direction?destination=name:"+Uri.encode(address)+"|latlng:"+destination_latitude+","+destination_longitude+"&coord_type=bd09ll&mode="+modeStr;

        intent.setData(Uri.parse(uri));
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * 打开高德地图-导航
     *
     * @param destination_latitude  目的地纬度
     * @param destination_longitude 目的地经度
     * @param address     目的地名称
     * @param mode        导航方式，原样作为 t 参数传入
     */
    public static void openAmapNavigation(double destination_latitude, double destination_longitude, String address, String mode) {
        if (!com.blankj.utilcode.util.AppUtils.isAppInstalled(AMAP_PACKAGE))
            return;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // The source fields are left empty, and mode is inserted unchecked as the t value.
        String uri  = "amapuri://route/plan/?sid=&slat=&slon=&sname=&did=" +
                "&dlat="+destination_latitude+
                "&dlon="+destination_longitude+
                "&dname="+Uri.encode(address)+
                "&dev=0&t="+mode;

        intent.setData(Uri.parse(uri));
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * 缩放Bitmap
     *
     * @param origin 原图对象
     * @param ratio  比率，如 1.0f,0.5f,2.0f
     * @return 新的Bitmap对象
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        // A null origin returns null instead of throwing.
        if (null == origin) return null;

        int width = origin.getWidth();
        int height = origin.getHeight();
        // Sizes are truncated toward zero, so 101x50 at 0.5 becomes 50x25; a ratio that makes
        // either side 0 makes createScaledBitmap throw IllegalArgumentException.
        int newWidth = (int) (width * ratio);
        int newHeight = (int) (height * ratio);
        return Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
    }
}
