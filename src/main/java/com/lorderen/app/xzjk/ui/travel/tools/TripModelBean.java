/*
 * Serializable holder of one label, kept in TransitBean's tripModelBeans.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import java.io.Serializable;

/**
 * One mode of a plan as its summary row shows it: "步行" for a walk, else the line's name.
 */
public class TripModelBean implements Serializable {
    public String type;
}
