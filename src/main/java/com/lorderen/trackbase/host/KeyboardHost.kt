/*
 * Shows, hides and toggles the keyboard through the view's InputMethodManager. A null view or a
 * missing service makes each call do nothing.
 */
package com.lorderen.trackbase.host

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

interface KeyboardHost {
    fun showKeyboard(view: View?) {
        view ?: return
        inputMethodManager(view)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(view: View?) {
        view ?: return
        // The window token ties the hide to the view's window, so any view in that window works.
        inputMethodManager(view)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @Suppress("DEPRECATION")
    fun toggleSoftInput(view: View?) {
        view ?: return
        inputMethodManager(view)?.toggleSoftInput(0, 0)
    }

    private fun inputMethodManager(view: View): InputMethodManager? =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
