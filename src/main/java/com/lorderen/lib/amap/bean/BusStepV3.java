/*
 * An AMap BusStep with one extra field, a list of ride steps, so a stage of a bus plan can hold a
 * ride leg.
 */
package com.lorderen.lib.amap.bean;

import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RideStep;

import java.util.List;

/**
 * A stage of a bus plan that can also be an e-bike ride (its ride steps).
 */
public class BusStepV3 extends BusStep {
    /**
     * Null until setRideSteps is called.
     */
    private List<RideStep> rideSteps;

    public List<RideStep> getRideSteps() {
        return rideSteps;
    }

    public void setRideSteps(List<RideStep> rideSteps) {
        this.rideSteps = rideSteps;
    }
}
