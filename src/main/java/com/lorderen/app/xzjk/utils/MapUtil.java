/*
 * Converts coordinates between the GCJ-02 system and Baidu's BD-09 system, and opens external map
 * apps for route planning. Each launcher first checks whether its target package is installed. If
 * it is, the launcher builds a deep-link URI in a StringBuilder and starts an ACTION_VIEW intent
 * pinned to that package; otherwise it sends the user toward the store page for that package. A
 * latitude of exactly 0 means "no coordinate": it drops the origin, and in the Baidu and Amap
 * launchers it sends the destination by name only. showNavigationChooser instead shows a bottom
 * menu and hands off to MapUtils, converting to BD-09 only on the Baidu branch.
 */
package com.lorderen.app.xzjk.utils;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.model.LatLng;
import com.lorderen.app.xzjk.R;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lorderen.trackbase.helper.CommonUtils;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

public class MapUtil {
    // 高德地图包名
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    // 百度地图包名
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * Used only by openTencentMap, for its install check and as the intent target; unlike the
     * other two package names, MapUtils declares no copy of it.
     */
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * 火星坐标转百度坐标系
     */
    public static LatLng toBd09LatLng(LatLng latLng) {
        // Same formula as gcj02ToBd09 but on a LatLng: x is the longitude and y the latitude, and
        // the result is rebuilt in (lat, lng) order for the LatLng constructor.
        double x = latLng.longitude, y = latLng.latitude;
        // The formula works in polar form: z is the distance from the origin and theta the angle,
        // each nudged by a small sine or cosine term of the coordinate scaled by PI*3000/180.
        // Fixed offsets of 0.0065 in longitude and 0.006 in latitude are then added, so a point
        // moves by about those offsets plus a much smaller stretch and rotation.
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * (PI * 3000.0 / 180.0));
        double theta = atan2(y, x) + 0.000003 * cos(x * (PI * 3000.0 / 180.0));
        double bdLng = z * cos(theta) + 0.0065;
        double bdLat = z * sin(theta) + 0.006;
        return new LatLng(bdLat, bdLng);
    }

    /**
     * 打开百度地图导航
     *
     * @param originLat  起点坐标
     * @param originLon  起点坐标
     * @param destLat    终点坐标
     * @param destLon    终点坐标
     */
    public static void openBaiduNavigation(Activity activity, double originLat, double originLon, String originName, double destLat, double destLon, String destNamed) {
        // Without the app, the else branch shows a non-cancelable dialog instead of firing an
        // intent that nothing could handle.
        if (AppUtils.isAppInstalled(BAIDU_PACKAGE)) {
            StringBuilder uri = new StringBuilder();
            uri.append("baidumap://map/direction?mode=driving&");
            // A latitude of exactly 0 leaves the origin out of the URI, so a real point on the
            // equator is treated the same as no origin.
            if (originLat != 0) {
                //bd09坐标
                double[] bd09 = gcj02ToBd09(originLon, originLat);
                // gcj02ToBd09 takes (lng, lat) and returns [lng, lat], so index 1 is appended
                // before index 0 to give latlng:lat,lng. The name is URI-encoded so spaces or
                // separators in it cannot split the query.
                uri.append("origin=latlng:").append(bd09[1]).append(",").append(bd09[0]).append("|name:").append(Uri.encode(originName));
            }
            // The destination coordinates are appended as passed in; only the origin goes through
            // gcj02ToBd09. With destLat 0, only the encoded name is sent and the map app must
            // resolve it.
            if (destLat != 0) {
                uri.append("&destination=latlng:").append(destLat).append(",").append(destLon).append("|name:").append(Uri.encode(destNamed));
            } else {
                uri.append("&destination=").append(Uri.encode(destNamed));
            }
            String url = uri.toString();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage limits the view intent to the Baidu package, so no other app offering the
            // same scheme is chosen.
            intent.setPackage(BAIDU_PACKAGE);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage("")
                    .setCancelable(false)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // resolveActivity returns null when no installed app handles the
                            // market URI; the click then only closes the dialog instead of
                            // throwing ActivityNotFoundException.
                            if(intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        }
                    })
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    }).create().show();
        }
    }

    /**
     * bd09 转火星坐标
     *
     * @param bd_lat  百度地图的纬度
     * @param bd_lon  百度地图的经度
     * @return        火星坐标 【0】经度 【1】纬度
     */
    public static double[] bd09ToGcj02(double bd_lat, double bd_lon) {
        // Runs the steps of gcj02ToBd09 in reverse: the fixed offsets are removed first, then the
        // sine and cosine terms, computed on the shifted values, are subtracted. The argument
        // order (lat, lon) is the reverse of gcj02ToBd09, while both methods return [longitude,
        // latitude].
        double[] gcj = new double [2];
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = sqrt(x * x + y * y) - 0.00002 * sin(y * (PI * 3000.0 / 180.0));
        double theta = atan2(y, x) - 0.000003 * cos(x * (PI * 3000.0 / 180.0));
        double gg_lng = z * cos(theta);
        double gg_lat = z * sin(theta);
        gcj[0] = gg_lng;
        gcj[1] = gg_lat;
        return gcj;
    }

    /**
     * 火星坐标 转百度坐标
     * @param lng 经度
     * @param lat 纬度
     * @return 百度地图的坐标 【0】经度 【1】纬度
     */
    public static double[] gcj02ToBd09(double lng, double lat) {
        // Array form of toBd09LatLng with the same constants; index 0 of the result is the
        // longitude and index 1 the latitude.
        double[] bd = new double[2];
        double z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * (PI * 3000.0 / 180.0));
        double theta = atan2(lat, lng) + 0.000003 * cos(lng * (PI * 3000.0 / 180.0));
        double bd_lng = z * cos(theta) + 0.0065;
        double bd_lat = z * sin(theta) + 0.006;
        bd[0] = bd_lng;
        bd[1] = bd_lat;
        return bd;
    }

    /**
     * 打开高德地图导航
     *
     * @param originLat  起点坐标
     * @param originLon  起点坐标
     * @param destLat    终点坐标
     * @param destLon    终点坐标
     */
    public static void openAmapNavigation(Activity activity, double originLat, double originLon, String originName, double destLat, double destLon, String destNamed){
        // Same shape as openBaiduNavigation, but the Amap URI takes the decimal coordinates
        // unconverted, in separate slat/slon and dlat/dlon fields.
        if(AppUtils.isAppInstalled(AMAP_PACKAGE)){
            StringBuilder uri = new StringBuilder();
            uri.append("amapuri://route/plan?sourceApplication=maxuslife");
            // The sname, slat and slon fields are added only for a nonzero originLat; otherwise
            // the URI carries no start point.
            if (originLat != 0) {
                uri.append("&sname=").append(Uri.encode(originName))
                        .append("&slat=").append(originLat)
                        .append("&slon=").append(originLon);
            }
            // With destLat 0, only the encoded name and dev=0 are sent, so the app receives no
            // destination coordinates.
            if (destLat != 0) {
                uri.append("&dlat=").append(destLat)
                        .append("&dlon=").append(destLon)
                        .append("&dname=").append(Uri.encode(destNamed))
                        .append("&dev=0")
                        .append("");
            } else {
                uri.append("&dname=").append(Uri.encode(destNamed))
                        .append("&dev=0")
                        .append("");
            }
            String url = uri.toString();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(AMAP_PACKAGE);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }else{
            new AlertDialog.Builder(activity)
                    .setMessage("")
                    .setCancelable(false)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Same store fallback as the Baidu dialog, aimed at the Amap package
                            // and guarded by the same resolveActivity check.
                            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            if(intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        }
                    })
                    .setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    }).create().show();
        }

    }

    public static void showNavigationChooser(final double mLat, final double mLng, final String name){
        // The menu order fixes the index mapping below: item 0 is the Amap name string and item 1
        // the Baidu one.
        BottomMenu.show(new String[]{StringUtils.getString(R.string.gaode_map_name), StringUtils.getString(R.string.baidu_map_name)})
                .setCancelButton(StringUtils.getString(R.string.cancel))
                .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                    @Override
                    public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                        // Index 0 passes mLat and mLng unchanged to MapUtils.openAmapRoute with
                        // mode "0". Any other index first converts them with toBd09LatLng, because
                        // MapUtils.openBaiduRoute labels its coordinates coord_type=bd09ll.
                        if(index == 0){
                            // This install check chooses between routing and
                            // CommonUtils.goToMarket; MapUtils.openAmapRoute checks again and does
                            // nothing if the app is missing.
                            if(AppUtils.isAppInstalled(MapUtil.AMAP_PACKAGE)){
                                MapUtils.openAmapRoute(mLat, mLng, name, "0");
                            }else {
                                CommonUtils.goToMarket(MapUtil.AMAP_PACKAGE);
                            }
                        }else {
                            //gcj02转bd09
                            LatLng latLng = toBd09LatLng(new LatLng(mLat, mLng));
                            if(AppUtils.isAppInstalled(MapUtil.BAIDU_PACKAGE)){
                                MapUtils.openBaiduRoute(latLng.latitude, latLng.longitude, name, "0");
                            }else {
                                CommonUtils.goToMarket(MapUtil.BAIDU_PACKAGE);
                            }
                        }
                        return false;
                    }
                });
    }

    public static void openTencentMap(Activity activity, double originLat, double originLon, String originName, double destLat, double destLon, String destNamed) {
        if (AppUtils.isAppInstalled(TENCENT_PACKAGE)) {
            StringBuilder uri = new StringBuilder();
            uri.append("");
            // The origin is added only for a nonzero originLat, but the destination name and
            // coordinates are always appended, even when destLat is 0.
            if (originLat != 0) {
                uri.append("&from=").append(Uri.encode(originName))
                        .append("&fromcoord=").append(originLat)
                        .append(",").append(originLon);
            }

            uri.append("").append(Uri.encode(destNamed))
                    .append("&tocoord=").append(destLat)
                    .append(",").append(destLon);
            String url = uri.toString();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(TENCENT_PACKAGE);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }else{
            // Unlike the Baidu and Amap launchers there is no confirmation dialog: a long toast
            // shows, and the store page opens at once if some activity can handle it.
            Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if(intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }
}
