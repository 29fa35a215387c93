package com.lorderen.trackbase.debugkit

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.lorderen.app.xzjk.R
import com.lorderen.trackbase.debugmenu.MenuEntry
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DrawableResolver
import com.lorderen.trackbase.util.StringResUtils

/**
 * The debug tool's menu: entries that the app adds at start. While the app is debuggable, every
 * screen carries a button that opens the menu; tapping an entry runs its onClick, and the menu
 * closes unless onClick returns true.
 */
class DebugKit private constructor() : Utils.ActivityLifecycleCallbacks() {
    private val menuItems = mutableListOf<MenuEntry>()

    fun addMenuItem(entry: MenuEntry) {
        // The first entry puts the menu's button on the screens from now on.
        if (menuItems.isEmpty()) {
            ActivityUtils.addActivityLifecycleCallbacks(this)
        }
        menuItems.add(entry)
    }

    fun getMenuItems(): List<MenuEntry> = menuItems

    override fun onActivityResumed(activity: Activity) {
        if (!AppUtils.isAppDebug()) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        if (content.findViewWithTag<View>(this) != null) return
        val dp = activity.resources.displayMetrics.density
        val button = TextView(activity).apply {
            tag = this@DebugKit
            text = StringResUtils.getString(R.string.debugkit_menu)
            setTextColor(Color.WHITE)
            setPadding((12 * dp).toInt(), (8 * dp).toInt(), (12 * dp).toInt(), (8 * dp).toInt())
            background = GradientDrawable().apply {
                cornerRadius = 16 * dp
                setColor(ColorResolver.getColor(R.color.theme_color))
            }
            setOnClickListener { showMenu(activity) }
        }
        content.addView(button, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    private fun showMenu(activity: Activity) {
        val dp = activity.resources.displayMetrics.density
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val menu = AlertDialog.Builder(activity).setView(list).create()
        for (entry in menuItems) {
            list.addView(TextView(activity).apply {
                text = entry.name
                textSize = 16f
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = (12 * dp).toInt()
                setPadding((20 * dp).toInt(), (12 * dp).toInt(), (20 * dp).toInt(), (12 * dp).toInt())
                val icon = DrawableResolver.getDrawable(entry.icon)
                icon.setBounds(0, 0, (32 * dp).toInt(), (32 * dp).toInt())
                setCompoundDrawables(icon, null, null, null)
                setOnClickListener {
                    if (!entry.onClick()) menu.dismiss()
                }
            })
        }
        menu.show()
    }

    companion object {
        private val instance = DebugKit()

        @JvmStatic
        fun getInstance(): DebugKit = instance
    }
}
