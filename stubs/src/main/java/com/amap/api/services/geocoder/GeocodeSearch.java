package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch (not served). Addresses come from the AMap
 * server, which can't be had here, and none is made up: reverse geocoding answers (code 1000)
 * only for a point within the query's radius of the location that LocationSetting gives, with
 * that setting's address parts and the places registered with PoiSearch.addPlace in that radius;
 * anywhere else the listener gets a null result and AMapException.CODE_NO_SERVICE. Answers arrive
 * on the main thread.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final AMapLocation set = LocationSetting.read();
        main.post(() -> {
            if (listener == null) {
                return;
            }
            LatLonPoint point = query.getPoint();
            if (set == null || set.getAddress().isEmpty()
                    || LatLonPoint.distance(point, new LatLonPoint(set.getLatitude(), set.getLongitude())) > query.getRadius()) {
                listener.onRegeocodeSearched(null, AMapException.CODE_NO_SERVICE);
                return;
            }
            RegeocodeAddress address = new RegeocodeAddress(set.getAddress(), set.getCountry(), set.getProvince(),
                    set.getCity(), set.getCityCode(), set.getDistrict(), set.getAdCode(),
                    new StreetNumber(set.getStreet(), set.getStreetNum()), PoiSearch.placesNear(point, query.getRadius()));
            listener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
