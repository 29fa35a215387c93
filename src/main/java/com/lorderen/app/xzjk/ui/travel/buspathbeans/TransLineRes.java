/*
 * Top-level route result: cost, distance, duration, night flag, walking distance and the list of
 * Segment parts.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

import java.util.List;

public class TransLineRes {
    public Long cost;
    public Long distance;
    public Long duration;
    public Boolean nightflag;
    public Long walkingDistance;
    public List<Segment> segments;
}
