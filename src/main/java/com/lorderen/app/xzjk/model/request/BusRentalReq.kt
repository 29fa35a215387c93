/*
 * Paging request that defaults to pageNum 0 and pageSize 10.
 */
package com.lorderen.app.xzjk.model.request

class BusRentalReq {
    var pageNum: Int? = 0
    var pageSize: Int? = 10
}
