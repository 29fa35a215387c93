/*
 * Holds a process-wide flag and main tab index, starting at false and 0.
 */
package com.lorderen.trackbase.config2

object GlobalState {
    @JvmStatic
    var flag: Boolean = false

    var mainTabPosition: Int = 0
}
