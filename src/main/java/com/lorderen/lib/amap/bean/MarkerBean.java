/*
 * Holds one map marker's title and LatLng position, both set in the constructor.
 */
package com.lorderen.lib.amap.bean;

import com.amap.api.maps.model.LatLng;

/**
 * 私人定制，根据个人需要实现
 */
public class MarkerBean {
    public LatLng latLng;
    public String title;


    public MarkerBean(String title,LatLng latLng) {
        this.title = title;
        this.latLng = latLng;
    }
}
