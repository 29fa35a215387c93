/*
 * Fetches travel notifications, waits for them, copies them into a List and posts it to
 * travelNotifyList.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.HomeRepository

internal suspend fun HomeViewModel.requestTravelNotify() =
    travelNotifyList.postValue(
        HomeRepository.travelNotify().await().toList()
    )
