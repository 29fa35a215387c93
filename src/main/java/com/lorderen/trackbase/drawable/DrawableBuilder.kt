package com.lorderen.trackbase.drawable

import android.graphics.drawable.GradientDrawable

/** A solid rounded shape, set up by chained calls and used directly as the Drawable. */
class DrawableBuilder : GradientDrawable() {
    fun color(color: Int): DrawableBuilder = apply { setColor(color) }

    fun radius(radius: Float): DrawableBuilder = apply { cornerRadius = radius }
}
