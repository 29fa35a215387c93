/*
 * Handles the result of QrCodePopup's storage permission request. When all requested permissions
 * are granted, it decodes the held bytes to a bitmap, saves it to the album as PNG and shows a
 * short toast.
 */
package com.lorderen.app.xzjk.widget.view

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback

class SaveQrcodeCallback(private val bytes: ByteArray): OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant saves nothing and shows no toast.
        if (all) {
            val imags = ImageUtils.bytes2Bitmap(bytes)
            ImageUtils.save2Album(imags,
                Bitmap.CompressFormat.PNG,
                80,
                true
            )
            ToastUtils.showShort("保存成功")
        }
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
    }
}
