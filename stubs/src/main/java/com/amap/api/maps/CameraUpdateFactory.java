/*
 * Each factory wraps a lambda that derives a CameraPosition from the current one, and all but
 * newCameraPosition keep tilt and bearing. Bounds zoom is floor(log2(free pixels / span at zoom
 * 0)) on the tighter axis, with 1080 by 1920 assumed when the map reports no size.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap map SDK's CameraUpdateFactory (not served): camera changes. A bounds
 * change centres the box and picks the nearest zoom that fits it, less the padding, into the
 * map's size.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, w, h) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return changeLatLng(target);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, current.zoom + 1, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, current.zoom - 1, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate((current, w, h) -> {
            double size = Projection.worldSize(0);
            double spanX = Projection.worldX(bounds.northeast.longitude, size) - Projection.worldX(bounds.southwest.longitude, size);
            double spanY = Projection.worldY(bounds.southwest.latitude, size) - Projection.worldY(bounds.northeast.latitude, size);
            int width = Math.max(1, (w > 0 ? w : 1080) - left - right);
            int height = Math.max(1, (h > 0 ? h : 1920) - top - bottom);
            double zoomX = spanX > 0 ? Math.log(width / spanX) / Math.log(2) : AMap.MAX_ZOOM;
            double zoomY = spanY > 0 ? Math.log(height / spanY) / Math.log(2) : AMap.MAX_ZOOM;
            float zoom = (float) Math.floor(Math.min(zoomX, zoomY));
            return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
        });
    }
}
