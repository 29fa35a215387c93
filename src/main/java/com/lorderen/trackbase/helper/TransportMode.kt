/*
 * Holds a primary and a secondary transport mode as process-wide mutable state, both starting as
 * BUS_MODE; the string setters accept any value.
 */
package com.lorderen.trackbase.helper

object TransportMode {

    const val BUS_MODE = "BUS"
    const val METRO_MODE = "METRO"

    private var primaryMode: String = BUS_MODE
    private var secondaryMode: String = BUS_MODE

    fun getPrimaryMode(): String {
        return primaryMode
    }

    fun getSecondaryMode(): String {
        return secondaryMode
    }

    fun setPrimaryMode(mode: String) {
        primaryMode = mode
    }

    fun setSecondaryMode(mode: String) {
        secondaryMode = mode
    }

    /**
     * Index 0 selects BUS_MODE and 1 selects METRO_MODE; any other index leaves the current mode
     * unchanged.
     */
    fun setPrimaryModeByIndex(index: Int = 0) {
        when (index) {
            0 -> primaryMode = BUS_MODE
            1 -> primaryMode = METRO_MODE
        }
    }

    fun setSecondaryModeByIndex(index: Int = 0) {
        when (index) {
            0 -> secondaryMode = BUS_MODE
            1 -> secondaryMode = METRO_MODE
        }
    }
}
