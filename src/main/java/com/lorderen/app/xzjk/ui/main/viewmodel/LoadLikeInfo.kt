/*
 * Toggles an item's like state and posts the result to likeInfoData.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.HomeRepository

suspend fun HomeViewModel.loadLikeInfo(infoId: String?, like: Boolean, position: Int) {
    // The current state is inverted, so like = true sends false.
    val response = HomeRepository.likeInfo(infoId, !like).execute()
    // The position is attached so observers can find the affected row.
    response.position = position
    likeInfoData.postValue(response)
}
