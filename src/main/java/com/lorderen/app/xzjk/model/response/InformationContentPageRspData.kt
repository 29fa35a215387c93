/*
 * Serializable page of information content records, with nullable current, size and total counts.
 */
package com.lorderen.app.xzjk.model.response

import java.io.Serializable

class InformationContentPageRspData :Serializable{
    var current: Int? = null
    var records: List<InformationContentRspData>? = null
    var size: Int? = null
    var total: Int? = null
}
