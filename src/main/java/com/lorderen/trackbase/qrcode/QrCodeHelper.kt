/*
 * Draws text as a square QR bitmap with an optional logo and returns it as PNG bytes, or null when
 * no bitmap is drawn.
 */
package com.lorderen.trackbase.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.lorderen.trackbase.codec.ContentCodec
import com.lorderen.trackbase.helper.QrCodeUtils
import java.io.ByteArrayOutputStream

/** A ride code's QR as PNG bytes, drawn by QrCodeUtils (zxing) from ContentCodec text. */
object QrCodeHelper {
    @JvmStatic
    fun createQrCode(content: String, width: Int, height: Int, logo: Bitmap?): ByteArray? {
        // The side is the smaller of width and height, so 300 by 200 gives a 200 px square.
        val bitmap = QrCodeUtils.encodeQrCode(
            content, minOf(width, height), ContentCodec.CHARSET, "H", "0",
            Color.BLACK, Color.WHITE, null, logo, 0.2f
        ) ?: return null
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }
}
