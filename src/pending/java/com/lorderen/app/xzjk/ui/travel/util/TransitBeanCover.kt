/*
 * Converts an AMap BusPath route into a TransitBean made of display segments and a list of
 * trip-mode labels. toTransitBean first walks the path's steps, wraps each one in a SchemeBusStep
 * flagged as walk, subway or bus, and records a TripModelBean name for each. A second pass then
 * sends each wrapped step to appendWalkSegment, appendBusSegment or appendMetroSegment. Each
 * append method builds one SegmentBean and adds it to the caller's list, so segment order follows
 * step order. Coordinates are written as strings with longitude before latitude, both in the
 * "lon,lat" location fields and in the two-element path lists.
 */
package com.lorderen.app.xzjk.ui.travel.util

import com.amap.api.services.route.BusPath
import com.lorderen.app.xzjk.ui.travel.beans.SchemeBusStep
import com.lorderen.app.xzjk.ui.travel.tools.ArrivalStopBean
import com.lorderen.app.xzjk.ui.travel.tools.DepartureStopBean
import com.lorderen.app.xzjk.ui.travel.tools.SegmentBean
import com.lorderen.app.xzjk.ui.travel.tools.StepBean
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.app.xzjk.ui.travel.tools.TripModelBean
import com.lorderen.app.xzjk.ui.travel.tools.ViaStopBean

import java.util.ArrayList

object TransitBeanCover {

    /**
     * Builds a "bus" segment whose steps trace the departure stop, each passed station in order,
     * then the arrival stop; for example, two passed stations give four StepBeans and viaNum "2".
     */
    fun appendBusSegment(
        step: com.lorderen.app.xzjk.ui.travel.beans.SchemeBusStep,
        steps: ArrayList<SegmentBean>,
    ) {
        val step1 = SegmentBean("bus", "")

        val viaList = ArrayList<ViaStopBean>()
        val stepList = ArrayList<StepBean>()


        //出发点经纬度
        val dlon: String = step.busLine.departureBusStation.latLonPoint.longitude.toString()
        val dlat: String = step.busLine.departureBusStation.latLonPoint.latitude.toString()

        step1.startLocation = "${dlon},${dlat}"
        // 添加上车点
        step1.startName = step.busLine.departureBusStation.busStationName

        //放入第一个点
        var stepBean1 = StepBean()

        // Each StepBean path holds a single inner [longitude, latitude] string pair, not a full
        // polyline.
        stepBean1.path = ArrayList<Any>().apply {
            add(ArrayList<String>().apply {
                add(dlon)
                add(dlat)
            })
        }
        stepList.add(stepBean1)


        // 添加经过的站点
        for (passStation in step.busLine.passStations) {

            //经过点
            var stepBus = ViaStopBean()
            stepBus.name = passStation.busStationName
            viaList.add(stepBus)


            // Reassigns stepBean1 to a fresh object, so the departure StepBean already added to
            // stepList is not overwritten.
            stepBean1 = StepBean()
            stepBean1.path = ArrayList<Any>().apply {
                add(ArrayList<String>().apply {
                    add(passStation.latLonPoint.longitude.toString())
                    add(passStation.latLonPoint.latitude.toString())

                })
            }
            stepList.add(stepBean1)


        }

        //下车点经纬度
        val alon: String = step.busLine.arrivalBusStation.latLonPoint.longitude.toString()
        val alat: String = step.busLine.arrivalBusStation.latLonPoint.latitude.toString()


        step1.endLocation = "${alon},${alat}"
        // 添加下车点
        step1.endName = step.busLine.arrivalBusStation.busStationName

        // 添加上车点
        var departureStop = DepartureStopBean()
        departureStop.latitude = dlat
        departureStop.longitude = dlon
        step1.departureStop = departureStop


        var arrivalStop = ArrivalStopBean()
        arrivalStop.latitude = alat
        arrivalStop.longitude = alon
        // 添加下车点
        step1.arrivalStop = arrivalStop


        // viaNum here counts the passStations list itself, so it always matches the size of
        // viaStops.
        step1.viaNum = step.busLine.passStations.size.toString()

        stepBean1 = StepBean()
        stepBean1.path = ArrayList<Any>().apply {
            add(ArrayList<String>().apply {
                add(alon)
                add(alat)
            })
        }

        stepList.add(stepBean1)
        // 添加公交路线名称
        step1.lineName = step.busLine.busLineName


        // 添加公交路线时长
        step1.duration = step.busLine.duration.toString()
        // 添加公交路线距离
        step1.distance = step.busLine.distance.toString()

        step1.viaStops = viaList
        step1.steps = stepList


        steps.add(step1)
    }

