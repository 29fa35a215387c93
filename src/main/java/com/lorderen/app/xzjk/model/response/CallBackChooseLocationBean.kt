/*
 * Holds a picked place's name, address, distance, region and coordinates as strings; every field
 * is a var defaulting to empty, so it can be built without arguments and filled later.
 */
package com.lorderen.app.xzjk.model.response

data class CallBackChooseLocationBean(
    var name: String = "",
    var address: String = "",
    var distance: String = "",
    var province: String = "",
    var city: String = "",
    var lat: String = "",
    var lon: String = ""
)
