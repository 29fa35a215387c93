/*
 * Serializable snapshot of a card's UID, number, type and balance; doubleBalance divides balance
 * by 100.
 */
package com.lorderen.app.xzjk.nfccard.models.card

import java.io.Serializable

class CardInfo : Serializable {
    var UID: String? = null
    var no: String? = null
    var type: String? = null
    var balance: Int = 0

    fun doubleBalance(): Double? {
        return balance / 100.00
    }
}
