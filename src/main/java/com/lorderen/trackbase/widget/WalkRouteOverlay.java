/*
 * Draws a walking route through BusRouteOverlay's static helpers. It draws on the first showRoute
 * call and only shows the route on later calls.
 */
package com.lorderen.trackbase.widget;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.lorderen.lib.amap.widget.custom.RouteOverlay;

/**
 * A walking plan on the map: start and end markers and the walk as a dotted line.
 */
public class WalkRouteOverlay extends RouteOverlay {
    private final WalkPath walkPath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    /**
     * Set by addToMap, so showRoute adds the markers and the line only on its first call.
     */
    private boolean drawn;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        super(context);
        // aMap is a RouteOverlay field, filled here after super(context).
        this.aMap = aMap;
        this.walkPath = walkPath;
        this.start = start;
        this.end = end;
    }

    @Override
    public void addToMap() {
        drawn = true;
        BusRouteOverlay.addEndMarkers(this, start, end);
        // A null path still leaves the start and end markers on the map.
        if (walkPath != null) {
            BusRouteOverlay.addLine(this, walkPath.getPolyline(), BusRouteOverlay.WALK_COLOR, true);
        }
    }

    /** Draws the route (once) and shows it. */
    public void showRoute() {
        if (!drawn) {
            addToMap();
        }
        show();
    }
}
