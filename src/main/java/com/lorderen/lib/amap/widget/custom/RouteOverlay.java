/*
 * Subclasses set aMap and draw through addMarker and addPolyline, which record every object they
 * add. show, hide, zoomToSpan and removeFromMap then act on those records, so anything added
 * straight to aMap is not handled here.
 */
package com.lorderen.lib.amap.widget.custom;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the map overlays: keeps the markers and lines it put on the map so they can be shown,
 * hidden, framed by the camera or removed together. Subclasses draw in addToMap.
 */
public class RouteOverlay {
    protected final Context context;
    /**
     * Must be set before addMarker or addPolyline is called; zoomToSpan returns early while it is
     * null.
     */
    protected AMap aMap;
    protected final List<Marker> markers = new ArrayList<>();
    protected final List<Polyline> polylines = new ArrayList<>();
    /**
     * Holds the last value passed to setVisible, and starts as true.
     */
    protected boolean markerVisible = true;

    public RouteOverlay(Context context) {
        this.context = context;
    }

    /** Draws the overlay; the base draws nothing. */
    public void addToMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = aMap.addMarker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = aMap.addPolyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Removes the objects from the map first, then empties the lists, so a later call or
     * zoomToSpan finds nothing to act on.
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * Changes only the objects added so far; objects added later are not touched by this call.
     */
    protected void setVisible(boolean visible) {
        markerVisible = visible;
        for (Marker marker : markers) {
            marker.setVisible(visible);
        }
        for (Polyline polyline : polylines) {
            polyline.setVisible(visible);
        }
    }

    /** Moves the camera so every marker and line point fits inside the given padding (px). */
    public void zoomToSpan(int left, int right, int top, int bottom) {
        if (aMap == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Counts the points included; with no markers and no line points there is nothing to
        // frame, so the camera stays where it is.
        int count = 0;
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
            count++;
        }
        for (Polyline polyline : polylines) {
            for (LatLng point : polyline.getPoints()) {
                builder.include(point);
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        // The padding is passed in the left, right, top, bottom order that newLatLngBoundsRect
        // expects.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), left, right, top, bottom));
    }
}
