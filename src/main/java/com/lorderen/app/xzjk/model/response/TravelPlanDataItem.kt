/*
 * Describes one travel plan with an integer cost and string fields for departure, origin,
 * destination, id and status.
 */
package com.lorderen.app.xzjk.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelPlanDataItem (
    val cost: Int,
    val depatureInfo: String,
    val depatureTime: String,
    val destinationName: String,
    val destinationPlace: String,
    val originName: String,
    val originPlace: String,
    val travelId: String,
    val travelStatus: String
) : Parcelable
