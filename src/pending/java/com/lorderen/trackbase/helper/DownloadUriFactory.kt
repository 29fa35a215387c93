/*
 * Supplies the destination Uri for an RxHttp download with a given file name and relative
 * directory, which defaults to Downloads. On Android Q and later it uses MediaStore Downloads and
 * reuses an existing entry found by MediaStoreUtils.queryUri before inserting a new one. On older
 * versions it builds a file Uri under external storage.
 */
package com.lorderen.trackbase.helper

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import com.lorderen.trackbase.storage.MediaStoreUtils
import java.io.File
import java.util.Objects
import okhttp3.Response
import rxhttp.wrapper.callback.UriFactory

class DownloadUriFactory @JvmOverloads constructor(
    context: Context,
    private val filename: String,
    private val relativePath: String = Environment.DIRECTORY_DOWNLOADS
) : UriFactory(context) {

    override fun insert(response: Response): Uri {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Reusing a matching entry avoids inserting a second record for the same name and
            // path.
            val uri = MediaStoreUtils.queryUri(getContentUri(), context, filename, relativePath)
            uri?.let { return uri }

            val values = ContentValues().apply {
                put(MediaStore.Downloads.RELATIVE_PATH, relativePath)
                put(MediaStore.Downloads.DISPLAY_NAME, filename)
                put(MediaStore.Downloads.MIME_TYPE, response.body?.contentType().toString())
            }

            // requireNonNull throws a NullPointerException with this message when the resolver
            // insert returns null.
            return Objects.requireNonNull(
                context.contentResolver.insert(getContentUri(), values),
                "Uri insert failed. Try changing filename"
            )
        } else {
            val filePath = "${Environment.getExternalStorageDirectory()}/$relativePath/$filename"
            return Uri.fromFile(File(filePath))
        }
    }


    /**
     * On Q and later this returns null when no entry matches; below Q it always returns a file
     * Uri, whether or not the file exists.
     */
    override fun query(): Uri? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return MediaStoreUtils.queryUri(getContentUri(), context, filename, relativePath)
        } else {
            val filePath = "${Environment.getExternalStorageDirectory()}/$relativePath/$filename"
            return Uri.fromFile(File(filePath))
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getContentUri(): Uri {
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI
    }
}
