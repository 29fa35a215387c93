/*
 * Builds the custom bubble AMap shows for a marker: every call inflates a fresh bubble_travel
 * layout and fills it from the marker's title, its position and the Bundle stored as the marker's
 * object. The Bundle supplies an optional borrowable count and a MapLocation. That location feeds
 * the distance text and, through InfoWindowClickListener and MapLocationCallback, the arrive tap.
 * getAdapterContext exposes the stored context so the callback can start MapsActivity.
 */
package com.lorderen.app.xzjk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lorderen.app.xzjk.R;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.trackbase.map.DistanceUtils;
import com.lorderen.trackbase.util.StringResUtils;

public class TravelAMapInfoWindowAdapter implements AMap.InfoWindowAdapter {

    public final Context context;

    public TravelAMapInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.bubble_travel, null);
        bindInfoWindow(marker, view);
        return view;
    }

    /**
     * getInfoWindow never returns null, so the whole window comes from it and this content hook
     * contributes nothing.
     */
    @Nullable
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    public static Context getAdapterContext(TravelAMapInfoWindowAdapter adapter) {
        return adapter.context;
    }

    public final void bindInfoWindow(final Marker marker, View contentView) {
        com.amap.api.maps.model.LatLng latLng = marker.getPosition();
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvBorrowable = contentView.findViewById(R.id.tv_borrowable);
        TextView tvDistance = contentView.findViewById(R.id.tv_distance);
        TextView tvArrive = contentView.findViewById(R.id.tv_arrive);

        /* 设置标题 */
        String name = marker.getTitle().replace(" ", "").replace("\n", "");
        tvTitle.setText(name);
        // The object must be a Bundle, or the cast throws. Without an object only the title is
        // filled, and the arrive view gets no listener.
        if (marker.getObject() != null) {
            Bundle bundle = (Bundle) marker.getObject();
            /* 设置可借车辆 */
            String borrowable = bundle.getString("borrowable");
            MapLocation mapLocation = bundle.getParcelable("mMapLocation");
            tvArrive.setOnClickListener(new InfoWindowClickListener(this, mapLocation, latLng, name));
            if (!StringResUtils.isEmpty(borrowable)) {
                tvBorrowable.setText("可借车辆：" + borrowable);
                tvBorrowable.setVisibility(View.VISIBLE);
            } else {
                tvBorrowable.setVisibility(View.GONE);
            }

            /* 设置距离 */
            tvDistance.setText(mapLocation != null ? DistanceUtils.formatDistance(DistanceUtils.calculateDistance(new com.amap.api.maps.model.LatLng(mapLocation.latitude, mapLocation.longitude), latLng)) : "-");
        }
    }
}
