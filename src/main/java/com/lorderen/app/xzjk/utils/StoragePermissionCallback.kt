/*
 * Handles the storage permission result and, only when all requested permissions are granted,
 * passes the stored view and dialog to ShareHelper.saveViewImage.
 */
package com.lorderen.app.xzjk.utils

import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.kongzue.dialogx.dialogs.CustomDialog

class StoragePermissionCallback(private val view: View, private val dialog: CustomDialog) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        if (allGranted) ShareHelper.saveViewImage(view, dialog)
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
    }

}
