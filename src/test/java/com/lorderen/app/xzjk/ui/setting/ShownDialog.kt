/*
 * Finds the DialogX message dialog currently running and presses its buttons, running the main
 * looper around each step so queued showing and click work finish before the caller asserts.
 * titled must be called first, and its result handed to ok or cancel.
 */
package com.lorderen.app.xzjk.ui.setting

import android.os.Looper
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** The DialogX message dialog now on screen, pressed the way a user presses it. */
object ShownDialog {
    /**
     * Idles first so a dialog posted to the main thread is showing, then takes the last
     * MessageDialog in DialogX's running list; throws if none is running, and fails when the title
     * differs, including when it is null.
     */
    fun titled(title: String): MessageDialog {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().last()
        assertEquals(title, dialog.title?.toString())
        return dialog
    }

    fun ok(dialog: MessageDialog) = press { dialog.dialogImpl.btnSelectPositive.performClick() }

    fun cancel(dialog: MessageDialog) = press { dialog.dialogImpl.btnSelectNegative.performClick() }

    /**
     * The looper is idled after the click so the dismissal and whatever the button starts have run
     * by the time this returns.
     */
    private fun press(click: () -> Unit) {
        click()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
