/*
 * Holds one weather report for a city, and every field is a nullable string, including temperature
 * and humidity.
 */
package com.lorderen.app.xzjk.model.response

data class WeatherResponse(
    val adcode: String?,
    val city: String?,
    val humidity: String?,
    val province: String?,
    val reporttime: String?,
    val temperature: String?,
    val weather: String?,
    val winddirection: String?,
    val windpower: String?
)
