/*
 * Pairs a payment channel code with its sign status; both are non-null.
 */
package com.lorderen.app.xzjk.model.response

class PayChannelStateResponse (
        var payChannelSignStatus:String,
        var payChannel:String
)
