/*
 * Request carrying a nullable list of id and typeId pairs.
 */
package com.lorderen.app.xzjk.model.request

class AddPreferenceReq {
    var list: List<AddPreferenceBean>? = null

    class AddPreferenceBean {
        var id: String? = null
        var typeId: String? = null
    }
}
