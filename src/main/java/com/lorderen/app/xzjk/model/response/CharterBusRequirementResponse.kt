/*
 * One charter bus requirement; every field, even seat count and status, is a non-null String.
 */
package com.lorderen.app.xzjk.model.response

data class CharterBusRequirementResponse(
    val carPicUrl: String,
    val carType: String,
    val compName: String,
    val endDuration: String,
    val id: String,
    val seatNum: String,
    val startDuration: String,
    val status: String
)
