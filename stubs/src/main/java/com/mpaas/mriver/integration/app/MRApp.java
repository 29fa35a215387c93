package com.mpaas.mriver.integration.app;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mPaaS container's MRApp (not served): a running mini program as the stand-in
 * RVMain keeps it. Its version is the "appVersion" start param (the container would read it from
 * the downloaded package, which can't be had here). Its active page records the events that
 * MriverEngine.sendToRender delivers to it (getRenderedEvents).
 */
public class MRApp implements App {

    private final String appId;
    private final Bundle params;
    private final Bundle startParams;
    private MRPage activePage;

    public MRApp(String appId, Bundle params, Bundle startParams) {
        this.appId = appId;
        this.params = params;
        this.startParams = startParams;
        this.activePage = new MRPage(this, entryUrl(params));
    }

    public static String entryUrl(Bundle params) {
        String page = params.getString("page");
        if (page == null) {
            page = params.getString("url");
        }
        return page == null ? "" : page;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return params.getString("appVersion");
    }

    public Bundle getStartParams() {
        return startParams;
    }

    @Override
    public Page getActivePage() {
        return activePage;
    }

    public void navigateTo(String url) {
        activePage = new MRPage(this, url);
    }

    @Override
    public void restartFromServer(Bundle startParams) {
        RVLogger.w("MRApp", "restartFromServer: no package server here, " + appId + " keeps running as it is");
    }

    /** A page of a stand-in MRApp: its URI and the events sent to it. */
    public static class MRPage implements Page {
        private final MRApp app;
        private final String uri;
        private final List<JSONObject> renderedEvents = new ArrayList<>();

        MRPage(MRApp app, String uri) {
            this.app = app;
            this.uri = uri;
        }

        @Override
        public String getPageURI() {
            return uri;
        }

        @Override
        public App getApp() {
            return app;
        }

        public synchronized void render(String name, JSONObject data) {
            JSONObject event = new JSONObject();
            event.put("name", name);
            event.put("data", data);
            renderedEvents.add(event);
        }

        /** Each event as {"name": ..., "data": ...}, oldest first. */
        public synchronized List<JSONObject> getRenderedEvents() {
            return new ArrayList<>(renderedEvents);
        }
    }
}
