/*
 * Fetches all unread messages from HomeRepository and posts the whole response to
 * allUnreadMessageData.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.HomeRepository

suspend fun HomeViewModel.loadAllUnreadMessage() {
    val response = HomeRepository.queryAllUnreadMessage().execute()
    allUnreadMessageData.postValue(response)
}
