/*
 * Passes the string through StringConverter.convert and hands the result to a.O0.
 */
package com.lorderen.trackbase.ui

import com.lorderen.trackbase.util.StringConverter
import com.blankj.utilcode.util.a

fun String.showToast() {
    a.O0(StringConverter.convert(this))
}
