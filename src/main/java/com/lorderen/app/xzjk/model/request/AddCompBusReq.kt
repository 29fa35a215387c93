/*
 * Holds request fields as mutable, nullable properties that all start as null, so a caller sets
 * only the ones it needs.
 */
package com.lorderen.app.xzjk.model.request

/**
 * desc :添加团体通勤
 */
class AddCompBusReq {

    var carId: String? = null
    var compName: String? = null
    var linkman: String? = null
    var mobile: String? = null
    var startLocationName: String? = null
    var startDuration: String? = null
    var endLocationName: String? = null
    var endDuration: String? = null
    var ridingNum: String? = null
    var salesmanNo: String? = null
    /**
     * The list of stops in between stays null unless a caller assigns one.
     */
    var halfwayLocationName: MutableList<String>? = null
}
