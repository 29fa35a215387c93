/*
 * Always gives 0, the int a screen state starts from.
 */
package com.lorderen.trackbase.util

/** The value a screen's state field holds before any state is shown. */
object DefaultValues {
    @JvmStatic
    fun defaultInt(): Int = 0
}