    /**
     * Builds a metro segment whose type is still "bus"; only lineType marks it as metro. Unlike
     * the bus variant, it sets no start or end locations, no departure or arrival stop coordinates
     * and no steps path.
     */
    fun appendMetroSegment(
        step: com.lorderen.app.xzjk.ui.travel.beans.SchemeBusStep,
        steps: ArrayList<SegmentBean>,
    ) {
        val step1 = SegmentBean("bus", "")
        step1.lineType = "metro"

        // 添加地铁时长
        step1.duration = step.busLine.duration.toString()
        // 添加站名
        step1.stationName = step.busLine.departureBusStation.busStationName
        // 添加地铁名称
        step1.lineName = step.busLine.busLineName


        // 添加上车点
        step1.startName = step.busLine.departureBusStation.busStationName
        // 添加下车点
        step1.endName = step.busLine.arrivalBusStation.busStationName

        // 添加经过的站点数
        step1.viaNum = step.busLine.passStationNum.toString()
        // 添加经过的站点
        val stops = ArrayList<ViaStopBean>()
        // Via stops here also carry latitude and longitude strings, which the bus variant leaves
        // unset.
        for (passStation in step.busLine.passStations) {
            val stop = ViaStopBean()
            stop.name = passStation.busStationName
            stop.latitude = passStation.latLonPoint.latitude.toString()
            stop.longitude = passStation.latLonPoint.longitude.toString()
            stops.add(stop)
        }

        step1.viaStops = stops


        steps.add(step1)
    }

    /**
     * Builds a "walking" segment from the step's walk: origin and destination become the start and
     * end locations, and each polyline point becomes its own one-point StepBean.
     */
    fun appendWalkSegment(step: SchemeBusStep, steps: ArrayList<SegmentBean>) {
        val step1 = SegmentBean("walking", "")
        // 添加步行路线距离
        step1.distance = step.walk.distance.toString()
        // 添加步行路线时长
        step1.duration = step.walk.duration.toString()
        step1.startName = "步行起点"
        step1.startLocation = "${step.walk.origin.longitude},${step.walk.origin.latitude}"


        var list = ArrayList<StepBean>()
        for (walkStep in step.walk.polyline) {
            var item = StepBean()
            item.path = ArrayList<Any>().apply {
                add(ArrayList<String>().apply {
                    add(walkStep.longitude.toString())
                    add(walkStep.latitude.toString())
                })
            }


            list.add(item)
        }
        step1.endName = "步行终点"
        step1.endLocation = "${step.walk.destination.longitude},${step.walk.destination.latitude}"
        step1.steps = list


        steps.add(step1)
    }

    fun appendEmptySegment(step: SchemeBusStep, steps: ArrayList<SegmentBean>) {

    }

    /**
     * BusPath 转公交路线bean
     */
    fun toTransitBean(busPath: BusPath?): TransitBean {
        val metroBean = TransitBean()

        // Trip-mode names are collected in step order: "步行" for walks and the line name for bus or
        // subway legs.
        val tripModleList = ArrayList<TripModelBean>()
        // The raw BusPath is kept on the bean alongside the converted segments.
        metroBean.busPath = busPath
        // 添加公交路线时长
        metroBean.duration = busPath?.duration.toString()
        val steps = ArrayList<com.lorderen.app.xzjk.ui.travel.beans.SchemeBusStep>()
        // One step can yield two wrapped steps, a walk and then a line, because the walk and
        // busLine checks are independent; walks with zero or negative distance are dropped.
        for (step in busPath!!.getSteps()) {

            if (step.walk != null && step.walk.distance > 0) {
                //步行
                val step1 = SchemeBusStep(step)
                step1.setWalk(true)
                steps.add(step1)

                var tripModel = TripModelBean()
                tripModel.name = "步行"
                tripModleList.add(tripModel)

            }
            if (step.busLine != null) {
                // A bus line step with an entrance or an exit is treated as subway; otherwise it
                // is a plain bus.
                if (step.entrance != null || step.exit != null) {
                    //地铁
                    val step1 = SchemeBusStep(step)
                    step1.setSubway(true)
                    steps.add(step1)


                    var tripModel = TripModelBean()
                    tripModel.name = step1.busLine.busLineName
                    tripModleList.add(tripModel)
                } else {
                    //公交
                    val step1 = SchemeBusStep(step)
                    step1.setBus(true)
                    steps.add(step1)

                    var tripModel = TripModelBean()
                    tripModel.name = step1.busLine.busLineName
                    tripModleList.add(tripModel)
                }
            }
        }
        var bodyListBus = ArrayList<SegmentBean>()


        // The second pass uses the flag set on each wrapper to pick the append method, checking
        // walk first, so the segment list mirrors the order of the wrapped steps.
        for (step in steps) {
            if (step.isWalk()) {
                appendWalkSegment(step, bodyListBus)
            } else if (step.isBus()) {
                //公交
                appendBusSegment(step, bodyListBus)
            } else if (step.isSubway()) {
                //地铁
                appendMetroSegment(step, bodyListBus)
            }
        }



        metroBean.segments = bodyListBus
        metroBean.tripModes = tripModleList
        return metroBean
    }

}
