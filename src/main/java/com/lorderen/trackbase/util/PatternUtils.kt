/*
 * Checks the regex against the whole input, compiling the pattern again on every call.
 */
package com.lorderen.trackbase.util

import java.util.regex.Pattern

object PatternUtils {
    /** Whether the whole input matches the regular expression. */
    fun matches(regex: String, input: CharSequence): Boolean {
        return Pattern.matches(regex, input)
    }
}
