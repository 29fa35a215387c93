/*
 * Persists the loginToMainAct flag through SpUtils; reading it before any write gives true.
 */
package com.lorderen.trackbase.helper

import com.lorderen.trackbase.util.SpUtils

object LoginStatus {
    fun isLoginToMainAct(): Boolean {
        return SpUtils.getInstance().getBoolean("loginToMainAct", true)
    }

    fun setLoginToMainAct(value: Boolean) {
        SpUtils.getInstance().put("loginToMainAct", value)
    }
}
