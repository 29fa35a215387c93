package com.amap.api.services.route;

import android.os.Parcel;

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
