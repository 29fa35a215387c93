package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's DriveRouteResult (not served): the routes a search found
 * between two points.
 */
public class DriveRouteResult {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<Path> paths;

    public DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<Path> paths) {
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

    public List<Path> getPaths() {
        return paths;
    }
}
