/*
 * Writes a bitmap into the shared MediaStore image collection. It derives the file type from the
 * compress format and inserts a row with a name and MIME type. It then streams the compressed
 * bytes into that row's Uri and can recycle the bitmap afterwards.
 */
package com.lorderen.trackbase.helper

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

/** Saves a picture into the phone's album (the shared image store, DCIM/<app package> from Android 10). */
object ImageSaver {

    /** Writes [bitmap] in [format] at [quality]; answers the new picture's Uri. */
    @JvmStatic
    fun saveToAlbum(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int, recycle: Boolean): Uri {
        // WEBP and any other format not listed fall to "webp", so the file name and the MIME type
        // always agree.
        val type = when (format) {
            Bitmap.CompressFormat.JPEG -> "jpeg"
            Bitmap.CompressFormat.PNG -> "png"
            else -> "webp"
        }
        val values = ContentValues().apply {
            // The name is the current time in milliseconds plus the type, for example <millis>.png
            // for a PNG.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${System.currentTimeMillis()}.$type")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/$type")
            // Before Android 10 no relative path is set, so MediaStore chooses where the picture
            // goes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + context.packageName)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("图片保存失败")
        // The use block closes the stream even when compress throws.
        resolver.openOutputStream(uri)!!.use { bitmap.compress(format, quality, it) }
        // The bitmap is recycled only on request, and only once; the caller must not draw it after
        // passing recycle = true.
        if (recycle && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        return uri
    }
}
