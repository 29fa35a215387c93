/*
 * Gets the device location through the AMap location SDK, turns AMapLocation results into
 * MapLocation and hands them to a LocationListener. One AMapLocationClient is created lazily from
 * MapContextUtils' Application. The cached read, the last-location request and continuous location
 * all share that client. stopLocation destroys the client and clears the option, so the next call
 * builds new ones. A fix without an address goes through reverseGeocode, which looks up the
 * address asynchronously and picks a title from nearby points of interest. Listeners receive null
 * on failure.
 */
package com.lorderen.lib.amap.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.lib.amap.callback.LocationListener;

import java.util.List;

/**
 * 地图定位工具类
 */
public class MapLocationClient {
    /**高德地图*/
    public static final String PROVIDER_NAME = "amap";

    /**
     * Null before first use and again after stopLocation; each method below recreates it on
     * demand.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;

    /**
     * Each call returns a new instance with its own client, so instances share nothing.
     */
    public static MapLocationClient create() {
        return new MapLocationClient();
    }
    /**
     * 返回缓存定位结果
     *
     * @return (没缓存或缓存无地址时返回 null)
     */
    public MapLocation getCachedLocation() {
        // Building the client can throw; the exception is only printed, and the null client that
        // remains is then reported as "no result".
        try {
            if (null == locationClient) {
                locationClient = new AMapLocationClient(MapContextUtils.getApplication());
            }
        }
        catch ( Exception e) {
            e.printStackTrace();
        }
        if (null == locationClient) {
            return null;
        }
        AMapLocation aMapLocation=locationClient.getLastKnownLocation();
        if (aMapLocation==null){
            return  null;
        }
        // A cached fix without an address counts as no cache here, while requestLastLocation
        // geocodes such a fix instead.
        if (TextUtils.isEmpty(aMapLocation.getAddress())){
            return  null;
        }
        return  MapUtils.toMapLocation(aMapLocation);
    }
    /**
     * 请求定位结果回调接口
     *
     * @param mLocation  定位结果回调接口
     */
    public void requestLastLocation(LocationListener mLocation) {
        if (null == mLocation) {
            return;
        }
        try {
            if (null == locationClient) {
                locationClient = new AMapLocationClient(MapContextUtils.getApplication());
            }
        }catch ( Exception e) {
            e.printStackTrace();
        }
        if (null == locationClient) {
            mLocation.onLocation(null);
            return;
        }
        AMapLocation aMapLocation=locationClient.getLastKnownLocation();
        // When the last fix has coordinates but no address, the listener is called later from the
        // geocode callback, not from this method.
        if (aMapLocation!=null && TextUtils.isEmpty(aMapLocation.getAddress())){
            reverseGeocode(aMapLocation.getLatitude(),aMapLocation.getLongitude(), mLocation);
            return;
        }
        mLocation.onLocation(MapUtils.toMapLocation(aMapLocation));
    }

