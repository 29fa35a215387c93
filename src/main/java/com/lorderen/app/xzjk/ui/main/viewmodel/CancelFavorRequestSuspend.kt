/*
 * Awaits the repository's cancel-favor response, stamps the caller's list position onto it, and
 * posts it to the view model's cancelLifeInfoFavorData.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.HomeRepository
import com.lorderen.app.xzjk.model.request.CancelFavorReq

/**
 *  Description:取消收藏，并带回列表位置
 */
suspend fun cancelFavorRequest(req: CancelFavorReq?, position: Int, model: HomeViewModel) {
    val resp = HomeRepository.cancelFavor(req).await()
    resp.position = position
    model.cancelLifeInfoFavorData.postValue(resp)
}
