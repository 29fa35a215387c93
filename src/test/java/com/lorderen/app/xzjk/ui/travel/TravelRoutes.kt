package com.lorderen.app.xzjk.ui.travel

import com.amap.api.services.busline.BusStationItem
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusStep
import com.amap.api.services.route.Doorway
import com.amap.api.services.route.RouteBusLineItem
import com.amap.api.services.route.RouteBusWalkItem
import com.amap.api.services.route.WalkPath
import com.amap.api.services.route.WalkStep

/** Routes as the map service would answer them, for registering with the RouteSearch stand-in. */
object TravelRoutes {
    private fun station(name: String, lat: Double, lon: Double) = BusStationItem().apply {
        busStationName = name
        latLonPoint = LatLonPoint(lat, lon)
    }

    fun walk(distance: Float, vararg points: LatLonPoint) = RouteBusWalkItem().apply {
        this.distance = distance
        duration = (distance / 1.2f).toLong()
        origin = points.first()
        destination = points.last()
        steps = listOf(WalkStep().apply { polyline = points.toList() })
    }

    fun ride(line: String, from: String, to: String, stops: Int, metro: Boolean = false) = BusStep().apply {
        busLine = RouteBusLineItem().apply {
            busLineName = line
            distance = 3000f
            duration = 900f
            departureBusStation = station(from, 34.26, 117.19)
            arrivalBusStation = station(to, 34.28, 117.21)
            passStations = (1..stops).map { station("$line 第${it}站", 34.26 + it * 0.004, 117.19 + it * 0.004) }
            passStationNum = stops
            polyline = listOf(LatLonPoint(34.26, 117.19), LatLonPoint(34.28, 117.21))
        }
        if (metro) entrance = Doorway().apply { name = "A口" }
    }

    /** Walk to the stop, ride, walk on: a plan of the given cost and time (seconds). */
    fun busPath(line: String, cost: Float, duration: Long, metro: Boolean = false) = BusPath().apply {
        this.cost = cost
        this.duration = duration
        walkDistance = 300f
        busDistance = 3000f
        steps = listOf(
            BusStep().apply { walk = walk(300f, LatLonPoint(34.25, 117.18), LatLonPoint(34.26, 117.19)) },
            ride(line, "彭城广场", "徐州站", 4, metro)
        )
    }

    fun walkPath(distance: Float) = WalkPath().apply {
        this.distance = distance
        duration = (distance / 1.2f).toLong()
        steps = listOf(WalkStep().apply { polyline = listOf(LatLonPoint(34.26, 117.19), LatLonPoint(34.27, 117.20)) })
    }
}
