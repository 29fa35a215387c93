/*
 * Pairs a name with a url string in a mutable data class.
 */
package com.lorderen.app.xzjk.model.response

data class TagsResponse(
    var name: String,
    var url: String
)
