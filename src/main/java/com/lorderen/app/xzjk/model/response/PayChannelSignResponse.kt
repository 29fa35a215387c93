package com.lorderen.app.xzjk.model.response

/**
 * 支付通道签约结果
 */
class PayChannelSignResponse(
    var payChannel:String?=null,//支付通道
    var signResult:String?=null, //签约结果
)
