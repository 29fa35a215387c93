/*
 * Configures a request DSL so its request step runs cancelFavorRequest with the held request, list
 * position and view model, and sets loadingType to 0.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.request.CancelFavorReq
import com.lorderen.lib.mvvmhelper.ext.HttpRequestDsl

/**
 *  Description:取消收藏请求
 */
class CancelFavorRequestBlock(private val req: CancelFavorReq, private val position: Int, private val model: HomeViewModel) :
    Function1<HttpRequestDsl, Unit> {
    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        rxHttpRequest.run {
            onRequest = {
                cancelFavorRequest(req, position, model)
            }
            loadingType = 0
        }
    }
}
