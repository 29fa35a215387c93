/*
 * Title, message, status and an Int icon, plus a mutable isClose flag starting false.
 */
package com.lorderen.app.xzjk.model.data

class CloseServiceBean(
    var title: String,
    var msg: String,
    var status: String,
    var icon: Int
) {
    var isClose: Boolean = false
}
