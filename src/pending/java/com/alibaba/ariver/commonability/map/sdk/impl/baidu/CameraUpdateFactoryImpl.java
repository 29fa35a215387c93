/*
 * Turns interface-level camera requests into Baidu MapStatusUpdate objects wrapped in
 * CameraUpdateImpl. Each method unwraps its argument to the Baidu type (LatLng, MapStatus or
 * LatLngBounds) and calls the static MapStatusUpdateFactory. The wrapped node from the constructor
 * is never read, which is why the factory can build this class with null. A null argument, an
 * argument wrapping a non-Baidu type, or a null result from the SDK all produce a null
 * ICameraUpdate, so callers must check before applying it.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu;

import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class CameraUpdateFactoryImpl extends BaiduMapSDKNode<MapStatusUpdateFactory> implements ICameraUpdateFactory<MapStatusUpdateFactory> {

    public CameraUpdateFactoryImpl(MapStatusUpdateFactory node) {
        super(node);
    }

    @Override
    public ICameraUpdate changeBearing(float bearing) {
        // Bearing changes are not mapped for Baidu; the result is always null.
        return null;
    }

    @Override
    public ICameraUpdate changeLatLng(ILatLng iLatLng) {
        if (iLatLng != null) {
            Object object = iLatLng.getSDKNode();
            if (object instanceof LatLng) {
                LatLng latLng = (LatLng) object;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                if (mapStatusUpdate != null) {
                    return new CameraUpdateImpl(mapStatusUpdate);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ICameraUpdate changeTilt(float tilt) {
        // Tilt maps to Baidu's overlook. The update is built from a MapStatus with only overlook
        // set, and tilt is passed through unchanged.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().overlook(tilt).build());
        if (mapStatusUpdate != null) {
            return new CameraUpdateImpl(mapStatusUpdate);
        } else {
            return null;
        }
    }

    @Override
    public ICameraUpdate newCameraPosition(ICameraPosition position) {

        if (position != null) {
            Object object = position.getSDKNode();
            // Only a Baidu MapStatus can be turned into a camera update. CameraPositionImpl from
            // this backend supplies one.
            if (object instanceof MapStatus) {
                MapStatus cameraPosition = (MapStatus) object;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(cameraPosition);
                if (mapStatusUpdate != null) {
                    return new CameraUpdateImpl(mapStatusUpdate);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ICameraUpdate newLatLng(ILatLng iLatLng) {
        if (iLatLng != null) {
            Object object = iLatLng.getSDKNode();
            if (object instanceof LatLng) {
                LatLng latLng = (LatLng) object;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
                if (mapStatusUpdate != null) {
                    return new CameraUpdateImpl(mapStatusUpdate);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ICameraUpdate newLatLngBounds(ILatLngBounds iLatLngBounds, int padding) {
        if (iLatLngBounds != null) {
            Object object = iLatLngBounds.getSDKNode();
            if (object instanceof LatLngBounds) {
                LatLngBounds latLngBounds = (LatLngBounds) object;
                // Uses the bounds-only SDK overload; the padding argument is not passed to it.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds);
                if (mapStatusUpdate != null) {
                    return new CameraUpdateImpl(mapStatusUpdate);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ICameraUpdate newLatLngBoundsRect(ILatLngBounds iLatLngBounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        if (iLatLngBounds != null) {
            Object object = iLatLngBounds.getSDKNode();
            if (object instanceof LatLngBounds) {
                LatLngBounds latLngBounds = (LatLngBounds) object;
                // The interface takes paddings as left, right, top, bottom, but they are passed
                // here as left, top, right, bottom. For example, (b, 10, 20, 30, 40) reaches the
                // SDK as 10, 30, 20, 40, so the two middle values swap positions.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds, paddingLeft, paddingTop, paddingRight, paddingBottom);
                if (mapStatusUpdate != null) {
                    return new CameraUpdateImpl(mapStatusUpdate);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ICameraUpdate newLatLngZoom(ILatLng iLatLng, float zoom) {
        if (iLatLng != null) {
            Object object = iLatLng.getSDKNode();
            if (object instanceof LatLng) {
                LatLng latLng = (LatLng) object;
                // The zoom level is forwarded without clamping, so range handling is left to the
                // Baidu SDK.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, zoom);
                if (mapStatusUpdate != null) {
                    return new CameraUpdateImpl(mapStatusUpdate);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public ICameraUpdate zoomTo(float zoom) {
        // Sets an absolute zoom level rather than a relative change, and does not touch the
        // centre.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(zoom);
        if (mapStatusUpdate != null) {
            return new CameraUpdateImpl(mapStatusUpdate);
        } else {
            return null;
        }
    }
}
