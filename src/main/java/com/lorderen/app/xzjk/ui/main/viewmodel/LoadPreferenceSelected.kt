/*
 * Fetches the selected preference entries from CommonRepository as a TypeListBean list and posts
 * that list unchanged to selectedList.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.data.TypeListBean
import com.lorderen.app.xzjk.model.repository.CommonRepository

suspend fun HomeViewModel.loadPreferenceSelected() {
    val response: List<TypeListBean> =
        CommonRepository.getPreferenceSelected().execute()
    selectedList.postValue(response)
}
