/*
 * Carries a list of travel plan items with three integer counts; @Parcelize generates its
 * Parcelable code.
 */
package com.lorderen.app.xzjk.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelPlanData (
    val current : Int,
    val records: List<TravelPlanDataItem>,
    val size: Int,
    val total: Int
): Parcelable
