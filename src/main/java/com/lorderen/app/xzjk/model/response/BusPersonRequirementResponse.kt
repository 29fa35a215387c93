/*
 * Holds one bus order record as plain strings: route ends and times, name, car picture URL, and
 * check and payment statuses.
 */
package com.lorderen.app.xzjk.model.response

data class BusPersonRequirementResponse(
    val carPicUrl: String,
    val checkStatus: String,
    val endLocation: String,
    val endTime: String,
    val id: String,
    val orderName: String,
    val payStatus: String,
    val startLocation: String,
    val startTime: String
)
