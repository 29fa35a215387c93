/*
 * Response model for a student's campus bus ride, with its QR code and status.
 */
package com.lorderen.app.xzjk.model.response

/**
 * lineName is the only nullable field; it defaults to "班次" when not given, but an explicit null
 * stays null.
 */
data class CampusBusRequirementResponse(
    val className: String,
    val id: String,
    val lineName: String? = "班次",
    val name: String,
    val qrStatus: String,
    val qrcode: String,
    val schoolName: String,
    val stationName: String,
    val travelSection: String,
    val photo: String,
    val lineId:String,
    val isExpired: Boolean
)
