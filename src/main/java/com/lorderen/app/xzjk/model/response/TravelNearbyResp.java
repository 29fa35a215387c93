/*
 * Describes one nearby place as code, id, name and coordinates.
 */
package com.lorderen.app.xzjk.model.response;

public class TravelNearbyResp {
    public String code;
    public String id;
    /**
     * Latitude and longitude are kept as text, not numbers.
     */
    public String lat;
    public String lon;
    public String name;
}
