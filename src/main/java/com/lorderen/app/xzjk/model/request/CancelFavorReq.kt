/*
 * Every field has a default, so a caller may pass any subset by name.
 */
package com.lorderen.app.xzjk.model.request

data class CancelFavorReq(
    val informationId: String? = "",
    val lineCode: String? = "",
    val lineDirectionType: Int? = 0,
    val stationCode: Int? = 0,
    val type: Int? = 0
)
