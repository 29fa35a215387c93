/*
 * Carries a success flag and a position, defaulting to false and zero.
 */
package com.lorderen.app.xzjk.model.response

data class CommonFavorResultResp(
    var success: Boolean = false,
    var position: Int = 0,
)
