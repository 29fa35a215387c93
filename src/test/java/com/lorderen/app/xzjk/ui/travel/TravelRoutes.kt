/*
 * Builds AMap route result objects with fixed coordinates for the travel tests: walks, bus or
 * metro rides, whole bus plans and plain walking plans. TravelTestKit holds what those tests
 * share. It keeps one StubServer whose address lives in a JVM-wide system property, so later test
 * classes reuse it. Requests go out with the current session token, and signing in stores the
 * token the server returns. Helpers set a device location, run the main looper until a condition
 * holds, and tap views by their shown text.
 */
package com.lorderen.app.xzjk.ui.travel

import android.Manifest
import android.app.Activity
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.amap.api.services.busline.BusStationItem
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusStep
import com.amap.api.services.route.Doorway
import com.amap.api.services.route.RouteBusLineItem
import com.amap.api.services.route.RouteBusWalkItem
import com.amap.api.services.route.WalkPath
import com.amap.api.services.route.WalkStep
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorderen.app.xzjk.StartApp
import com.lorderen.trackbase.helper.UserSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.net.URI

/** Routes as the map service would answer them, for registering with the RouteSearch stand-in. */
object TravelRoutes {
    /**
     * Names a bus station and places it at lat, lon.
     */
    private fun station(name: String, lat: Double, lon: Double) = BusStationItem().apply {
        busStationName = name
        latLonPoint = LatLonPoint(lat, lon)
    }

    /**
     * Duration is distance over 1.2, truncated: 300 m gives 250 s. The first point is the origin
     * and the last the destination; first() throws when no points are given.
     */
    fun walk(distance: Float, vararg points: LatLonPoint) = RouteBusWalkItem().apply {
        this.distance = distance
        duration = (distance / 1.2f).toLong()
        origin = points.first()
        destination = points.last()
        steps = listOf(WalkStep().apply { polyline = points.toList() })
    }

    /**
     * Each ride has the same length, time, end stations and line shape. Stop i sits 0.004 degrees
     * further along both axes, so 4 stops reach 34.276, 117.206. metro adds an entrance named
     * "A口".
     */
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

    /**
     * Same speed as walk, on a fixed two-point line.
     */
    fun walkPath(distance: Float) = WalkPath().apply {
        this.distance = distance
        duration = (distance / 1.2f).toLong()
        steps = listOf(WalkStep().apply { polyline = listOf(LatLonPoint(34.26, 117.19), LatLonPoint(34.27, 117.20)) })
    }
}

/** What the travel screen tests share: the app started with the backend stand-in, a signed-in user, waiting, tapping by text. */
object TravelTestKit {
    /**
     * Must be set by startServer before any request is posted.
     */
    lateinit var server: StubServer

    /**
     * The backend stand-in for a test class. The app reads the xzjk.server setting once, so a later
     * class starts its server on the port that setting already names.
     */
    fun startServer() {
        // When the property names a server, the same port is tried again. If that start fails,
        // runCatching yields null and a new server on a free port is started, and its address
        // replaces the property.
        val named = System.getProperty(StubServer.PROPERTY)
        server = named?.let { runCatching { StubServer.start(URI(it).port) }.getOrNull() }
            ?: StubServer.start(0).also { System.setProperty(StubServer.PROPERTY, it.baseUrl()) }
    }

    /** Before each test: the app's start, with no session left from the last one. */
    fun prepare() = StartApp.agreedStart()
    /**
     * The content type sent with every request body.
     */
    private val json = "application/json; charset=utf-8".toMediaType()

    /**
     * Sends the current token, or an empty header when there is none, and parses the reply as a
     * JSON object; use closes the response, and a missing body throws.
     */
    private fun post(path: String, body: String): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path).post(body.toRequestBody(json))
            .header("authorization", UserSession.getAuthToken() ?: "").build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Registers mobile with the server and keeps its token as the app's session. */
    fun signIn(mobile: String) {
        // The order matters: registering needs the SMS code that sendSms made the server record,
        // and the login only works after registering.
        post("xuzhou-base-server/sms/sendSms", """{"mobile":"$mobile","smsType":"REGISTER"}""")
        post("xuzhou-base-server/user/register", """{"mobile":"$mobile","password":"secret","code":"${server.lastSmsCode(mobile)}"}""")
        val login = post("xuzhou-base-server/user/loginApp", """{"mobile":"$mobile","password":"secret","loginType":"PWD"}""")
        // The token under data.authToken becomes the app's session, so later posts and app
        // requests run as this user.
        UserSession.saveAuthToken(login.getAsJsonObject("data").get("authToken").asString)
    }

    /** The device is at lat,lon: location allowed and switched on, the map SDK reporting that fix. */
    fun locateAt(lat: Double, lon: Double, address: String = "江苏省徐州市云龙区彭城路") {
        val app = RuntimeEnvironment.getApplication()
        // Fine and coarse location are granted and GPS is enabled, so the app sees location as
        // allowed and switched on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // These are system properties, so the fix stays for the rest of the JVM until the next
        // call sets it again.
        System.setProperty("amap.location", "$lat,$lon")
        System.setProperty("amap.location.address", address)
        System.setProperty("amap.location.city", "徐州市")
    }

    /** The data the server answers the signed-in user at path. */
    fun data(path: String, body: String = "{}"): JsonElement = post(path, body).get("data")

    /** Runs the main looper until done holds (server answers arrive on other threads). */
    fun idleUntil(done: () -> Boolean) {
        // At most 250 rounds, each advancing the main clock 50 ms and sleeping 20 ms of real time.
        // That gives other threads about 5 seconds before the AssertionError.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Depth-first; only shown views match, and the first match in child order is returned.
     */
    fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Taps the shown text in the activity's window (dialogs included), or the clickable view that holds
     * it, as a user would: not twice within half a second.
     */
    fun tap(activity: Activity, text: String) {
        // Moves the clock on 600 ms before each tap, so two taps are never within half a second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        idleUntil { findText(activity.window.decorView, text) != null }
        var view: View? = findText(activity.window.decorView, text)
        // Climbs from the text to its nearest clickable ancestor; the !! throws if no view on that
        // path is clickable.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }
}
