/*
 * Configures a request DSL to run loadHomeService for the view model, using loadingType 2 on the
 * first request and 0 on later ones.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.lib.mvvmhelper.ext.HttpRequestDsl

/**
 * Description:首页获取服务信息
 */
class GetHomeServiceRequestBlock(private val isFirstRequest: Boolean, private val model: HomeViewModel) :
    Function1<HttpRequestDsl, Unit> {
    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        rxHttpRequest.run {
            onRequest = {
                loadHomeService(model)
            }
            loadingType = if (isFirstRequest) 2 else 0
        }
    }
}
