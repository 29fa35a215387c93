/*
 * Shows the message of an error raised in an Rx stream as a toast.
 */
package com.lorderen.app.xzjk.utils

import io.reactivex.rxjava3.functions.Consumer
import com.lorderen.trackbase.toast.ToastHelper

object ShowErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it?.run { ToastHelper.show(it.message) }
    }
}
