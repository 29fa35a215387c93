/*
 * Holds an item id, its current like state and its list position, and wires an HttpRequestDsl to
 * pass them to HomeViewModel.loadLikeInfo.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.lib.mvvmhelper.ext.HttpRequestDsl

class LikeInfoRequest(val infoId: String, val like: Boolean, val position: Int, val  HomeViewModel: HomeViewModel): (HttpRequestDsl) -> Unit {
    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        rxHttpRequest.onRequest = { HomeViewModel.loadLikeInfo(infoId, like, position) }
        rxHttpRequest.loadingType = 0

    }
}
