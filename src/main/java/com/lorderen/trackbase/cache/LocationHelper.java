/*
 * Wraps map location for the app. A permission-gated one-shot request records whether the fix has
 * city code 0516, posts a HomeUpdateService event, and underlies a JSON answer for web pages.
 * Other methods call the client directly for the last location, continuous updates and reverse
 * geocoding. One shared instance comes from getInstance. Only the continuous request keeps its
 * client, so stopLocation ends that one alone, while the other calls make a new client each time.
 */
package com.lorderen.trackbase.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.event.EventMessage;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.lib.amap.util.MapLocationClient;
import com.lorderen.trackbase.config2.AppEnvironment;
import org.greenrobot.eventbus.EventBus;
import com.lorderen.trackbase.callback2.Observer2;
import com.lorderen.trackbase.location.LocationCallback;
import com.lorderen.trackbase.permission.AmapLocationPermission;
import com.lorderen.trackbase.permission.PermissionDialogInterceptor;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.lang.ref.WeakReference;

public class LocationHelper {

    public static LocationHelper instance;
    // 最近一次定位的城市编码是否为 0516
    public boolean locating = true;
    /** The client of the location request this helper started; stopLocation ends it. */
    private MapLocationClient locationClient;

    /**
     * Double-checked creation under the class lock; every later call returns the same object.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Asks for coarse and fine location through XXPermissions with PermissionDialogInterceptor.
     * AmapLocationPermission then locates with locatingLimit and reports through the wrapper
     * callback below.
     */
    public void requestLocation(Activity activity, LocationCallback callback, int locatingLimit) {
        // 检查权限
        XXPermissions.with(activity)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .permission(Permission.ACCESS_FINE_LOCATION)
            // 设置权限请求拦截器（局部设置）
            .interceptor(new PermissionDialogInterceptor())
            .request(new AmapLocationPermission(
                activity,
                locatingLimit,
                new LocationCallback() {
                    @Override
                    public void mapLocation(MapLocation location) {
                        if (location != null){
                            // The fix goes through applyTestLocation before cityCode is read, so
                            // the 0516 check sees whatever that call leaves in location.
                            AppEnvironment.INSTANCE.applyTestLocation(location);
                            locating = TextUtils.equals("0516", location.cityCode);
                            EventBus.getDefault().post(new EventMessage.HomeUpdateService());
                            callback.mapLocation(location);
                        }else {
                            // A null result is forwarded without touching locating or posting the
                            // event.
                            callback.mapLocation(null);
                        }
                    }
                }));
    }

    /**
     * A page's getLocation: locates as requestLocation does and answers with a JsResultBean, 9999
     * with {latitude, longitude, city, address} or 9998 when there is no fix.
     */
    public void fetchLocation(WeakReference<? extends Activity> activityRef, Observer2<JSONObject> observer) {
        Activity activity = activityRef.get();
        // If the activity has been collected, the call ends without ever answering the observer.
        if (activity == null) {
            return;
        }
        requestLocation(activity, location -> {
            if (location == null) {
                observer.onItem(new JsResultBean(9998, "定位失败", null).getJson());
                return;
            }
            JSONObject data = new JSONObject();
            data.put("latitude", location.latitude);
            data.put("longitude", location.longitude);
            data.put("city", location.city);
            data.put("address", location.address);
            observer.onItem(new JsResultBean(9999, data.toJSONString()).getJson());
        }, -1);
    }

    /** The last known fix, reverse-geocoded when it has no address; null when there is none. */
    public void getLastLocation(LocationCallback callback) {
        // Uses a new client on each call, which stopLocation does not reach.
        MapLocationClient.create().requestLastLocation(callback::mapLocation);
    }

    /** Starts locating (interval in ms; -1 for one fix) and reports each fix to the callback. */
    public void requestLocation(LocationCallback callback, int interval) {
        // A second call runs startLocation again on the same client rather than making another
        // one.
        if (locationClient == null) {
            locationClient = MapLocationClient.create();
        }
        locationClient.startLocation(callback::mapLocation, interval);
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /** The address at a point. */
    public void reverseGeocode(double latitude, double longitude, LocationCallback callback) {
        MapLocationClient.create().reverseGeocode(latitude, longitude, callback::mapLocation);
    }

    /**
     * The static and instance setters both write the same locating field.
     */
    public static void setLocating(LocationHelper that, boolean locating) {
        that.locating = locating;
    }

    public boolean isLocating() {
        return locating;
    }

    public void setLocating(boolean locating) {
        this.locating = locating;
    }
}
