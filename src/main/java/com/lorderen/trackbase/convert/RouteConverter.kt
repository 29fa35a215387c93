/*
 * Converts map-service route results into the app's TransitBean display model. toTransitBean first
 * flattens a BusPath's steps into an ordered list of walk, bus and subway entries, with a matching
 * list of trip-mode labels. It then passes each entry to addWalkStepSegment, addBusSegment or
 * addMetroSegment, and each of these appends a SegmentBean to one shared list in route order.
 * toWalkTransitBean does the same for a walking-only WalkPath through addWalkPathSegment.
 * Coordinates are stored as strings, with longitude before latitude in both the joined text and
 * the point pairs.
 */
package com.lorderen.trackbase.convert

import com.amap.api.services.busline.BusStationItem
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusStep
import com.amap.api.services.route.WalkPath
import com.lorderen.app.xzjk.ui.travel.beans.SchemeBusStep
import com.lorderen.app.xzjk.ui.travel.tools.ArrivalStopBean
import com.lorderen.app.xzjk.ui.travel.tools.DepartureStopBean
import com.lorderen.app.xzjk.ui.travel.tools.SegmentBean
import com.lorderen.app.xzjk.ui.travel.tools.StepBean
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.app.xzjk.ui.travel.tools.TripModelBean
import com.lorderen.app.xzjk.ui.travel.tools.ViaStopBean

import java.util.ArrayList

object RouteConverter {
    /**
     * Requires a non-null path, because the !! at the step loop throws NullPointerException
     * otherwise. The returned bean keeps the source path and its duration as text, alongside the
     * built segments and trip labels.
     */
    fun toTransitBean(mBusPath: BusPath?): TransitBean {
        val mTransit = TransitBean()
        val tripModelList: ArrayList<TripModelBean> = arrayListOf()
        mTransit.busPath = mBusPath
        mTransit.duration = mBusPath?.duration.toString()

        //取出Step中的bus，subway，walk
        val schemeSteps: ArrayList<SchemeBusStep> = arrayListOf()
        // One BusStep can yield two entries, a walk first and then its bus or subway ride, so both
        // lists can be longer than steps. Example: a step with a 300 m walk and a bus line gives a
        // walk entry and then a bus entry, and tripModelList gets the walk label and then the line
        // name at the matching positions.
        for (step: BusStep in mBusPath!!.steps) {
            // Walks with zero distance are dropped, so no empty walking segment is produced.
            if (step.walk != null && step.walk.distance > 0) {
                val schemeBusStep = SchemeBusStep(step)
                schemeBusStep.setWalk(true)
                schemeSteps.add(schemeBusStep)
                val mTripModel = TripModelBean()
                mTripModel.type = "步行"
                tripModelList.add(mTripModel)
            }
            if (step.busLine != null) {
                // A line counts as subway when the step has a station entrance or exit; otherwise
                // it is treated as a bus.
                if (step.entrance != null || step.exit != null) {
                    val schemeBusStep = SchemeBusStep(step)
                    schemeBusStep.setSubWay(true)
                    schemeSteps.add(schemeBusStep)
                    val mTripModel = TripModelBean()
                    mTripModel.type = schemeBusStep.getBusLine().getBusLineName()
                    tripModelList.add(mTripModel)
                } else {
                    val schemeBusStep = SchemeBusStep(step)
                    schemeBusStep.setBus(true)
                    schemeSteps.add(schemeBusStep)
                    val mTripModel = TripModelBean()
                    mTripModel.type = schemeBusStep.getBusLine().getBusLineName()
                    tripModelList.add(mTripModel)
                }
            }
        }

        val segmentBeans = ArrayList<SegmentBean>()
        // Dispatch checks the walk flag first, then bus, then subway. An entry with none of them
        // set adds no segment, and the segments keep the order of schemeSteps.
        for (schemeBusStep: SchemeBusStep in schemeSteps) {
            if (schemeBusStep.isWalk()) {
                addWalkStepSegment(schemeBusStep, segmentBeans);
            } else if (schemeBusStep.isBus()) {
                addBusSegment(schemeBusStep, segmentBeans);
            } else if (schemeBusStep.isSubWay()) {
                addMetroSegment(schemeBusStep, segmentBeans);
            }
        }

        mTransit.segments = segmentBeans;
        mTransit.tripModelBeans = tripModelList

        return mTransit
    }

