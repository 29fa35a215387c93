/*
 * Carries a prize count, which must be given at construction.
 */
package com.lorderen.app.xzjk.model.response

data class PrizeCountResponse(var count: Int)
