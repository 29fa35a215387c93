/*
 * Fetches home-page column content from CommonRepository and posts the list to travelNoteList.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.response.InformationContentRspData

suspend fun HomeViewModel.loadTravelNotes() {
    val response: List<InformationContentRspData> = CommonRepository.queryPageColumnCategoryContentHome().execute()
    // An empty result posts a new ArrayList instead of the returned list.
    if (response.isNotEmpty()) {
        travelNoteList.postValue(response)
    } else {
        travelNoteList.postValue(ArrayList())
    }
}
