/*
 * Runs a network request, built with a small DSL, inside viewModelScope and reports its progress
 * through BaseViewModel.loadingChange. rxHttpRequest posts a show state, runs the body and posts a
 * hide state on success. On failure it either hands the error to onError or posts a
 * LoadStatusEntity, which observeLoading passes to the page.
 */
package com.lorderen.lib.mvvmhelper.ext

import androidx.lifecycle.viewModelScope
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.net.exception.CustomCodeException
import com.lorderen.trackbase.errors.DefaultErrorCode
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.errors.LoadingDialog2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rxhttp.wrapper.exception.ParseException

/**
 * 一次网络请求的配置
 */
class HttpRequestDsl {
    /** 请求体，在 ViewModel 的协程里执行 */
    var onRequest: suspend CoroutineScope.() -> Unit = {}

    /** 请求失败的处理；设置后替代默认处理（关闭加载、交给页面的 onRequestError），加载框需自己关闭 */
    var onError: ((Throwable) -> Unit)? = null

    /** 0 不显示加载，1 加载框，2 加载中页面，3 自定义加载 */
    var loadingType = 0

    /** 加载框的提示文字 */
    var loadingMessage = "请求网络中..."

    /** 请求标识，失败时放在 LoadStatusEntity.requestCode 里，页面据此区分是哪个请求 */
    var requestCode = ""

    /** 是否是列表的刷新（第一页）请求 */
    var isRefreshRequest = false
}

/**
 * 在 viewModelScope 里执行请求：按 loadingType 显示和关闭加载，失败时交给 onError，
 * 没有 onError 时把 LoadStatusEntity 交给页面
 */
fun BaseViewModel.rxHttpRequest(requestDsl: HttpRequestDsl.() -> Unit) {
    val dsl = HttpRequestDsl().apply(requestDsl)
    // viewModelScope runs on the main thread, which assigning MutableLiveData.value requires, and
    // it cancels the request when the ViewModel is cleared.
    viewModelScope.launch {
        if (dsl.loadingType != 0) {
            loadingChange.loading.value = LoadingDialog2(dsl.loadingType, message = dsl.loadingMessage, isShow = true)
        }
        try {
            dsl.onRequest(this)
            if (dsl.loadingType != 0) {
                loadingChange.loading.value = LoadingDialog2(dsl.loadingType, isShow = false)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val onError = dsl.onError
            if (onError != null) {
                onError(e)
                return@launch
            }
            // A type-2 loading page is left in place because observeLoading replaces it with the
            // error page.
            if (dsl.loadingType != 0 && dsl.loadingType != 2) {
                loadingChange.loading.value = LoadingDialog2(dsl.loadingType, isShow = false)
            }
            // Server and parse errors carry their own code; any other exception, or a null code,
            // falls back to DefaultErrorCode.defaultCode.
            val code = when (e) {
                is CustomCodeException -> e.errCode
                is ParseException -> e.errorCode
                else -> null
            } ?: DefaultErrorCode.defaultCode
            loadingChange.showError.value = LoadStatusEntity(
                dsl.requestCode, e, code, e.message ?: "", dsl.isRefreshRequest, dsl.loadingType
            )
        }
    }
}
