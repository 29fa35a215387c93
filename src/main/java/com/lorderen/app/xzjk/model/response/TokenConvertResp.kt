/*
 * Holds a nullable cereToken that starts as null; as a plain class, equality is by reference.
 */
package com.lorderen.app.xzjk.model.response

class TokenConvertResp {
    var cereToken: String? = null
}
