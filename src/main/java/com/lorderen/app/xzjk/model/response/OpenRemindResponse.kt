package com.lorderen.app.xzjk.model.response

/**
 * 创建一个服务提醒的提醒ID
 */
data class OpenRemindResponse(
    val remindId: String
)
