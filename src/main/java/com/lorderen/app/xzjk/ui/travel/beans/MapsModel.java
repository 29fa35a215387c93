/*
 * Bundles either a start and end MapLocation pair or a single RecordBean so the bundle can be
 * passed through an Android Parcel. Each public constructor fills only its own fields and leaves
 * the others null. writeToParcel and the Parcel constructor move all three fields in the same
 * fixed order, and a null field is written and read back as null.
 */
package com.lorderen.app.xzjk.ui.travel.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorderen.app.xzjk.model.data.RecordBean;
import com.lorderen.lib.amap.bean.MapLocation;

public class MapsModel implements Parcelable {

    public MapLocation startLocation;
    public MapLocation endLocation;
    public RecordBean recordBean;

    public MapsModel(RecordBean recordBean) {
        this.recordBean = recordBean;
    }

    public MapsModel(MapLocation startLocation, MapLocation endLocation) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other would misread values.
     */
    public MapsModel(Parcel in) {
        startLocation = in.readParcelable(MapLocation.class.getClassLoader());
        endLocation = in.readParcelable(MapLocation.class.getClassLoader());
        recordBean = in.readParcelable(RecordBean.class.getClassLoader());
    }

    public static final Creator<MapsModel> CREATOR = new Creator<MapsModel>() {
        @Override
        public MapsModel createFromParcel(Parcel in) {
            return new MapsModel(in);
        }

        @Override
        public MapsModel[] newArray(int size) {
            return new MapsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(startLocation, flags);
        dest.writeParcelable(endLocation, flags);
        dest.writeParcelable(recordBean, flags);
    }



}
