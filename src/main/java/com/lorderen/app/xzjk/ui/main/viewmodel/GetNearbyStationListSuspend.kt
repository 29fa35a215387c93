/*
 * Awaits nearby stations for the coordinates and posts them to nearbyStationList, posting a new
 * empty ArrayList instead when the result is null or empty.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.StationRepository

/**
 * 获取附近站点
 */
suspend fun loadNearbyStationList(lat: Double, lon: Double, model: HomeViewModel) {
    val collection = StationRepository.getNearbyStationList(lat, lon).await()
    if (collection != null && collection.isNotEmpty()) {
        model.nearbyStationList.postValue(collection)
    } else {
        model.nearbyStationList.postValue(ArrayList())
    }
}
