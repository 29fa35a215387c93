/*
 * Immutable request carrying one nullable address label, the only value used to pick the address.
 */
package com.lorderen.app.xzjk.model.request

data class QueryHomeCompanyAddressReq(
    val addressLabel: String?
)
