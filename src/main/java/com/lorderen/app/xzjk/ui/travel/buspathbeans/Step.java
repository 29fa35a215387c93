/*
 * Public-field data holder for one entry in a Walking step list: instruction text, road, distance,
 * polyline string, tolls and duration.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

public class Step {
    public String instruction;
    public String orientation;
    public String road;
    public Long distance;
    public String polyline;
    public Long tolls;
    public Long tollDistance;
    public String tollRoad;
    public Long duration;
    public String action;
    public String assistantAction;
}
