package com.lorderen.app.xzjk.ui.travel.tools;

import java.io.Serializable;
import java.util.List;

/**
 * One instruction of a walking, riding or driving segment. distance (metres) and duration
 * (seconds) are numbers as text and may be empty.
 */
public class StepBean implements Serializable {
    public String instruction;
    public String road;
    public String action;
    public String assistantAction;
    public String distance;
    public String duration;
    /** The step's points, each a list of longitude and latitude as text. */
    public List<Object> path;
}
