/*
 * Fields are collected with addEditText and setLastEditText and wired only when build runs. Each
 * field gets an IME action and an editor listener that points at the next field in the combined
 * list.
 */
package com.lorderen.trackbase.input

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Chains a form's fields on the keyboard: "next" on each field moves to the following one, and
 * "done" on the last one hides the keyboard.
 */
class EditTextChain private constructor(private val activity: Activity) {
    private val editTexts = ArrayList<EditText>()
    private var lastEditText: EditText? = null

    fun addEditText(editText: EditText): EditTextChain {
        editTexts.add(editText)
        return this
    }

    fun setLastEditText(editText: EditText): EditTextChain {
        lastEditText = editText
        return this
    }

    fun build() {
        // The last field always goes at the end, after every added field, whatever the call order.
        // With no fields, build does nothing.
        val all = editTexts + listOfNotNull(lastEditText)
        all.forEachIndexed { index, editText ->
            val next = all.getOrNull(index + 1)
            editText.imeOptions = if (next != null) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
            // This replaces any editor listener the field already had. If a field appears twice,
            // the later pass overwrites the settings from the earlier one.
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (next != null && actionId == EditorInfo.IME_ACTION_NEXT) {
                    next.requestFocus()
                    true
                } else if (next == null && actionId == EditorInfo.IME_ACTION_DONE) {
                    // Hides the keyboard for the whole activity, not just this field.
                    KeyboardUtils.hideSoftInput(activity)
                    true
                } else {
                    // Other actions, such as a keyboard sending SEARCH, return false and get the
                    // system's default handling.
                    false
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): EditTextChain = EditTextChain(activity)
    }
}
