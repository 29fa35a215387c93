/*
 * Mutable share content; its custom toString labels the fields with the JsShareBean prefix.
 */
package com.lorderen.trackbase.share

data class ShareInfo(var title: String, var thumb: String, var desc: String, var link: String) {

    override fun toString(): String {
        return "JsShareBean(title=$title, thumb=$thumb, desc=$desc, link=$link)"
    }
}