    /**
     * Builds a bus segment from the step's bus line. Its steps hold one point per stop: the
     * departure, each passed station, then the arrival. A line passing 2 stations therefore yields
     * 4 steps and viaNum "2". Each StepBean path is a one-element list that wraps a [longitude,
     * latitude] pair of strings.
     */
    fun addBusSegment(
        schemeBusStep: SchemeBusStep,
        segmentBeans: ArrayList<SegmentBean>
    ) {
        val busSegment1 = SegmentBean("bus", "")
        val viaStops = ArrayList<ViaStopBean>()
        val steps = ArrayList<StepBean>()

        val startStation: BusStationItem = schemeBusStep.busLine.departureBusStation
        val startPointX: String = startStation.latLonPoint.longitude.toString()
        val startPointY: String = startStation.latLonPoint.latitude.toString()
        // Joined as "longitude,latitude"; the destination below uses the same order.
        busSegment1.origin = startPointX + "," + startPointY
        busSegment1.departureName = startStation.busStationName

        val step = StepBean()
        val path1: MutableList<Any> = mutableListOf()
        val point = mutableListOf<Any>()
        point.add(startPointX)
        point.add(startPointY)
        path1.add(point)
        step.path = path1
        steps.add(step)

        for (busStation: BusStationItem in schemeBusStep.busLine.passStations) {
            val viaStopBean = ViaStopBean()
            viaStopBean.name =(busStation.busStationName)
            viaStops.add(viaStopBean)
            val step2 = StepBean()
            val path2: MutableList<Any> = mutableListOf()
            val point2 = mutableListOf<Any>()
            val startPointX2: String = busStation.latLonPoint.longitude.toString()
            val startPointY2: String = busStation.latLonPoint.latitude.toString()
            point2.add(startPointX2)
            point2.add(startPointY2)
            path2.add(point2)
            step2.path = path2
            steps.add(step2)
        }

        val endStation = schemeBusStep.busLine.arrivalBusStation
        val endPointX = endStation.latLonPoint.longitude.toString()
        val endPointY = endStation.latLonPoint.latitude.toString()
        busSegment1.destination = endPointX + "," + endPointY
        busSegment1.arrivalName = endStation.busStationName

        // The stops hold latitude and longitude apart, unlike the joined "longitude,latitude" strings.
        val departureStop = DepartureStopBean()
        departureStop.lat = startPointY
        departureStop.lon = startPointX
        busSegment1.departureStop = departureStop

        val arrivalStop = ArrivalStopBean()
        arrivalStop.lat = endPointY
        arrivalStop.lon = endPointX
        busSegment1.arrivalStop = arrivalStop

        // Counts the passed stations actually listed, unlike addMetroSegment, which reports the
        // line's passStationNum.
        val stopSize = schemeBusStep.busLine.passStations.size.toString()
        busSegment1.viaNum = stopSize
        val step3 = StepBean()
        val path3: MutableList<Any> = mutableListOf()
        val point3 = mutableListOf<Any>()
        point3.add(endPointX)
        point3.add(endPointY)
        path3.add(point3)
        step3.path = path3
        steps.add(step3)
        busSegment1.lineName = schemeBusStep.busLine.busLineName
        val distanceBus = schemeBusStep.busLine.distance.toString()
        busSegment1.distance = distanceBus
        val durationBus = schemeBusStep.busLine.duration.toString()
        busSegment1.duration = durationBus
        busSegment1.viaStops = viaStops
        busSegment1.steps = steps
        segmentBeans.add(busSegment1)
    }

    /**
     * Builds a walking segment from the step's walk, with one StepBean per polyline point in
     * polyline order, each wrapping a single [longitude, latitude] pair. The start and end names
     * get fixed labels instead of station names.
     */
    fun addWalkStepSegment(
        schemeBusStep: SchemeBusStep,
        segmentBeans: ArrayList<SegmentBean>
    ) {
        val walkSegment = SegmentBean("walking", "")
        walkSegment.distance = schemeBusStep.walk.distance.toString()
        walkSegment.duration = schemeBusStep.walk.duration.toString()
        walkSegment.departureName = "步行起点"
        walkSegment.origin =
            schemeBusStep.walk.origin.longitude.toString() + "," + schemeBusStep.walk.origin.latitude.toString()
        val steps2 = ArrayList<StepBean>()

        schemeBusStep.walk.polyline.let {
            for (latLonPoint: LatLonPoint in it) {
                val step2 = StepBean()
                val stepPaths2 = ArrayList<Any>()
                val stepPath2 = ArrayList<Any>()

                stepPath2.add(latLonPoint.longitude.toString())
                stepPath2.add(latLonPoint.latitude.toString())

                stepPaths2.add(stepPath2)
                step2.path = stepPaths2
                steps2.add(step2)
            }
        }

        walkSegment.arrivalName = "步行终点"
        walkSegment.destination =
            schemeBusStep.walk.destination.longitude.toString() + "," + schemeBusStep.walk.destination.latitude.toString()
        walkSegment.steps = steps2
        segmentBeans.add(walkSegment)
    }

