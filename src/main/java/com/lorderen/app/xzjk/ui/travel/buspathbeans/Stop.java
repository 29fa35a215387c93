/*
 * Describes a stop by name, uid, Location, sequence and code strings; RailWay lists these.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

public class Stop {
    public String name;
    public String uid;
    public Location location;
    public String sequence;
    public String adcode;
    public String citycode;
}
