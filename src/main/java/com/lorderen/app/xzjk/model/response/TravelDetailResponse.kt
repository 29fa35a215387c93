/*
 * Data holder for a travel's times, cost, origin and destination names and places, and a nested
 * TransLineRes; no field has a default.
 */
package com.lorderen.app.xzjk.model.response

import com.lorderen.app.xzjk.ui.travel.buspathbeans.TransLineRes

data class TravelDetailResponse(
    var travelId: String,
    var arrivedTime: String,
    var cost: Int,
    var depatureTime: String,
    var destinationName: String,
    var destinationPlace: String,
    var originName: String,
    var originPlace: String,
    var travelLineRes: TransLineRes
){
}
