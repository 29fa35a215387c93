/*
 * Resolves resources by id through the global application context, so callers need no Context;
 * values come from the application, not from an activity's theme.
 */
package com.lorderen.lib.mvvmhelper.ext

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.lorderen.lib.mvvmhelper.base.appContext

fun getColorExt(@ColorRes id: Int): Int = ContextCompat.getColor(appContext, id)

fun getStringExt(@StringRes id: Int): String = appContext.getString(id)

fun getDimen(@DimenRes id: Int): Float = appContext.resources.getDimension(id)

/**
 * Rounds to whole pixels, where getDimen returns the raw float.
 */
fun getDimenPixelSize(@DimenRes id: Int): Int = appContext.resources.getDimensionPixelSize(id)

fun loadDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)
