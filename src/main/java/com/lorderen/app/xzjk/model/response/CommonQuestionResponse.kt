package com.lorderen.app.xzjk.model.response

/**
 * 常见问题
 *
 */
data class CommonQuestionResponse(
    var  title: String
)
