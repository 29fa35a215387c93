package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Stand-in for the AMap search SDK's Path (not served): a route's length in metres and time in
 * seconds. It goes into bundles whole (as its serialized form).
 */
public class Path implements Parcelable, Serializable {
    private float distance;
    private long duration;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Java serialization writes everything the object reaches, such as a BusPath's steps, so
        // any non-Serializable part makes this call throw.
        dest.writeSerializable(this);
    }

    public static final Creator<Path> CREATOR = new Creator<Path>() {
        @Override
        public Path createFromParcel(Parcel source) {
            return (Path) source.readSerializable();
        }

        @Override
        public Path[] newArray(int size) {
            return new Path[size];
        }
    };
}
