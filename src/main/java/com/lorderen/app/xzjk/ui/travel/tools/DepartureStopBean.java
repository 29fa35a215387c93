/*
 * Plain serializable holder; readers parse the text coordinates themselves, and any field not set
 * stays null.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import java.io.Serializable;

/**
 * The stop where a segment is boarded; lat and lon are decimal degrees as text.
 */
public class DepartureStopBean implements Serializable {
    public String name;
    public String lat;
    public String lon;
}
