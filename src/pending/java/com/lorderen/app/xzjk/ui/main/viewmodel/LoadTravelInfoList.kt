package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.HomeRepository
import com.lorderen.app.xzjk.model.response.TravelPlanResp
import com.lorderen.trackbase.util.JsonUtils

suspend fun HomeViewModel.loadTravelInfoList() {
    val str: String = HomeRepository.getTravelInfoList().execute()
    val planResp =JsonUtils.fromJson(str, TravelPlanResp::class.java)
    val records=planResp?.getData()?.getRecords()
    // A missing response, data or records all post an empty list, so observers never get null.
    if (records.isNullOrEmpty()) {
        travelInfoData.postValue(ArrayList())
    } else {
        travelInfoData.postValue(records)
    }
}
