/*
 * Fetches the travel info list as a raw JSON string, parses it into TravelPlanResp and posts the
 * records to travelInfoData.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.HomeRepository
import com.lorderen.app.xzjk.model.response.TravelPlanResp
import com.lorderen.trackbase.helper.JsonUtils2

suspend fun HomeViewModel.loadTravelInfoList() {
    val str: String = HomeRepository.getTravelInfoList().execute()
    val planResp =JsonUtils2.fromJson(str, TravelPlanResp::class.java)
    val records=planResp?.data?.records
    // A failed parse, a missing data object or empty records all post a new empty list instead of
    // null.
    if (records.isNullOrEmpty()) {
        travelInfoData.postValue(ArrayList())
    } else {
        travelInfoData.postValue(records)
    }
}
