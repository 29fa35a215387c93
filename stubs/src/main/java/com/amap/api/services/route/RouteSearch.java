/*
 * The SDK routes between the given points on its server. Here every search returns the same fixed
 * path lists for any points, and mode, city and nightFlag are ignored. The drive and ride
 * callbacks are never called.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's RouteSearch (not served). Routes come from the AMap routing
 * server, which can't be had here, and none is made up: a search answers (code 1000) only with
 * the bus or walking routes that a test set with setBusPaths / setWalkPaths, for any two points;
 * otherwise the listener gets a null result and AMapException.CODE_NO_SERVICE. Answers arrive on
 * the main thread.
 */
public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }

        public int getNightFlag() {
            return nightFlag;
        }
    }

    private static volatile List<BusPath> busPaths;
    private static volatile List<WalkPath> walkPaths;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    /** For tests: the bus routes every bus search answers with; null for none (no server). */
    public static void setBusPaths(List<BusPath> paths) {
        busPaths = paths;
    }

    /** For tests: the walking routes every walking search answers with; null for none (no server). */
    public static void setWalkPaths(List<WalkPath> paths) {
        walkPaths = paths;
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final List<BusPath> paths = busPaths;
        final FromAndTo fromAndTo = query.getFromAndTo();
        // The path list is read at call time, but the listener is read when the posted task runs,
        // so a listener set after the call still gets the answer. Each result copies the list but
        // shares the same path objects.
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (paths == null) {
                listener.onBusRouteSearched(null, AMapException.CODE_NO_SERVICE);
            } else {
                listener.onBusRouteSearched(new BusRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(), new ArrayList<>(paths)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final List<WalkPath> paths = walkPaths;
        final FromAndTo fromAndTo = query.getFromAndTo();
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (paths == null) {
                listener.onWalkRouteSearched(null, AMapException.CODE_NO_SERVICE);
            } else {
                listener.onWalkRouteSearched(new WalkRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(), new ArrayList<>(paths)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
