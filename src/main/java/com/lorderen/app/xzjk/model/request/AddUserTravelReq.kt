/*
 * This data class's constructor needs all eight values, since none is nullable or has a default,
 * and it gains generated equals and copy.
 */
package com.lorderen.app.xzjk.model.request

import com.lorderen.app.xzjk.ui.travel.buspathbeans.TransLineRes

data class AddUserTravelReq(
    var arrivedTime: String,
    var cost: Int,
    var depatureTime: String,
    var destinationName: String,
    var destinationPlace: String,
    var originName: String,
    var originPlace: String,
    var transLineRes: TransLineRes,
)
