package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's WalkPath (not served): a walking route and its steps.
 */
public class WalkPath extends Path {
    private List<WalkStep> steps;

    public List<WalkStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WalkStep> steps) {
        this.steps = steps;
    }

    /** The points of the whole walk: its steps' polylines joined in order (empty without steps). */
    public List<LatLonPoint> getPolyline() {
        List<LatLonPoint> points = new ArrayList<>();
        if (steps != null) {
            for (WalkStep step : steps) {
                if (step.getPolyline() != null) {
                    points.addAll(step.getPolyline());
                }
            }
        }
        return points;
    }

    public static final Creator<WalkPath> CREATOR = new Creator<WalkPath>() {
        @Override
        public WalkPath createFromParcel(Parcel source) {
            return (WalkPath) source.readSerializable();
        }

        @Override
        public WalkPath[] newArray(int size) {
            return new WalkPath[size];
        }
    };
}
