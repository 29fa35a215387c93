/*
 * Stores one boolean in the default SPUtils preferences. A read before any write returns true.
 */
package com.lorderen.app.xzjk.utils

import com.blankj.utilcode.util.SPUtils

object LoginUtils {

    private const val IS_LOGIN_TO_MAIN_TAB = "loginToMainAct"

    fun shouldLoginToMain() : Boolean {
        return SPUtils.getInstance().getBoolean(IS_LOGIN_TO_MAIN_TAB, true)
    }

    fun setLoginToMain(loginToMain: Boolean) {
        SPUtils.getInstance().put(IS_LOGIN_TO_MAIN_TAB, loginToMain)
    }


}