    /**
     * 逆地址解析,通过经纬度获取具体信息
     * @param latitude 纬度
     * @param longitude 经度
     */
    public void reverseGeocode(double latitude,double longitude,LocationListener mLocation){
        if (null == mLocation) {
            return;
        }
        // An AMapException here is only printed, and the listener then receives no call at all.
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(MapContextUtils.getApplication());
            LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
            // Searches within a radius of 200 around the point, with the point given in AMap
            // coordinates.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
            // "all" asks for the extended answer, which carries the POI list read below.
            query.setExtensions("all");
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // A failure code, a missing address, or a missing format address all give the
                    // listener null.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (null != result && null != result.getRegeocodeAddress()
                                && null != result.getRegeocodeAddress().getFormatAddress()) {
                            MapLocation mapLocation = new MapLocation();
                            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                            mapLocation.latitude =latitude;
                            mapLocation.longitude =longitude;
                            mapLocation.city =regeocodeAddress.getCity();
                            mapLocation.cityCode =regeocodeAddress.getCityCode();
                            mapLocation.formatAddress= regeocodeAddress.getFormatAddress();
                            mapLocation.province= regeocodeAddress.getProvince();
                            mapLocation.district= regeocodeAddress.getDistrict();
                            mapLocation.street = regeocodeAddress.getStreetNumber().getStreet();
                            mapLocation.streetNumber = regeocodeAddress.getStreetNumber().getNumber();
                            mapLocation.adCode = regeocodeAddress.getAdCode();
                            mapLocation.country = regeocodeAddress.getCountry();
                            // 优先取标题包含在格式化地址中的兴趣点，否则取第一个兴趣点
                            List<PoiItem> poiList = regeocodeAddress.getPois();
                            // Example: format address "A Street 12, Star Tower" with POIs "Park"
                            // and "Star Tower" gives title "Star Tower". If no POI title is found
                            // in the format address, the first POI, "Park", is used.
                            if (null != poiList && poiList.size() > 0) {
                                // POIs are only considered when the format address is non-empty;
                                // otherwise the fallback below applies.
                                if(!TextUtils.isEmpty(mapLocation.formatAddress)) {
                                    for (PoiItem item : poiList) {
                                        if (mapLocation.formatAddress.contains(item.getTitle())) {
                                            mapLocation.title = item.getTitle();
                                            mapLocation.subTitle = item.getTitle();
                                            break;
                                        }
                                    }
                                    if (TextUtils.isEmpty(mapLocation.title)) {
                                        mapLocation.title = poiList.get(0).getTitle();
                                        mapLocation.subTitle = poiList.get(0).getTitle();
                                    }
                                }
                            }
                            // Reached when there are no POIs or the format address is empty; title
                            // and subTitle then both become the format address.
                            if (TextUtils.isEmpty(mapLocation.title)){
                                mapLocation.title = regeocodeAddress.getFormatAddress();
                                mapLocation.subTitle = regeocodeAddress.getFormatAddress();
                            }
                            mLocation.onLocation(mapLocation);
                        } else {
                            mLocation.onLocation(null);
                        }
                    }else {
                        mLocation.onLocation(null);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                    // This request only asks for reverse geocoding, so a forward-geocode callback
                    // is reported as null.
                    mLocation.onLocation(null);
                }
            });
            // Returns at once; the listener is called later from onRegeocodeSearched.
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启定位请求
     * @param mLocation  定位结果回调接口
     * @param interval  定位更新间隔，大于1000时生效；-1表示单次定位
     */
    public void startLocation(LocationListener mLocation,int interval) {
        try {
            if (null == locationClient) {
                locationClient = new AMapLocationClient(MapContextUtils.getApplication());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == locationClient) {
            if (null != mLocation) {
                mLocation.onLocation(null);
            }
            return;
        }
        // The option is reused across calls until stopLocation clears it, so earlier settings stay
        // unless they are overwritten below.
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }

        // The listener captures this call's mLocation and interval.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                 if(amapLocation != null){
                     amapLocation.toString();
                     // A fix at (0,0) or (1,1) is reported as null. In that branch stopLocation is
                     // not called, even in single-shot mode.
                     if((0.0 == amapLocation.getLatitude() && 0.0 == amapLocation.getLongitude())
                             || (1.0 == amapLocation.getLatitude() && 1.0 == amapLocation.getLongitude())){
                         mLocation.onLocation(null);
                     }else {
                         // A fix without an address is resolved asynchronously through
                         // reverseGeocode. The geocode lookup does not use locationClient, so it
                         // still completes after stopLocation runs below.
                         if (TextUtils.isEmpty(amapLocation.getAddress())){
                             reverseGeocode(amapLocation.getLatitude(),amapLocation.getLongitude(), mLocation);

                         }else {
                             mLocation.onLocation(MapUtils.toMapLocation(amapLocation));
                         }
                         // In single-shot mode the client is destroyed right after the first
                         // usable fix.
                         if (interval==-1){
                             stopLocation();
                         }
                     }

                }else {
                     mLocation.onLocation(null);
                }
            }
        });

        // Only values above 1000 change the interval. For example, 5000 is applied, while 500 or
        // -1 leave the option's current interval.
        if (interval > 1000) {
            locationOption.setInterval(interval);
        }
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setWifiScan(true);
        // Both single-shot flags follow interval == -1, the same test the listener uses to stop.
        locationOption.setOnceLocationLatest(interval == -1);
        locationOption.setOnceLocation(interval == -1);
        // 设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(false);
        locationOption.setNeedAddress(true);
        // The HTTP timeout is 20000 ms.
        locationOption.setHttpTimeOut(20000);
        locationOption.setLocationCacheEnable(true);
        locationOption.setSensorEnable(false);
        locationClient.setLocationOption(locationOption);
        // If the client is already running, this call only replaces its option and listener.
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
        }

    }

    /**
     * 停止定位请求
     */
    public void stopLocation() {
        // Stop first, then onDestroy to release the client.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Clearing both fields makes the next request build a fresh client and option.
        locationClient = null;
        locationOption = null;
    }

}
