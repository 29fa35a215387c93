/*
 * Pairs a code and description string with one page of travel plan data.
 */
package com.lorderen.app.xzjk.model.response

data class TravelPlanResp (
    val basicCode: String,
    val basicDesc: String,
    val data: TravelPlanData
)
