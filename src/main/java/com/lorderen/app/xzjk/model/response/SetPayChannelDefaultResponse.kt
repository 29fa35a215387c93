/*
 * Pairs a nullable channel code with a nullable default-channel response.
 */
package com.lorderen.app.xzjk.model.response

/**
 * 默认支付通道反参
 **/
class SetPayChannelDefaultResponse {
    var payChannel: String? = null
    var payChannelDefaultResponse: PayChannelDefaultResponse? = null
}
