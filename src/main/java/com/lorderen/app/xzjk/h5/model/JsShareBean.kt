package com.lorderen.app.xzjk.h5.model

/**
 * H5 分享参数
 */

data class JsShareBean(
    var title: String,
    var thumb: String,
    var desc: String,
    var link: String,
)
