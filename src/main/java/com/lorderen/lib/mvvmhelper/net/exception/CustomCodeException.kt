package com.lorderen.lib.mvvmhelper.net.exception

/**
 * 服务端返回的业务错误：错误码与提示消息
 */
class CustomCodeException(val errCode: String?, val errMsg: String?) : RuntimeException(errMsg)
