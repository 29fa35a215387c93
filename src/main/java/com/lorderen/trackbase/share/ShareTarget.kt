/*
 * Describes one share option: icon, label and an optional Platform.
 */
package com.lorderen.trackbase.share

import android.graphics.drawable.Drawable
import com.lorderen.lib.umeng.Platform

class ShareTarget(val shareIcon: Drawable, val shareName: String, val platform: Platform?)
