/*
 * Two lookaheads require a letter and a digit, so "abc123" passes and "abcdef" fails.
 */
package com.lorderen.trackbase.helper

/**
 * The account password rule (R.string.login_register_wrong_pwd_tip): 6 to 20 characters with at
 * least one letter and one digit.
 */
object PasswordValidator {
    private val RULE = Regex("^(?=.*[A-Za-z])(?=.*\\d).{6,20}$")

    @JvmStatic
    fun isValid(password: String?): Boolean = password != null && RULE.matches(password)
}
