package com.amap.api.maps.model;

/**
 * Part of the AMap map SDK stand-in (not served): the map that markers and lines belong to, told
 * when one changes, is removed or shows its info window.
 */
public interface OverlayHost {
    void overlayChanged();

    void removeOverlay(Object overlay);

    void showInfoWindow(Marker marker);

    void hideInfoWindow(Marker marker);

    boolean isInfoWindowShown(Marker marker);
}
