/*
 * Serializable row model for lists of legs. Its row type is worked out from type and subType on
 * each call instead of being stored.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One leg of a travel plan. type is a RouteKeys key ("walking", "bus", "taxi", "origin" ...) and
 * subType tells metro and airport buses from plain buses. origin and destination are "lon,lat";
 * distance (metres), duration (seconds) and viaNum (stops passed) are numbers as text.
 */
public class SegmentBean implements MultiItemEntity, Serializable {
    public String type;
    public String subType;
    public String name;
    public String lineName;
    public String stationName;
    public String departureName;
    public String arrivalName;
    public String origin;
    public String destination;
    public String distance;
    public String duration;
    public String viaNum;
    /**
     * The nested beans are Serializable too, which serializing the segment needs.
     */
    public DepartureStopBean departureStop;
    public ArrivalStopBean arrivalStop;
    public List<ViaStopBean> viaStops;
    public List<StepBean> steps;

    /**
     * Only type and name are set; every other field stays null until assigned.
     */
    public SegmentBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * The segment's travel type (TravelHelper's *_TYPE), which is also its row type in a list.
     */
    @Override
    public int getItemType() {
        // Changing type or subType after binding changes the row's type too.
        return TravelHelper.getTravelType(type, subType);
    }
}
