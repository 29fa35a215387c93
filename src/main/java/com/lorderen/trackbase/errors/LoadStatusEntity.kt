/*
 * Carries a request code, its exception, error code and message, plus refresh, loading type and
 * extra data.
 */
package com.lorderen.trackbase.errors

data class LoadStatusEntity(
    var requestCode: String,
    var throwable: Throwable,  //原始的异常
    var errorCode: String, //错误码
    var errorMessage: String, //异常的提示消息
    var isRefresh: Boolean = false,
    var loadingType: Int = 0,
    var intentData: Any? = null,
)
