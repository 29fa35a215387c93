/*
 * Parcelable only as a wrapper: writeToParcel and CREATOR pass the whole object through Java
 * serialization, so everything it holds must be serializable too.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.WalkPath;

import java.io.Serializable;
import java.util.List;

/**
 * One travel plan: the map service's bus or walk path it came from, its legs and the modes its
 * summary shows. duration (seconds) and price are numbers as text. It goes into bundles whole,
 * as its serialized form.
 */
public class TransitBean implements Parcelable, Serializable {
    public BusPath busPath;
    public WalkPath walkPath;
    public String duration;
    public String price;
    public List<SegmentBean> segments;
    public List<TripModelBean> tripModelBeans;

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<TransitBean> CREATOR = new Creator<TransitBean>() {
        @Override
        public TransitBean createFromParcel(Parcel source) {
            // Returns a new object deserialized from the parcel, not the instance that was
            // written.
            return (TransitBean) source.readSerializable();
        }

        @Override
        public TransitBean[] newArray(int size) {
            // Array factory that the Parcelable contract requires; its slots start null.
            return new TransitBean[size];
        }
    };
}
