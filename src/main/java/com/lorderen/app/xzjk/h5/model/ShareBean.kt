/*
 * Holds one share choice: its icon, display name and an optional Platform.
 */
package com.lorderen.app.xzjk.h5.model

import android.graphics.drawable.Drawable
import com.lorderen.lib.umeng.Platform

class ShareBean(val shareIcon: Drawable, val shareName: String, val platform: Platform?)
