package com.alipay.mobile.h5container.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mPaaS Nebula H5PluginManager (not served): the plugins of one page, each with
 * its filter, and the dispatch of page actions to them.
 */
public class H5PluginManager {
    private final H5CoreNode node;
    private final List<H5Plugin> plugins = new ArrayList<>();
    private final List<H5EventFilter> filters = new ArrayList<>();

    public H5PluginManager(H5CoreNode node) {
        this.node = node;
    }

    public synchronized boolean register(H5Plugin plugin) {
        if (plugin == null || plugins.contains(plugin)) {
            return false;
        }
        H5EventFilter filter = new H5EventFilter();
        plugin.onPrepare(filter);
        plugin.onInitialize(node);
        plugins.add(plugin);
        filters.add(filter);
        return true;
    }

    public void register(List<? extends H5Plugin> list) {
        for (H5Plugin plugin : list) {
            register(plugin);
        }
    }

    public synchronized boolean unregister(H5Plugin plugin) {
        int index = plugins.indexOf(plugin);
        if (index < 0) {
            return false;
        }
        plugins.remove(index);
        filters.remove(index);
        plugin.onRelease();
        return true;
    }

    public void unregister(List<? extends H5Plugin> list) {
        for (H5Plugin plugin : list) {
            unregister(plugin);
        }
    }

    /** Returns true when a plugin intercepted or handled the event. */
    public boolean dispatch(H5Event event, H5BridgeContext context) {
        List<H5Plugin> takers = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < plugins.size(); i++) {
                if (filters.get(i).hasAction(event.getAction())) {
                    takers.add(plugins.get(i));
                }
            }
        }
        for (H5Plugin plugin : takers) {
            if (plugin.interceptEvent(event, context)) {
                return true;
            }
        }
        for (H5Plugin plugin : takers) {
            if (plugin.handleEvent(event, context)) {
                return true;
            }
        }
        return false;
    }
}
