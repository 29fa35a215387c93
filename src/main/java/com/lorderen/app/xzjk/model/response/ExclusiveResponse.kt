/*
 * Pairs an ecology's code and name with a resource list that may be null.
 */
package com.lorderen.app.xzjk.model.response

data class ExclusiveResponse(
    val ecologyCode: String,
    val ecologyName: String,
    val ecologyResources: List<EcologyResource>?
)
