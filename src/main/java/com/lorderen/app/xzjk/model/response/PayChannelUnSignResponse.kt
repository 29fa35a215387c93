package com.lorderen.app.xzjk.model.response

/**
 * 支付通道解约结果
 **/
class PayChannelUnSignResponse(
    var payChannelStatus:String?=null)
