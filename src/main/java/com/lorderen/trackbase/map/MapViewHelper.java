/*
 * Forwards a screen's lifecycle to an AMap MapView or AMapNaviView. onCreate is called at binding
 * with the saved state, then a DefaultLifecycleObserver passes resume, pause and destroy on to the
 * view.
 */
package com.lorderen.trackbase.map;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.maps.MapView;
import com.amap.api.navi.AMapNaviView;

/**
 * Creates a map view and ties its resume, pause and destroy to a screen's lifecycle.
 */
public class MapViewHelper {

    public static void bindLifecycle(LifecycleOwner owner, MapView mapView, Bundle savedInstanceState) {
        // This is called right away, so bind while the screen is being created and pass the state
        // the screen received.
        mapView.onCreate(savedInstanceState);
        // A lifecycle registry replays missed events to a new observer, so binding after the
        // screen has resumed still calls onResume at once.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner source) {
                mapView.onResume();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner source) {
                mapView.onPause();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                // The observer is never removed; after ON_DESTROY no further events arrive.
                mapView.onDestroy();
            }
        });
    }

    /**
     * Same wiring for the navigation view, which has its own lifecycle methods.
     */
    public static void bindLifecycle(LifecycleOwner owner, AMapNaviView naviView, Bundle savedInstanceState) {
        naviView.onCreate(savedInstanceState);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner source) {
                naviView.onResume();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner source) {
                naviView.onPause();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                naviView.onDestroy();
            }
        });
    }
}
