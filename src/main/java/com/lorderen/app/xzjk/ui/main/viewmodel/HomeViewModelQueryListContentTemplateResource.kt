/*
 * Sets up a request that fetches template resources for req through CommonRepository and posts the
 * awaited result into the view model's templateResResp.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.request.GetTemplateResourceReq
import com.lorderen.lib.mvvmhelper.ext.HttpRequestDsl

internal class HomeViewModelQueryListContentTemplateResource(private val req: GetTemplateResourceReq, private val model: HomeViewModel) :
    Function1<HttpRequestDsl, Unit> {
    override fun invoke(httpRequestDsl: HttpRequestDsl) {
        httpRequestDsl.onRequest =
            {
                model.templateResResp.postValue(
                    CommonRepository.queryListContentTemplateResource(req).await()
                )
            }
        httpRequestDsl.loadingType = 0
    }
}
