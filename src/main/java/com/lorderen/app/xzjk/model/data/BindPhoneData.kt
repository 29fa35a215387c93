/*
 * Holds a success flag, false by default, and a nullable auth token.
 */
package com.lorderen.app.xzjk.model.data

data class BindPhoneData(
    var success: Boolean = false, var authToken: String?
)
