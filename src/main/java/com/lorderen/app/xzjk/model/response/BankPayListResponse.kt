package com.lorderen.app.xzjk.model.response

/**
 * A bound bank card as a pay channel. enterpriseId identifies the card to the channel calls,
 * cardNo is encrypted, and isDefault and payChannelSignStatus are compared as text.
 */
data class BankPayListResponse(
    var enterpriseId: String,
    var bankName: String,
    var bankIcon: String,
    var cardNo: String,
    var payChannelSignStatus: String,
    var isDefault: String,
)
