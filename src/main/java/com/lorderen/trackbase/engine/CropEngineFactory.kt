package com.lorderen.trackbase.engine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import java.io.IOException

/**
 * PictureSelector's crop step. The cropping screen it usually opens (uCrop) isn't served, so this
 * cuts the centre square of the picked image, writes it to the destination, and answers the picker
 * as that screen would.
 */
object CropEngineFactory {
    @JvmStatic
    fun create(): CropFileEngine = CenterSquareCropEngine

    private object CenterSquareCropEngine : CropFileEngine {
        @Suppress("DEPRECATION")
        override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) {
            val resolver = fragment.requireContext().contentResolver
            val result = Intent()
            try {
                val source = resolver.openInputStream(srcUri).use { BitmapFactory.decodeStream(it) }
                    ?: throw IOException("unreadable image: $srcUri")
                val side = minOf(source.width, source.height)
                val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
                resolver.openOutputStream(destinationUri).use { out ->
                    if (out == null || !square.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw IOException("cannot write $destinationUri")
                }
                result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side)
                    .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side)
                    .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f)
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, result)
            } catch (e: IOException) {
                result.putExtra(Crop.EXTRA_ERROR, e)
                fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, result)
            }
        }
    }
}
