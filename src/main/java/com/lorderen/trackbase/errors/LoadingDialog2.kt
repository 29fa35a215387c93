package com.lorderen.trackbase.errors

/**
 * What a request's loading dialog shows and how it may be cancelled; isShow false asks to dismiss.
 */
data class LoadingDialog2(
    var loadingType: Int = 0,
    var title: String = "",
    var message: String = "",
    var isShow: Boolean = false,
    var onBackPressedCancel: Boolean = true,
    var touchOutsideCancel: Boolean = false,
)
