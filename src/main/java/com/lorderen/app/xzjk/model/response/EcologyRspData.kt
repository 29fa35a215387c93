/*
 * Mutable holder for an ecology entry; every field defaults to null.
 */
package com.lorderen.app.xzjk.model.response

class EcologyRspData {
    var icon: String? = null

    var name: String? = null

    var pagePath: String? = null

    var pageCode: String? = null
}
