/*
 * Immutable city name with its longitude and latitude as Double.
 */
package com.lorderen.app.xzjk.model.data

class LocationInfo(val city: String, val longitude: Double, val latitude: Double) {

}
