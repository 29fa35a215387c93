package com.lorderen.trackbase.debugkit

import com.lorderen.trackbase.debugmenu.MenuEntry

/**
 * The debug tool's menu: entries that the app adds at start.
 */
class DebugKit private constructor() {
    private val menuItems = mutableListOf<MenuEntry>()

    fun addMenuItem(entry: MenuEntry) {
        menuItems.add(entry)
    }

    fun getMenuItems(): List<MenuEntry> = menuItems

    companion object {
        private val instance = DebugKit()

        @JvmStatic
        fun getInstance(): DebugKit = instance
    }
}
