/*
 * A plain holder for a bike point's address, available count and coordinates, the coordinates kept
 * as strings.
 */
package com.lorderen.app.xzjk.model.data;

public class Publicbike {
    public String address;
    public int availbike;
    public String lat;
    public String lng;
}
