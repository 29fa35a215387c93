/*
 * A plain holder for a place's coordinates, address parts and three flags. The Parcel constructor
 * and writeToParcel must read and write the fields in the same order and with the same types, and
 * CREATOR rebuilds instances from a Parcel. isSamePlace compares only the name and the coordinates
 * and ignores every address field and flag.
 */
package com.lorderen.lib.amap.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A place on the map: where the user is, or a point picked or searched. It travels between screens
 * as a Parcelable, and in lists as a Serializable.
 */
public class MapLocation implements Parcelable, Serializable {
    public double latitude;
    public double longitude;
    public String name;
    public String title;
    public String subTitle;
    public String address;
    public String formatAddress;
    public String poiName;
    public String description;
    public String country;
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String adCode;
    public String street;
    public String streetNumber;
    /**
     * Set from the fix time in MapUtils.toMapLocation.
     */
    public long time;
    /**
     * selected, focused and isEnd are flags that isSamePlace ignores.
     */
    public boolean selected;
    public boolean focused;
    public boolean isEnd;
    public String id;

    public MapLocation() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one method
     * must go in the same place in the other, or every later field reads the wrong data.
     */
    protected MapLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        title = in.readString();
        subTitle = in.readString();
        address = in.readString();
        formatAddress = in.readString();
        poiName = in.readString();
        description = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        cityCode = in.readString();
        district = in.readString();
        adCode = in.readString();
        street = in.readString();
        streetNumber = in.readString();
        time = in.readLong();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        selected = in.readByte() != 0;
        focused = in.readByte() != 0;
        isEnd = in.readByte() != 0;
        id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(address);
        dest.writeString(formatAddress);
        dest.writeString(poiName);
        dest.writeString(description);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(district);
        dest.writeString(adCode);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeLong(time);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (focused ? 1 : 0));
        dest.writeByte((byte) (isEnd ? 1 : 0));
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcel needs this to rebuild the class; newArray supplies typed arrays of it.
     */
    public static final Creator<MapLocation> CREATOR = new Creator<MapLocation>() {
        @Override
        public MapLocation createFromParcel(Parcel in) {
            return new MapLocation(in);
        }

        @Override
        public MapLocation[] newArray(int size) {
            return new MapLocation[size];
        }
    };

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    /** Whether other is the same place: same name and coordinates. */
    public boolean isSamePlace(MapLocation other) {
        // The coordinates must match exactly as doubles, and TextUtils.equals treats two null
        // names as equal. For example, two points with the same coordinates, one with a null name
        // and one with a name, are different places.
        return other != null && latitude == other.latitude && longitude == other.longitude
                && TextUtils.equals(name, other.name);
    }
}
