/*
 * Plain serializable holder with two public text fields and no behaviour.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import java.io.Serializable;

/**
 * A taxi pick-up or drop-off point; lat and lon are decimal degrees as text.
 */
public class TaxiPOIBean implements Serializable {
    public String lat;
    public String lon;
}
