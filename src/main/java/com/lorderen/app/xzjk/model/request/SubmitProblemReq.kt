/*
 * Problem-report payload whose detail, images and main class all start null until assigned.
 */
package com.lorderen.app.xzjk.model.request

class SubmitProblemReq {
    var detail: String? = null
    var img: List<String>? = null
    var mainClass: String? = null
}
