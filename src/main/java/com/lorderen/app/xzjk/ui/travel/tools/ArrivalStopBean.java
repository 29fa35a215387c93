/*
 * Plain serializable holder; the coordinates stay strings, so readers must parse them.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import java.io.Serializable;

/**
 * The stop where a segment is left; lat and lon are decimal degrees as text.
 */
public class ArrivalStopBean implements Serializable {
    public String name;
    public String lat;
    public String lon;
}
