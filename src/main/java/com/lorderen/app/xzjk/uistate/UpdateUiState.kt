package com.lorderen.app.xzjk.uistate

/**
 * <p>
 *
 * @description 实体对象的状态
 *
 * @param isSuccess   是否成功
 * @param data        数据
 * @param errorMsg     错误信息
 */
data class UpdateUiState<T>(
    var isSuccess: Boolean = true,
    var data: T?= null,
    var errorMsg: String = ""
)
