/*
 * A one-method receiver that a location request calls with its result.
 */
package com.lorderen.trackbase.location;

import com.lorderen.lib.amap.bean.MapLocation;

/** Receives one location result; null when no location could be had. */
public interface LocationCallback {
    void mapLocation(MapLocation location);
}
