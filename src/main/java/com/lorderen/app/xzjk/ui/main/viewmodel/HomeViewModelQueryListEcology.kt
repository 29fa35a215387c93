/*
 * Fetches the ecology list from HomeRepository, waits for it, and posts it to ecologyRspDataList.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.HomeRepository

internal suspend fun HomeViewModel.requestQueryListEcology() =
    ecologyRspDataList.postValue(
        HomeRepository.queryListEcology().await()
    )
