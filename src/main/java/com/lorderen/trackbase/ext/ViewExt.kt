/*
 * Toggles a view between shown and taking no layout space.
 */
package com.lorderen.trackbase.ext

import android.view.View

/**
 * VISIBLE when [visible], else GONE.
 */
fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
