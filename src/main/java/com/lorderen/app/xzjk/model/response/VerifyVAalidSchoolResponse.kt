package com.lorderen.app.xzjk.model.response

/**
 * 验证学生绑定
 */
data class   VerifyVAalidSchoolResponse (
    val failureMessage: String?,
    val success: Boolean?
)
