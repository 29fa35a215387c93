/*
 * Holds an enterprise's pay channel signing state; every field is a mutable String, isDefault
 * included.
 */
package com.lorderen.app.xzjk.model.response

data class ChannelSignDetailResponse(
    // 企业编号
    var enterpriseId: String,
    // 企业名称
    var enterpriseName: String,
    var isDefault: String,
    var payChannelSignStatus: String,
    var unsignedApplyStatus: String
)
