/*
 * Static front end that sends location requests to the LBS location manager proxy, and sends
 * geocode and check-in calls to an MPLocationProxy service looked up through the micro-application
 * context. Each caller's MPLocationListener is wrapped in an LBSLocationListenerWrapper, which
 * turns every LBSLocation into an MPLocation before passing it on. Continuous requests keep their
 * wrapper in the shared static containers map, keyed by the listener's hashCode. This lets
 * removeUpdatesContinuous later give the same wrapper object back to the proxy. One-shot requests
 * store nothing, and MPRequestParams supplies the request options.
 */
package com.alipay.mobile.mpaas;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy;
import com.alipay.mobile.common.lbs.LBSLocationRequest;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.LBSLocationManagerService;
import com.alipay.mobile.map.model.geocode.ReGeocodeResult;

public class MPLocationService {


    private static final String TAG = "MPLocationService";
    /**
     * Holds the wrappers of live continuous requests, keyed by listener hashCode. SparseArray has
     * no synchronization of its own. A second registration whose listener has the same hashCode
     * overwrites the stored wrapper.
     */
    private static SparseArray<LBSLocationListenerWrapper> containers =
            new SparseArray<LBSLocationListenerWrapper>();




    /**
     * Requests an address, uses the framework's last-location cache time, and sets re-geo level 5,
     * the same number AREALEVEL_DISTRICT returns.
     */
    private static LBSLocationRequest createLBSLocationRequest() {
        LBSLocationRequest request = new LBSLocationRequest();
        request.setNeedAddress(true);
        request.setCacheTimeInterval(LBSLocationManagerService.LAST_LOCATION_CACHETIME);
        request.setReGeoLevel(5);
        request.setBizType("mpass_mock_bizType");
        return request;
    }


    public static void doRequestContinueLocation(Context context, MPLocationListener listener,
                                                 MPRequestParams requestParams) {
        // A fresh wrapper is made on every call, even for a null listener. The null case is never
        // stored, so its callbacks only log.
        LBSLocationListenerWrapper wrapper = wrapper(listener);
        if(listener != null) {
            containers.put(listener.hashCode(), wrapper);
        }
        // requestParams is dereferenced here, so it must not be null. The H5 flag is sent as the
        // string "T" or "F".
        LBSLocationManagerProxy.getInstance().requestContinueLocation(context,
        		wrapper,
        		requestParams.getBizType(),
                isH5(requestParams.isH5()),
                requestParams.getCallbackInterval(),
                requestParams.getMinDistance(),
                requestParams.isHighAccuracy(),
                requestParams.isNeedSpeed());
    }

    @WorkerThread
    public static ReGeocodeResult doRequestGeo(MPRequestParams params, MPLocationType type) {
        return  findLocationProxy().doRequestGeo(params, type);
    }

    public static void removeUpdatesContinuous(MPLocationListener listener) {
        if(listener == null) {
            return;
        }
        // The listener given here must report the same hashCode as the one that was registered.
        // The proxy is handed the stored wrapper, not a new one. Nothing happens when no entry
        // exists, which is always the case for once-requests.
        LBSLocationListenerWrapper wrapper = containers.get(listener.hashCode());
        if(wrapper != null ) {
            // Passes null as the context; the map entry is dropped only after the proxy call
            // returns.
            LBSLocationManagerProxy.getInstance().removeUpdatesContinuous(null, wrapper);
            containers.remove(listener.hashCode());
        }
    }

    public static void userCheckIn(double lat, double lng,
                                   String type) {
        LBSLocation location = new LBSLocation();
        location.setLatitude(lat);
        location.setLongitude(lng);
        findLocationProxy().userCheckIn(location, type);
    }

    public static void userCheckInWithLastKnownLocation(String type) {
        // Takes whatever last known location the proxy holds for the application context; no new
        // fix is requested.
        LBSLocation location = LBSLocationManagerProxy.getInstance().getLastKnownLocation(
                LauncherApplicationAgent.getInstance().getApplicationContext());
        findLocationProxy().userCheckIn(location, type);
    }

    @WorkerThread
    public static ReGeocodeResult doRequestGeo(double lat, double lng, int reGeoLevel) {
        // Only the location and the level are set. Every other option keeps the builder's default
        // of zero, false or null, and the location type is fixed.
        MPRequestParams.Builder builder = MPRequestParams.newMPRequestParams();
        LBSLocation location = new LBSLocation();
        location.setLatitude(lat);
        location.setLongitude(lng);
        builder.LBSLocation(location);
        builder.reGeoLevel(reGeoLevel);
        return doRequestGeo(builder.build(), MPLocationType.AMAP);
    }

