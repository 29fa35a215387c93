/*
 * Serializable mutable holder for a purchase reply's host date and time, mac2 and trade id, all
 * null by default.
 */
package com.lorderen.app.xzjk.nfccard.models.api

import java.io.Serializable

class NfcPurchaseInfoResult: Serializable {
    var hostDate: String? = null
    var hostTime: String? = null
    var mac2: String? = null
    var tradeId: String? = null
}
