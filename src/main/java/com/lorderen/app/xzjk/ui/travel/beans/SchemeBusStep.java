/*
 * Wraps an AMap BusStep so code can tag each step with its mode. The constructor copies the map
 * data, and whoever builds the step sets the flags separately.
 */
package com.lorderen.app.xzjk.ui.travel.beans;

import com.amap.api.services.route.BusStep;

/**
 * BusStep copy with walk, bus and subway flags, all false until set.
 */
public class SchemeBusStep extends BusStep {

    private boolean isWalk = false;
    private boolean isBus = false;
    private boolean isSubWay = false;

    /**
     * Copies the walk, lines, entrance, exit, railway and taxi of the step. A null step leaves
     * every field null.
     */
    public SchemeBusStep(BusStep step) {
        if (step != null) {
            // This resolves to BusStep's setter for the walk item; the boolean setWalk below is a
            // separate overload for the flag.
            setWalk(step.getWalk());
            setBusLines(step.getBusLines());
            setEntrance(step.getEntrance());
            setExit(step.getExit());
            setRailway(step.getRailway());
            setTaxi(step.getTaxi());
        }
    }

    public boolean isBus() {
        return this.isBus;
    }

    public boolean isSubWay() {
        return this.isSubWay;
    }

    public boolean isWalk() {
        return this.isWalk;
    }

    public void setBus(boolean isBus) {
        this.isBus = isBus;
    }

    public void setSubWay(boolean isSubWay) {
        this.isSubWay = isSubWay;
    }

    public void setWalk(boolean isWalk) {
        this.isWalk = isWalk;
    }
}
