/*
 * Wraps a single non-null success flag that has no default value.
 */
package com.lorderen.app.xzjk.model.response

data class CommonResultResp (
    var success: Boolean,
)
