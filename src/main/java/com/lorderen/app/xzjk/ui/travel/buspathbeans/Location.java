/*
 * Holds a latitude and longitude pair, both kept as strings.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

public class Location {
    public String latitude;
    public String longitude;
}
