/*
 * Walking part of a Segment: distance, duration, origin and destination Location and its Step
 * list.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

import java.util.List;

public class Walking {
    public Long distance;
    public Long duration;
    public Location origin;
    public Location destination;
    public List<Step> steps;
}
