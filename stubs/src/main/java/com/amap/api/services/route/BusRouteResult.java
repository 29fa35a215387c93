package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's BusRouteResult (not served): the routes a search found
 * between two points.
 */
public class BusRouteResult {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<BusPath> paths;

    public BusRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<BusPath> paths) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths == null ? new ArrayList<>() : paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}
