package com.lorderen.trackbase.common

import com.lorderen.lib.mvvmhelper.net.exception.CustomCodeException
import java.io.IOException
import java.net.SocketTimeoutException
import rxhttp.wrapper.exception.ParseException

/**
 * The text a screen shows for a failed request: the server's own message for a refused request, a
 * plain network message when the request never got an answer.
 */
object ErrorUtils {
    @JvmStatic
    fun getMessage(throwable: Throwable?): String = when (throwable) {
        is CustomCodeException -> throwable.errMsg ?: ""
        is ParseException -> throwable.message ?: ""
        is SocketTimeoutException -> "网络连接超时，请稍后重试"
        is IOException -> "网络请求失败，稍后请重试！"
        else -> throwable?.message ?: ""
    }
}
