/*
 * Shows a centered popup with a QR image built from the qrCode string, a close icon and a save
 * button. The content is converted by QrContentUtils, encoded by ContentCodec and drawn as 400 by
 * 400 image bytes by QrCodeHelper. onCreate shows those bytes through Glide, and the save button
 * builds the same bytes again and passes them to SaveQrcodeCallback after asking for storage
 * permissions through XXPermissions.
 */
package com.lorderen.app.xzjk.widget.view

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.lorderen.app.xzjk.R
import com.lorderen.trackbase.codec.ContentCodec
import com.bumptech.glide.Glide
import com.lorderen.trackbase.permission.PermissionDialogInterceptor
import com.lorderen.trackbase.qrcode.QrCodeHelper
import com.lorderen.trackbase.util.QrContentUtils
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.core.CenterPopupView

class QrCodePopup(context: Context) : CenterPopupView(context) {

    /**
     * Set this before the popup is created: onCreate reads it once to draw the image, while the
     * save click reads it again at click time, so a later change is saved but not shown.
     */
    var qrCode = ""

    constructor(context: Context, qrCode: String): this(context) {
        this.qrCode = qrCode
    }

    /**
     * Builds the bytes the same way as showQrCodeFromImage instead of reusing the shown image, and
     * makes the permission request on the top activity rather than on this popup's context.
     */
    private fun saveQrcode(content: String){
        val qrCode = ContentCodec.encode(QrContentUtils.convert(content))
        val encodedBytes = QrCodeHelper.createQrCode(qrCode, 400, 400, null)
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Permission.READ_EXTERNAL_STORAGE)
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        XXPermissions.with(ActivityUtils.getTopActivity())
            .permission(permissions)
            .interceptor(PermissionDialogInterceptor())
            .request(SaveQrcodeCallback(encodedBytes!!))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wigdet_qrcode
    }

    override fun onCreate() {
        super.onCreate()
        val iv_qrcode = findViewById<ImageView>(R.id.iv_qrcode)
        val iv_close = findViewById<AppCompatImageView>(R.id.iv_close)
        iv_close.setOnClickListener {
            smartDismiss()
        }

        showQrCodeFromImage(context, qrCode, iv_qrcode)

        findViewById<Button>(R.id.btn_save).setOnClickListener {
            saveQrcode(qrCode)
        }
    }

    fun showQrCodeFromImage(context: Context, content: String, image: ImageView) {
        val qrCode = ContentCodec.encode(QrContentUtils.convert(content))
        val encodedBytes = QrCodeHelper.createQrCode(qrCode, 400, 400, null)
        Glide.with(context).load(encodedBytes).into(image)
    }
}
