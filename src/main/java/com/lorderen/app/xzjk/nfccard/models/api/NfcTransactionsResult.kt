/*
 * Serializable list of transactions with a total count, where rows may be null.
 */
package com.lorderen.app.xzjk.nfccard.models.api

import java.io.Serializable
import java.util.ArrayList

class NfcTransactionsResult: Serializable {
    var rows: ArrayList<NfcTransaction>? = null
    var total: Int = 0
}
