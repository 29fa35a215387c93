package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.enums.MapStyle;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviViewOptions (not served): how the navigation view
 * looks; the stand-in view keeps the options.
 */
public class AMapNaviViewOptions {
    private Bitmap carBitmap;
    private int tilt;
    private boolean layoutVisible = true;
    private boolean autoLockCar = true;
    private double pointToCenterX = 0.5;
    private double pointToCenterY = 0.5;
    private boolean autoChangeZoom = true;
    private long lockMapDelayed = 6000;
    private MapStyle mapStyle = MapStyle.DAY;
    private String mapStylePath = "";

    public Bitmap getCarBitmap() {
        return carBitmap;
    }

    public void setCarBitmap(Bitmap carBitmap) {
        this.carBitmap = carBitmap;
    }

    public int getTilt() {
        return tilt;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    public void setLayoutVisible(boolean layoutVisible) {
        this.layoutVisible = layoutVisible;
    }

    public boolean isAutoLockCar() {
        return autoLockCar;
    }

    public void setAutoLockCar(boolean autoLockCar) {
        this.autoLockCar = autoLockCar;
    }

    public void setPointToCenter(double x, double y) {
        this.pointToCenterX = x;
        this.pointToCenterY = y;
    }

    public double getPointToCenterX() {
        return pointToCenterX;
    }

    public double getPointToCenterY() {
        return pointToCenterY;
    }

    public boolean isAutoChangeZoom() {
        return autoChangeZoom;
    }

    public void setAutoChangeZoom(boolean autoChangeZoom) {
        this.autoChangeZoom = autoChangeZoom;
    }

    public long getLockMapDelayed() {
        return lockMapDelayed;
    }

    public void setLockMapDelayed(long lockMapDelayed) {
        this.lockMapDelayed = lockMapDelayed;
    }

    public void setMapStyle(MapStyle mapStyle, String path) {
        this.mapStyle = mapStyle;
        this.mapStylePath = path;
    }

    public MapStyle getMapStyle() {
        return mapStyle;
    }

    public String getMapStylePath() {
        return mapStylePath;
    }
}
