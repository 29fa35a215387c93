/*
 * Carries one saved address with its place names, coordinates, distance and labels; every field is
 * nullable, so a reply may leave any of them out.
 */
package com.lorderen.app.xzjk.model.response

data class OftenAddressResponse(
    val address: String?,
    val addressLabel: String?,
    val city: String?,
    val createBy: String?,
    val createTime: String?,
    val distance: Int?,
    val district: String?,
    val id: String?,
    val lat:Double?,
    val lon: Double?,
    val name: String?,
    val province: String?,
    val type: String?,
    val typeCode: String?,
    val uid: String?
)
