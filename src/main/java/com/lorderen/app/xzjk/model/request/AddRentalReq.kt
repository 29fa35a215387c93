/*
 * Mutable request fields, all nullable Strings starting null; even the times are Strings.
 */
package com.lorderen.app.xzjk.model.request

class AddRentalReq {

    var carTypeId: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var driverName: String? = null
    var driverMobile: String? = null
    var cardNo: String? = null
}
