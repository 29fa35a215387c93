/*
 * One route part: its bus lines, railway, walking part and entry and exit names.
 */
package com.lorderen.app.xzjk.ui.travel.buspathbeans;

import java.util.List;

public class Segment {
    public List<BusLine> buslines;
    public String enterName;
    public String exitName;
    public RailWay railway;
    public Walking walking;
}
