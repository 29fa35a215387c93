/*
 * Holds one bus rental entry's type, thumbnail, check status and times, all as non-null strings.
 */
package com.lorderen.app.xzjk.model.response

data class BusRentalResponse(
    val checkStatus: String,
    val createTime: String,
    val endTime: String,
    val id: String,
    val startTime: String,
    val thumbnail: String,
    val typeName: String
)
