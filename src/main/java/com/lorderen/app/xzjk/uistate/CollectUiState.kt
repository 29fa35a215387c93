package com.lorderen.app.xzjk.uistate

/**
 * 收藏状态
 * @param isSuccess     是否成功
 * @param collect       是否收藏
 * @param id            收藏的id
 * @param errorMsg      错误信息
 */
data class CollectUiState(
    var isSuccess: Boolean = true,
    var collect: Boolean = false,
    var id: Int = -1,
    var errorMsg: String = ""
)
