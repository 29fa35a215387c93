/*
 * Holds booth resource and content template lists, both nullable and unset at first.
 */
package com.lorderen.app.xzjk.model.response

import com.lorderen.app.xzjk.model.data.ContentTemplateRspData

/**
 * 广告列表
 */
class QueryListContentTemplateResp {
    var boothResourceModels : List<BoothResourceRspData>? = null
    var contentTemplateModels : List<ContentTemplateRspData>?=null
}
