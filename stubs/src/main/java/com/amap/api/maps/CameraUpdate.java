package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for the AMap map SDK's CameraUpdate (not served): a change to the camera, made by
 * CameraUpdateFactory.
 */
public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        return change.apply(current, width, height);
    }
}
