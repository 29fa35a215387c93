/*
 * Upload payload holding a nullable list of strings in its base64 field.
 */
package com.lorderen.app.xzjk.model.request

class UploadFileMuchReq {
    var base64: List<String>? = null
}
