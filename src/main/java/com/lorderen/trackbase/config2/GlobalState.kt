package com.lorderen.trackbase.config2

object GlobalState {
    @JvmStatic
    var flag: Boolean = false

    var count: Int = 0
}
