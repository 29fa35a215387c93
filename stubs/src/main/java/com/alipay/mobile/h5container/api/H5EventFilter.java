package com.alipay.mobile.h5container.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mPaaS Nebula H5EventFilter (not served): the actions an H5 plugin takes.
 */
public class H5EventFilter {
    private final List<String> actions = new ArrayList<>();

    public void addAction(String action) {
        if (!actions.contains(action)) {
            actions.add(action);
        }
    }

    public void setEventsList(List<String> events) {
        actions.clear();
        if (events != null) {
            for (String action : events) {
                addAction(action);
            }
        }
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }
}