    /**
     * Builds a subway segment of type "bus" with subType "metro". Unlike addBusSegment, it sets no
     * origin, destination, departure or arrival stop, or path steps. Instead, each passed station
     * carries its own latitude and longitude, and the departure station name is stored as both
     * stationName and departureName.
     */
    fun addMetroSegment(
        schemeBusStep: SchemeBusStep,
        segmentBeans: ArrayList<SegmentBean>
    ) {
        val subwaySegment = SegmentBean("bus", "")
        subwaySegment.subType = "metro"
        subwaySegment.duration = schemeBusStep.busLine.duration.toString()
        subwaySegment.stationName = schemeBusStep.busLine.departureBusStation.busStationName
        subwaySegment.lineName = schemeBusStep.busLine.busLineName
        subwaySegment.departureName = schemeBusStep.busLine.departureBusStation.busStationName
        subwaySegment.arrivalName = schemeBusStep.busLine.arrivalBusStation.busStationName
        subwaySegment.viaNum = schemeBusStep.busLine.passStationNum.toString()
        val walkViaStationList = ArrayList<ViaStopBean>()

        for (station: BusStationItem in schemeBusStep.busLine.passStations) {
            val viaStopBean = ViaStopBean()
            viaStopBean.name = station.busStationName
            viaStopBean.lat = station.latLonPoint.latitude.toString()
            viaStopBean.lon = station.latLonPoint.longitude.toString()
            walkViaStationList.add(viaStopBean)
        }
        subwaySegment.viaStops = walkViaStationList
        segmentBeans.add(subwaySegment)
    }

    fun addPlaceholderSegment(
        schemeBusStep: SchemeBusStep,
        segmentBeans: ArrayList<SegmentBean>
    ) {
    }

    /**
     * Builds a walking segment for a whole WalkPath, without origin, destination or stop names.
     * Distance and duration are read null-safely, but the !! on the polyline throws when walkPath
     * is null, so callers must pass a path.
     */
    fun addWalkPathSegment(
        walkPath: WalkPath?,
        segmentBeans: ArrayList<SegmentBean>
    ) {
        val walkSegment = SegmentBean("walking", "")

        walkSegment.distance = walkPath?.distance.toString()
        walkSegment.duration = walkPath?.duration.toString()

        val steps = ArrayList<StepBean>()

        walkPath!!.polyline.let {
            for (latLonPoint: LatLonPoint in it) {
                val step2 = StepBean()
                val stepPaths2 = ArrayList<Any>()
                val stepPath2 = ArrayList<Any>()

                stepPath2.add(latLonPoint.longitude.toString())
                stepPath2.add(latLonPoint.latitude.toString())

                stepPaths2.add(stepPath2)
                step2.path = stepPaths2
                steps.add(step2)
            }
        }

        walkSegment.steps = steps
        segmentBeans.add(walkSegment)
    }

    /**
     * Wraps a walking-only route in exactly one trip label "步行" and one segment built by
     * addWalkPathSegment.
     */
    fun toWalkTransitBean(walkPath: WalkPath?): TransitBean {
        val mTransit = TransitBean()
        val tripModelList: ArrayList<TripModelBean> = arrayListOf()
        val mTripModel = TripModelBean()
        mTripModel.type = "步行"
        tripModelList.add(mTripModel)

        mTransit.walkPath = walkPath
        mTransit.duration = "${walkPath?.duration}"

        val segmentBeans = ArrayList<SegmentBean>()
        addWalkPathSegment(walkPath, segmentBeans)
        mTransit.segments = segmentBeans
        mTransit.tripModelBeans = tripModelList
        return mTransit
    }

}
