/*
 * addToMap first places the start and end markers, then walks the plan's steps in order, adding
 * each step's walking leg before its ride and adding both station markers after each ride's line.
 * A null plan or step list leaves just the markers. The static helpers turn LatLonPoint lists into
 * polylines and markers on any RouteOverlay, which is how WalkRouteOverlay reuses them.
 */
package com.lorderen.trackbase.widget;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.lorderen.lib.amap.widget.custom.RouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * A bus plan on the map: start and end markers, dotted walking legs and a solid line per ride
 * with a marker at each boarding and alighting station.
 */
public class BusRouteOverlay extends RouteOverlay {
    /**
     * Also used by WalkRouteOverlay, so both kinds of route draw walking legs the same way.
     */
    static final int WALK_COLOR = Color.GRAY;
    static final int RIDE_COLOR = Color.parseColor("#09B7A9");

    private final BusPath busPath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    /**
     * True once addToMap has run; it keeps showRoute and hideRoute from adding the markers and
     * lines a second time.
     */
    private boolean drawn;

    public BusRouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint end) {
        super(context);
        // aMap is a RouteOverlay field, filled here after super(context).
        this.aMap = aMap;
        this.busPath = busPath;
        this.start = start;
        this.end = end;
    }

    @Override
    public void addToMap() {
        // Set before the null check, so a plan with no steps still counts as drawn.
        drawn = true;
        addEndMarkers(this, start, end);
        if (busPath == null || busPath.getSteps() == null) {
            return;
        }
        // A step may have a walk, a bus line or both; each part is checked for null on its own.
        for (BusStep step : busPath.getSteps()) {
            if (step.getWalk() != null) {
                addLine(this, step.getWalk().getPolyline(), WALK_COLOR, true);
            }
            RouteBusLineItem line = step.getBusLine();
            if (line != null) {
                addLine(this, line.getPolyline(), RIDE_COLOR, false);
                addStation(line.getDepartureBusStation());
                addStation(line.getArrivalBusStation());
            }
        }
    }

    private void addStation(BusStationItem station) {
        // Stations without a position are skipped; station markers are centred on the point rather
        // than hanging from it.
        if (station != null && station.getLatLonPoint() != null) {
            addMarker(new MarkerOptions().position(toLatLng(station.getLatLonPoint()))
                    .title(station.getBusStationName()).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker()));
        }
    }

    /** Draws the route (once) and shows it. */
    public void showRoute() {
        if (!drawn) {
            addToMap();
        }
        show();
    }

    /** Draws the route (once) and keeps it hidden. */
    public void hideRoute() {
        if (!drawn) {
            addToMap();
        }
        hide();
    }

    static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    static void addEndMarkers(RouteOverlay overlay, LatLonPoint start, LatLonPoint end) {
        for (LatLonPoint point : new LatLonPoint[]{start, end}) {
            if (point != null) {
                overlay.addMarker(new MarkerOptions().position(toLatLng(point))
                        .title(point == start ? "起点" : "终点").icon(BitmapDescriptorFactory.defaultMarker()));
            }
        }
    }

    static void addLine(RouteOverlay overlay, List<LatLonPoint> points, int color, boolean dotted) {
        // A null or empty point list draws nothing.
        if (points == null || points.isEmpty()) {
            return;
        }
        List<LatLng> latLngs = new ArrayList<>(points.size());
        for (LatLonPoint point : points) {
            latLngs.add(toLatLng(point));
        }
        // Every line has the same width of 18; only the colour and the dotting tell walking from
        // riding.
        overlay.addPolyline(new PolylineOptions().addAll(latLngs).color(color).width(18f).setDottedLine(dotted));
    }
}
