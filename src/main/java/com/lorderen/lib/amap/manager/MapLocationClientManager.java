/*
 * Keeps one manager per Activity in a static map. getInstance creates it on first use and, for a
 * lifecycle-aware activity, ties its cleanup to ON_DESTROY. Clients are stored by name in
 * insertion order and stopped together by stopAll.
 */
package com.lorderen.lib.amap.manager;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorderen.trackbase.cache.LocationHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The location clients that one screen started, by name, so they all stop when the screen is
 * destroyed. A client added again under the same name replaces the one before, which is stopped.
 */
public class MapLocationClientManager {
    /**
     * The keys are weak, so this map on its own does not keep an activity alive.
     */
    private static final Map<Activity, MapLocationClientManager> MANAGERS = new WeakHashMap<>();

    private final Map<String, LocationHelper> clients = new LinkedHashMap<>();

    public static synchronized MapLocationClientManager getInstance(Activity activity) {
        MapLocationClientManager manager = MANAGERS.get(activity);
        if (manager == null) {
            manager = new MapLocationClientManager();
            MANAGERS.put(activity, manager);
            // Other activities get no automatic stop; their clients keep running until stopAll is
            // called.
            if (activity instanceof LifecycleOwner) {
                final MapLocationClientManager created = manager;
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        created.stopAll();
                        // The removal takes the same class lock that getInstance holds.
                        synchronized (MapLocationClientManager.class) {
                            MANAGERS.remove(activity);
                        }
                    }
                });
            }
        }
        return manager;
    }

    public void addLocationClient(String name, LocationHelper client) {
        // String.valueOf turns a null name into the key "null".
        LocationHelper previous = clients.put(String.valueOf(name), client);
        // Adding the same client again under its name does not stop it.
        if (previous != null && previous != client) {
            previous.stopLocation();
        }
    }

    public void stopAll() {
        for (LocationHelper client : clients.values()) {
            client.stopLocation();
        }
        // The map is cleared after stopping, so a second stopAll does nothing.
        clients.clear();
    }
}
