/*
 * Public-field data holder that Segment points to: distance, time, Stop list and Alter list.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

import java.util.List;

public class RailWay {
    public Long distance;
    public Space space;
    public Long time;
    public List<Stop> viaStops;
    public List<Alter> alters;
}
