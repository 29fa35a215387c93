/*
 * Sets up an HttpRequestDsl whose request step calls HomeViewModel.loadListContentTemplate for the
 * given page code; invoke only assigns fields and runs nothing itself.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.lib.mvvmhelper.ext.HttpRequestDsl

internal class HomeViewModelQueryListContentTemplate(private val pageCode: String, private val model: HomeViewModel) :
    Function1<HttpRequestDsl, Unit> {
    override fun invoke(httpRequestDsl: HttpRequestDsl) {
        httpRequestDsl.onRequest =
            {
                model.loadListContentTemplate(pageCode)
            }
        httpRequestDsl.loadingType = 0
    }
}
