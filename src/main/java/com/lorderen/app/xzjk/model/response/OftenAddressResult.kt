/*
 * Pairs a display label with an optional list of addresses, both null until set.
 */
package com.lorderen.app.xzjk.model.response

/**
 * 常驻地址请求返回数据
 */
class OftenAddressResult {

    var addressLabel:String?=null///地址展示文本

    var data:List<OftenAddressResponse>?=null
}
