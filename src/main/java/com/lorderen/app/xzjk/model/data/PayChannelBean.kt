/*
 * Channel type, Int icon, title and open flag; code and msg start null.
 */
package com.lorderen.app.xzjk.model.data

class PayChannelBean(var type: Int,var icon: Int,var title: String,var isOpen: Boolean) {
    var code: String?=null
    var msg: String?=null
}
