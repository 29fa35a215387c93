/*
 * Loads a drawable resource with the application context; a null result throws
 * NullPointerException.
 */
package com.lorderen.trackbase.util

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

object DrawableResolver {
    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable = ContextCompat.getDrawable(Utils.getApp(), resId)!!
}
