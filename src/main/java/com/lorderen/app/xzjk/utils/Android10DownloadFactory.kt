package com.lorderen.app.xzjk.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File
import okhttp3.Response
import rxhttp.wrapper.callback.UriFactory
import rxhttp.wrapper.utils.UriUtil

/**
 * On Q and above the target is an entry in the MediaStore downloads collection under relativePath;
 * below Q it is a file URI built from the external storage root, relativePath and filename.
 */
class Android10DownloadFactory @JvmOverloads constructor(
    context: Context,
    val filename: String,
    val relativePath: String = Environment.DIRECTORY_DOWNLOADS
) : UriFactory(context) {

    override fun insert(response: Response): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android10  使用MediaStore保存
            UriUtil.query(
                getDownloadsUri(),
                context,
                filename,
                relativePath
            ) //通过 MediaStore 查询，如果存在则返回已经存在的Uri
                ?: run {
                    // Runs only when the call above returns null, so an entry already matching
                    // filename and relativePath is reused instead of inserted again.
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.Downloads.RELATIVE_PATH, relativePath)
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, response.body?.contentType().toString())
                    // A null result from insert falls through to the throw below, so insert never
                    // returns null.
                    context.contentResolver.insert(getDownloadsUri(), contentValues)  //insert
                } ?: throw NullPointerException("Uri insert failed. Try changing filename")
        } else {
            //拼接文件完整路径
            val filePath = Environment.getExternalStorageDirectory().toString()+ "/" + relativePath + "/" + filename
            // Example: relativePath "Download" and filename "a.apk" give "<external
            // root>/Download/a.apk"; the file itself is not created here.
            val file = File(filePath)
            Uri.fromFile(file)
        }
    }

    /**
     * Same lookup as insert() but without inserting: on Q and above this can return null; below Q it always
     * returns a file URI, whether or not the file exists.
     */
    override fun query(): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UriUtil.query(getDownloadsUri(), context, filename, relativePath)
        } else {
            //拼接文件完整路径
            val filePath = Environment.getExternalStorageDirectory().toString() + "/" + relativePath + "/" + filename
            val file = File(filePath)
            Uri.fromFile(file)
        }


    /**
     * [MediaStore.Downloads.EXTERNAL_CONTENT_URI] 在 Android 9 及其以下系统均不可用
     *
     * @return 仅在 Android 10 及以上可用, [MediaStore.Downloads.EXTERNAL_CONTENT_URI]
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getDownloadsUri(): Uri {
        //Android 10 使用MediaStore保存应用私有目录外的文件
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI
    }
}
