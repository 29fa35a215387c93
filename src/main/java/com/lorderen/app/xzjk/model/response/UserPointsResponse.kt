package com.lorderen.app.xzjk.model.response

/**
 * 用户积分信息实体
 */
data class UserPointsResponse(
    val accountId: String,      // 账户ID
    val pointsCount: Int,        // 用户积分
    val level: Int               // 用户等级
)
