/*
 * Carries the same nullable fields as AddCompBusReq, except that carTypeId takes the place of
 * carId and there is no compName; all start null.
 */
package com.lorderen.app.xzjk.model.request

class AddScatteredBusReq {

    var carTypeId: String? = null
    var linkman: String? = null
    var mobile: String? = null
    var startLocationName: String? = null
    var startDuration: String? = null
    var endLocationName: String? = null
    var endDuration: String? = null
    var ridingNum: String? = null
    var salesmanNo: String? = null
    var halfwayLocationName: MutableList<String>? = null
}
