package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap map SDK's Projection (not served): between map points and screen pixels,
 * in the Web Mercator projection with 256-pixel tiles, for a camera and the screen point it
 * centres on. Tilt and bearing are not drawn.
 */
public class Projection {
    private final CameraPosition camera;
    private final int centerX;
    private final int centerY;

    public Projection(CameraPosition camera, int centerX, int centerY) {
        this.camera = camera;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    public Point toScreenLocation(LatLng point) {
        double size = worldSize(camera.zoom);
        double dx = worldX(point.longitude, size) - worldX(camera.target.longitude, size);
        double dy = worldY(point.latitude, size) - worldY(camera.target.latitude, size);
        return new Point((int) Math.round(centerX + dx), (int) Math.round(centerY + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude, size) + point.x - centerX;
        double y = worldY(camera.target.latitude, size) + point.y - centerY;
        double longitude = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
