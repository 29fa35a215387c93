/*
 * Two mutable text fields, both null until set.
 */
package com.lorderen.app.xzjk.model.response

/**
 * The pay channel (and, for enterprise or bank-card channels, its enterprise or card id) that is
 * now the default.
 */
class PayChannelDefaultResponse {
    var payChannel: String? = null
    var enterpriseId: String? = null
}
