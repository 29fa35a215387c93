/*
 * Mutable request whose only field is a nullable id, which stays null until the caller sets it.
 */
package com.lorderen.app.xzjk.model.request

class DeleteCampusBusChildReq {

    /**
     * 子项id
     */
    var id: String? = null
}
