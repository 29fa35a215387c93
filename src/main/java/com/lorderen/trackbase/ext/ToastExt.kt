/*
 * Top-level shortcut that passes a message straight to ToastHelper.show.
 */
package com.lorderen.trackbase.ext

import com.lorderen.trackbase.toast.ToastHelper

fun showToast(message: CharSequence?) = ToastHelper.show(message)
