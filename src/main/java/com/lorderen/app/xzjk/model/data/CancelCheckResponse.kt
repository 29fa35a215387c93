/*
 * Holds a cancelable flag, false by default, plus four required non-null strings.
 */
package com.lorderen.app.xzjk.model.data

class CancelCheckResponse(
    var cancelable: Boolean = false,
    var description: String, var icon: String, var name: String, var url: String

)
