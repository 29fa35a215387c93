/*
 * Keeps a single stop marker centred on the map's camera target and moves it each time the camera
 * comes to rest. The constructor records the starting camera position and draws once, then
 * registers a camera listener. When a camera move ends, the listener stores the new position and
 * redraws by clearing and re-adding. addToMap rebuilds the icon and places the marker at the
 * stored target, so the two must run in that order on every redraw.
 */
package com.lorderen.trackbase.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lorderen.app.xzjk.R;
import com.lorderen.lib.amap.widget.custom.RouteOverlay;

public class StationOverlay extends RouteOverlay {
    private BitmapDescriptor stationIcon;

    private CameraPosition cameraPosition;

    public StationOverlay(Context context, AMap aMap) {
        super(context);

        this.aMap = aMap;

        // Captured before the first draw because addToMap reads the target from this field, not
        // from the map.
        cameraPosition = aMap.getCameraPosition();

        // Clearing before adding keeps the overlay at one marker even when it is drawn more than
        // once.
        removeFromMap();
        addToMap();

        this.aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only the finished position is used; intermediate moves in onCameraChange are
                // ignored, so the marker jumps once per gesture.
                StationOverlay.this.cameraPosition = cameraPosition;
                StationOverlay.this.removeFromMap();
                StationOverlay.this.addToMap();
            }
        });
    }

    private void addStationMarker(LatLng latLng) {
        addMarker(new MarkerOptions()
                .position(latLng)
                .title("")
                .snippet("")
                .anchor(0.5f, 0.5f)
                .visible(markerVisible)
                .icon(this.stationIcon));
    }

    @Override
    public void addToMap() {
        // The icon is recreated on every redraw rather than held from construction.
        stationIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_station_stop_ic);
        // If placing the marker throws, the error is only printed and the map is left with no stop
        // marker until the next camera move.
        try {
            addStationMarker(this.cameraPosition.target);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
