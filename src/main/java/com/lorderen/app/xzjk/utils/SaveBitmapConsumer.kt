/*
 * Receives the bitmap captured by ShareHelper.saveViewImage, saves it to the album as a JPEG
 * through ImageSaver using the top activity, shows a success toast, then closes the share dialog.
 */
package com.lorderen.app.xzjk.utils

import android.graphics.Bitmap
import io.reactivex.rxjava3.functions.Consumer
import com.lorderen.trackbase.helper.ImageSaver
import com.lorderen.trackbase.toast.ToastHelper
import com.blankj.utilcode.util.ActivityUtils
import com.kongzue.dialogx.dialogs.CustomDialog

class SaveBitmapConsumer(private val dialog: CustomDialog) : Consumer<Bitmap> {
    override fun accept(it: Bitmap) {
        ImageSaver.saveToAlbum(ActivityUtils.getTopActivity(), it, Bitmap.CompressFormat.JPEG, 80, true)
        ToastHelper.show("已保存到相册")
        dialog.dismiss()
    }
}
