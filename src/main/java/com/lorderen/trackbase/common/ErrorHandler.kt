package com.lorderen.trackbase.common

import com.lorderen.trackbase.toast.ToastHelper

/**
 * Tells the user about a failed background request: its message is shown as a toast. An empty
 * message shows nothing.
 */
object ErrorHandler {
    @JvmStatic
    fun handle(message: String?) {
        if (!message.isNullOrEmpty()) {
            ToastHelper.show(message)
        }
    }
}
