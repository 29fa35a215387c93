/*
 * Holds an address's request fields, each nullable and null by default.
 */
package com.lorderen.app.xzjk.model.request

class AddHomeCompanyAddressReq {

    var name: String? = null
    var address: String? = null
    var type: String? = null
    var typeCode: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    /**
     * lat and lon are Doubles and distance is an Int, unlike the String fields.
     */
    var lat: Double? = null
    var lon: Double? = null
    var distance: Int? = null
    var addressLabel: String? = null
}
