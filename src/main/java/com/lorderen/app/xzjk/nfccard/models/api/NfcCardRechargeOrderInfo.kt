/*
 * Serializable mutable record of a recharge order whose three fields stay null until assigned.
 */
package com.lorderen.app.xzjk.nfccard.models.api

import java.io.Serializable

class NfcCardRechargeOrderInfo: Serializable {
    var orderId: String? = null // 订单id
    var orderSign: String? = null // 订单签名
    var thirdOrderNo: String? = null // 服务商订单id
}