    /**
     * Area-level numbers exposed as methods, ranging from continent 1 through town 6, then street
     * 10 and street with POIs 11.
     */
    public static int AREALEVEL_CITY() {
        return 4;
    }

    public static int AREALEVEL_CONTINENT() {
        return 1;
    }

    public static int AREALEVEL_COUNTRY() {
        return 2;
    }

    public static int AREALEVEL_DISTRICT() {
        return 5;
    }

    public static int AREALEVEL_PROVINCE() {
        return 3;
    }

    public static int AREALEVEL_STREET() {
        return 10;
    }

    public static int AREALEVEL_STREET_WITH_POIS() {
        return 11;
    }

    public static int AREALEVEL_TOWN() {
        return 6;
    }

    /**
     * cacheTime and overTime come out as 0 here, because the builder does not carry the 30 s and
     * 31 s initializers of MPRequestParams.
     */
    public static MPRequestParams continuousLocationParams(String bizType, boolean highAccuracy, float minDistance, int callbackInterval) {
        return MPRequestParams.newMPRequestParams().bizType(bizType).highAccuracy(highAccuracy).minDistance(minDistance).callbackInterval(callbackInterval).build();
    }

    public static MPRequestParams createOnLocationParams(String bizType, boolean highAccuracy) {
        return MPRequestParams.newMPRequestParams().bizType(bizType).highAccuracy(highAccuracy).build();
    }

    public static void doRequestOnceLocation(Context context, MPLocationListener listener, MPRequestParams params) {
        // The seventh argument is false here and true in doRequestOnceLocationWithGeo; that is the
        // only difference between them. The wrapper is not stored, so removeUpdatesContinuous
        // cannot reach it.
        LBSLocationManagerProxy.getInstance().requestOnceLocation(context, wrapper(listener),
        		params.getBizType(),
                isH5(params.isH5()),
                params.getCacheTime(),
                params.getOverTime(),
                false,
                params.isNeedSpeed(),
                params.isHighAccuracy(),
                params.isWifiScan(),
                params.isLocationFromAmapApp());
    }

    public static void doRequestOnceLocationWithGeo(Context context, MPLocationListener listener, MPRequestParams params) {
        LBSLocationManagerProxy.getInstance().requestOnceLocation(context, wrapper(listener),
        		params.getBizType(),
                isH5(params.isH5()),
                params.getCacheTime(),
                params.getOverTime(),
                true,
                params.isNeedSpeed(),
                params.isHighAccuracy(),
                params.isWifiScan(),
                params.isLocationFromAmapApp());
    }

    private static MPLocationProxy findLocationProxy() {
        // Resolves the service by the interface's class name and casts the result.
        return (MPLocationProxy) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                findServiceByInterface(MPLocationProxy.class.getName());
    }

    public static MPLocation getLastKnownLocation() {
        return MPLocation.create(LBSLocationManagerProxy.getInstance().getLastKnownLocation(
                LauncherApplicationAgent.getInstance().getApplicationContext()));
    }

    /**
     * Turns the boolean into the "T"/"F" string the proxy calls take.
     */
    private static String isH5(boolean isH5) {
        return isH5? "T" : "F";
    }

    private static void log(String message) {
        LoggerFactory.getTraceLogger().info(TAG, message);
    }

    private static LBSLocationListenerWrapper wrapper(MPLocationListener listener) {
        return new LBSLocationListenerWrapper(listener);
    }

    /**
     * Adapts MPLocationListener to LBSLocationListener. A null listener is allowed: both callbacks
     * then write a trace log under TAG and drop the event.
     */
    public static class LBSLocationListenerWrapper implements LBSLocationListener {

        private final MPLocationListener listener;

        public LBSLocationListenerWrapper(MPLocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationFailed(int type) {
            if(listener == null) {
                log("lbs listener is null");
                return;
            }
            listener.onLocationFailed(type);
        }

        @Override
        public void onLocationUpdate(LBSLocation lbsLocation) {
            if(listener == null) {
                log("lbs listener is null");
                return;
            }
            // Every update is converted with MPLocation.create before delivery.
            listener.onLocationUpdate( MPLocation.create(lbsLocation) );
        }
    }




}
