/*
 * Holds trip notification fields as mutable non-null strings, so any field can be reassigned after
 * construction.
 */
package com.lorderen.app.xzjk.model.response

data class TripNotifyResponse(
    var lineName:String,
    var lineNo:String,
    var rideCodeType:String,
    var rideType:String,
    var stationName:String,
    var stationNo:String,
    var tripFlag:String,
    var tripMethod:String,
    var runDir:String,
    var indexCode:String
)
