package com.lorderen.trackbase.debugmenu

/**
 * One entry of the debug menu: its icon, its label, and what a click does (true when the click is
 * consumed and the menu stays open).
 */
interface MenuEntry {
    val icon: Int
    val name: String
    fun onClick(): Boolean
}
