/*
 * Sets up an HttpRequestDsl that sends a task-collect report for taskType through
 * CommonRepository; the awaited result is not kept.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.lib.mvvmhelper.ext.HttpRequestDsl

internal class HomeViewModelSendTaskCollect(private val taskType: String) :
    Function1<HttpRequestDsl, Unit> {
    override fun invoke(httpRequestDsl: HttpRequestDsl) {
        httpRequestDsl.onRequest =
            { CommonRepository.sendTaskCollect(taskType).await() }
        httpRequestDsl.loadingType = 0
    }
}
