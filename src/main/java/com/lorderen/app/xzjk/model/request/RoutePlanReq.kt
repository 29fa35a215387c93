/*
 * Request body pairing a mutable index with a list of items, each holding a name and a type
 * string.
 */
package com.lorderen.app.xzjk.model.request

data class RoutePlanReq(
    var index: Int,
    val list: List<Item>
) {
    data class Item(var name: String, val type: String)
}
