/*
 * Plain class of six nullable String fields, each null until set; it has no generated equals or
 * copy.
 */
package com.lorderen.app.xzjk.model.response

class TravelNotifyResp {

    var type: String? = null
    var time: String? = null
    var travelEndLocation: String? = null
    var carInfo: String? = null
    var travelStartLocation: String? = null
    var content: String? = null
}
