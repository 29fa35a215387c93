/*
 * Fetches the content template list for pageCode from CommonRepository and posts the
 * QueryListContentTemplateResp unchanged to templateResp.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.response.QueryListContentTemplateResp

suspend fun HomeViewModel.loadListContentTemplate(pageCode: String) {
    val response: QueryListContentTemplateResp = CommonRepository.queryListContentTemplate(pageCode).execute()
    templateResp.postValue(response)
}
