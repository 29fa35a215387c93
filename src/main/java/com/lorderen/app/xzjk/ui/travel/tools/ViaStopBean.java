/*
 * Plain serializable holder read field by field; the route detail adapter lists only stops with a
 * non-empty name.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import java.io.Serializable;

/**
 * A stop passed between boarding and leaving; lat and lon are decimal degrees as text and are
 * filled for metro segments only.
 */
public class ViaStopBean implements Serializable {
    public String name;
    public String lat;
    public String lon;
}
