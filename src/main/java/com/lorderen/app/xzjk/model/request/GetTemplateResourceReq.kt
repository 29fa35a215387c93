/*
 * Request selecting resources by page, tab and template codes, which all start null, with limit
 * starting at 0 until it is set.
 */
package com.lorderen.app.xzjk.model.request

class GetTemplateResourceReq {

    // 页面唯一标识
    var pageCode: String? = null

    // 分栏唯一标识
    var tabCode: String? = null

    // 页面模板唯一标识
    var templateCode: String? = null

    // 显示条数
    var limit: Int = 0
}
