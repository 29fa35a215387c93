/*
 * Pairs a list of map markers with the nearby category they belong to, so one object carries both
 * together.
 */
package com.lorderen.app.xzjk.model.response;

import com.lorderen.lib.amap.bean.TravelMarkerBean;

import java.util.List;

public class TravelNearbyDataResp {
    /**
     * Marker list as passed in; the constructor stores the reference it is given.
     */
    public List<TravelMarkerBean> travelMarkerBeanList;
    public String nearbyType;

    public TravelNearbyDataResp(List<TravelMarkerBean> travelMarkerBeanList,String nearbyType) {
        this.travelMarkerBeanList = travelMarkerBeanList;
        this.nearbyType=nearbyType;
    }
}
