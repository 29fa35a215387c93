/*
 * Serializable holder for one refund description string, which is null until set.
 */
package com.lorderen.app.xzjk.nfccard.models.api

import java.io.Serializable

class NfcTransactionRefund: Serializable {
    var refundsMsg: String? = null // 退款描述
}
