/*
 * Holds one MutableResult<Boolean>; every read of RESULT returns that same instance.
 */
package com.lorderen.trackbase.ui

import com.kunminx.architecture.domain.message.MutableResult

object BooleanResultHolder {
    private val result = MutableResult<Boolean>()

    val RESULT: MutableResult<Boolean>
        get() = result
}
