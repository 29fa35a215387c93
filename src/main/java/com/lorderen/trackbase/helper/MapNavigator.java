/*
 * Opens third-party map apps for driving routes. Each opener builds that app's deep-link URI from
 * an origin and a destination, then starts a VIEW intent pinned to the app's package. Each opener
 * first checks installation with AppUtils.isAppInstalled. If the app is missing, the Baidu and
 * Amap openers show an install dialog, while the Tencent opener shows a toast and goes straight to
 * the store. A zero latitude marks a point without coordinates in most branches. The coordinate
 * helpers apply a fixed rotate-and-offset transform, and showMapChooser lets the user pick Amap or
 * Baidu and hands off to MapUtils.
 */
package com.lorderen.trackbase.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.model.LatLng;
import com.lorderen.trackbase.util.StringResUtils;
import com.chinaums.pppay.R;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

public class MapNavigator {

    // 包名常量
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * Same transform as toBaiduCoords, but on a LatLng. The point is treated as the vector
     * (longitude, latitude), its length and angle get small sine and cosine corrections, then
     * 0.0065 and 0.006 are added. Example: (0, 0) gives z = 0, so the result is latitude 0.006,
     * longitude 0.0065.
     */
    public static LatLng toBaiduLatLng(LatLng amapPoint) {
        double amapLatitude = amapPoint.latitude;
        double amapLongitude = amapPoint.longitude;
        double X_PI = 52.35987755982988;
        double bdLat, bdLon;
        double x = amapLongitude;
        double y = amapLatitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        bdLon = z * Math.cos(theta) + 0.0065;
        bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLon);
    }

    public static void openBaiduMap(Activity a, double slat, double slon, String sname, double dlat, double dlon, String dname)

    {
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled(BAIDU_PACKAGE)) {

            StringBuilder sb = new StringBuilder();
            sb.append("baidumap://map/direction?mode=driving&");


            // A zero latitude leaves the origin out entirely. Otherwise the origin goes through
            // toBaiduCoords, which takes longitude first and returns longitude at index 0 and
            // latitude at index 1, hence the crossed reads below.
            if (slat != 0)

            {
                double[] BD = toBaiduCoords(slon, slat);
                double dLat = BD[1];
                double dLon = BD[0];

                // Names are encoded so that characters such as & or | inside a place name cannot
                // split the query.
                sb.append("origin=latlng:")
                        .append(dLat).append(",")
                        .append(dLon)
                        .append("|name:")
                        .append(Uri.encode(sname));
            }

            // 目的地必须指定，可以是坐标也可以是名称
            if (dlat != 0)

            {
                // Destination coordinates are appended as given, without the transform used for
                // the origin; a zero dlat sends only the encoded name.
                sb.append("&destination=latlng:")
                        .append(dlat).append(",")
                        .append(dlon)
                        .append("|name:")
                        .append(Uri.encode(dname));
            } else

            {
                sb.append("&destination=").append(Uri.encode(dname));
            }


            String url = sb.toString();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(BAIDU_PACKAGE);
            intent.setData(Uri.parse(url));
            a.startActivity(intent);
        } else

        {

            // The dialog is not cancelable, so only its two buttons close it.
            AlertDialog dialog = new AlertDialog.Builder(a)
                    .setMessage("您尚未安装百度地图").setCancelable(false)
                    .setPositiveButton("去安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Uri uri = Uri.parse("market://details?id=" + BAIDU_PACKAGE);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // resolveActivity is null when no store handles market URIs;
                            // startActivity is then skipped, which avoids
                            // ActivityNotFoundException, and the tap just closes the dialog.
                            if (intent.resolveActivity(a.getPackageManager()) != null) {
                                a.startActivity(intent);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        }

    }

    /**
     * Undoes toBaiduCoords: it subtracts the 0.0065 and 0.006 offsets first, then removes the
     * corrections. Latitude comes first in the arguments, but index 0 of the result is longitude.
     * Example: (0.006, 0.0065) gives {0, 0}.
     */
    public static double[] toGcjCoords(double gdLat, double gdLon) {
        double[] result = new double[2];
        double x = gdLon - 0.0065;
        double y = gdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        result[0] = z * Math.cos(theta);
        result[1] = z * Math.sin(theta);
        return result;
    }

    /**
     * Longitude comes first here, the reverse of toGcjCoords. Example: (0, 0) gives z = 0, so the
     * result is {0.0065, 0.006}.
     */
    public static double[] toBaiduCoords(double gdLon, double gdLat) {
        double[] result = new double[2];
        double x = gdLon;
        double y = gdLat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        result[0] = z * Math.cos(theta) + 0.0065;  // 经度
        result[1] = z * Math.sin(theta) + 0.006;   // 纬度
        return result;
    }

    /**
     * Sends raw coordinates with no conversion; the origin is included only for a non-zero slat,
     * and a zero dlat sends the destination by name alone.
     */
    public static void openAmap(Activity a, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        //判断是否安装了高德地图
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled(AMAP_PACKAGE)) {
            StringBuilder sb = new StringBuilder();
            sb.append("amapuri://route/plan?")
                    .append("sourceApplication=demoapp");

            if (slat != 0) {
                sb.append("&sname=").append(Uri.encode(sname))
                        .append("&slat=").append(slat)
                        .append("&slon=").append(slon);
            }

            // Both branches end with the same dev and t parameters; they differ only in whether
            // dlat and dlon are sent.
            if (dlat != 0) {
                sb.append("&dlat=").append(dlat)
                        .append("&dlon=").append(dlon)
                        .append("&dname=").append(Uri.encode(dname))
                        .append("&dev=0").append("&t=0");
            } else {
                sb.append("&dname=").append(Uri.encode(dname))
                        .append("&dev=0").append("&t=0");
            }

            String url = sb.toString();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(AMAP_PACKAGE);
            intent.setData(Uri.parse(url));
            a.startActivity(intent);
        } else {
            AlertDialog dialog = new AlertDialog.Builder(a)
                    .setMessage("您尚未安装高德地图").setCancelable(false)
                    .setPositiveButton("去安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Uri uri = Uri.parse("market://details?id=" + AMAP_PACKAGE);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if (intent.resolveActivity(a.getPackageManager()) != null) {
                                a.startActivity(intent);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        }

    }


    /**
     * The item order fixes the branch below: index 0 is Amap and any other index is Baidu. No
     * Activity is passed in; navigation itself is left to MapUtils.
     */
    public static void showMapChooser(double lat, double lon, String address) {

        String[] options = {
                StringResUtils.getString(com.lorderen.app.xzjk.R.string.gaode_map_name),
                StringResUtils.getString(com.lorderen.app.xzjk.R.string.baidu_map_name)
        };
        BottomMenu bottomMenu = BottomMenu.show(options).setCancelButton(StringResUtils.getString(com.chinaums.pppay.R.string.cancel));
        bottomMenu.setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
            @Override
            public boolean onClick(BottomMenu dialog, CharSequence text, int which) {
                if (which == 0) {
                    if (com.blankj.utilcode.util.AppUtils.isAppInstalled(AMAP_PACKAGE)) {
                        MapUtils.openAmapNavigation(lat, lon, address, "0");
                    } else {
                        CommonUtils.goToMarket(AMAP_PACKAGE);
                    }
                } else {
                    // Only the Baidu branch converts coordinates, and it does so before the
                    // install check, so the conversion also runs when the store is opened instead.
                    LatLng bd=MapNavigator.toBaiduLatLng(new LatLng(lat,lon));
                    if (com.blankj.utilcode.util.AppUtils.isAppInstalled(BAIDU_PACKAGE)) {
                        MapUtils.openBaiduNavigation(bd.latitude, bd.longitude, address, "0");
                    } else {
                        CommonUtils.goToMarket(BAIDU_PACKAGE);
                    }
                }

                return false;
            }
        });

    }

    public static void openTencentMap(Activity a, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled(TENCENT_PACKAGE)) {
            StringBuilder sb = new StringBuilder();

            sb.append("qqmap://map/routeplan?")
                    .append("type=drive").append("&referer=").append("YOUR_TENCENT_MAP_KEY");
            if (slat != 0) {
                sb.append("&from=").append(Uri.encode(sname))
                        .append("&fromcoord=")
                        .append(slat).append(",")
                        .append(slon);
            }

            // Unlike the other openers, the destination is appended unconditionally, so a zero
            // dlat still sends tocoord 0,0.
            sb.append("&to=").append(Uri.encode(dname)).append("&tocoord=").append(dlat).append(",").append(dlon);

            String url = sb.toString();

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(TENCENT_PACKAGE);
            intent.setData(Uri.parse(url));
            a.startActivity(intent);
        } else {
            // No dialog here: the toast shows and the store opens at once, if something resolves
            // the market URI.
            Toast.makeText(a, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=" + TENCENT_PACKAGE);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(a.getPackageManager()) != null) {
                a.startActivity(intent);
            }
        }
    }
}
