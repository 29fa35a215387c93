/*
 * Turns content, file and document URIs into file paths. It does this either by reading the
 * MediaStore _data column or by copying the bytes into app storage. getFilePath is the broad entry
 * point: below Android Q it decodes document ids and queries providers, and from Q on it always
 * copies the content into the external cache through copyContentToCache. copyUriToFile and
 * copyStream do the byte copying behind copyToAppFiles. The object keeps no state, so every call
 * stands alone.
 */
package com.lorderen.app.xzjk.utils

import android.content.ContentResolver
import android.content.Context
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object UriUtils {

    /**
     * copy uri content to the given file
     * @param context Context
     * @param inputUri Uri?
     * @param outFile File
     * @return true once the whole content is copied
     */
    fun copyUriToFile(context: Context, inputUri: Uri?, outFile: File?): Boolean {
        // Every failure, including a null inputUri hitting !!, is printed and answered with false.
        try {
            val resolver = context.contentResolver
            val input = resolver.openInputStream(inputUri!!)
            if (input == null) {
                return false
            }
            val output = FileOutputStream(outFile)
            // copyStream closes both streams through its buffered wrappers in its finally block,
            // so the two close calls below act on streams that are already closed.
            copyStream(input, output)
            input.close()
            output.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Copies data between streams.
     * @param in InputStream
     * @param out OutputStream
     * @return number of bytes copied
     */
    private fun copyStream(`in`: InputStream?, out: OutputStream?): Int {
        // The same 2 KB size serves as the read chunk and as the buffer size of both wrapper
        // streams.
        val size = 2 * 1024
        val bytes = ByteArray(size)
        val bufferedInputStream = BufferedInputStream(`in`, size)
        val bufferedOutputStream = BufferedOutputStream(out, size)
        var byteCount = 0
        try {
            var bytesRead: Int
            // read returns -1 only at end of stream. Each chunk of 0 to 2048 bytes is written and
            // added to the count.
            while (bufferedInputStream.read(bytes, 0, bytes.size).also { bytesRead = it } != -1) {
                bufferedOutputStream.write(bytes, 0, bytesRead)
                byteCount += bytesRead
            }
            bufferedOutputStream.flush()
        } finally {
            // Errors while closing are swallowed, so both closes are always tried. An error from
            // read or write still propagates after the finally block.
            try {
                bufferedOutputStream.close()
            } catch (ignored: IOException) {
            }
            try {
                bufferedInputStream.close()
            } catch (ignored: IOException) {
            }
        }
        return byteCount
    }

    /**
     * 查询 Uri 对应的 _data 列
     * @param context Context?
     * @param contentUri Uri?
     * @return String?
     */

    fun getDataColumn(
        context: Context?,
        contentUri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Files.FileColumns.DATA
        val projection = arrayOf(
            column
        )
        try {
            // Only the _data column is projected. The !! on context and contentUri throws for
            // null, and nothing here catches it, so the exception reaches the caller after the
            // cursor is closed.
            cursor = context!!.contentResolver.query(
                contentUri!!, projection, selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // _data column. It is not caught.
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * 获取uri对应的文件路径
     * @param context Context?
     * @param uri Uri?
     * @return String?
     */
    fun getFilePath(context: Context?, uri: Uri?): String? {
        if (context == null) {
            return null
        }
        val file = uri ?: return null
        // Document URIs are decoded only below Q. On Q and above they skip this block and are
        // copied to the cache further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(
                context,
                file
            )
        ) {
            if (isExternalStorageDocument(file)) {
                val docId = DocumentsContract.getDocumentId(file)
                // The document id is split on ':'. Example: "primary:DCIM/a.jpg" gives type
                // "primary" and the path external storage + "/DCIM/a.jpg". Any other volume type
                // falls through to the scheme checks below.
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(file)) {
                val id = DocumentsContract.getDocumentId(file)
                // The downloads document id is parsed as a Long and appended to the public
                // downloads URI, so an id that is not a number throws NumberFormatException here.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    java.lang.Long.valueOf(id)
                )
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(file)) {
                val docId = DocumentsContract.getDocumentId(file)
                val split = docId.split(":").toTypedArray()
                var contentUri: Uri? = null
                // The prefix before ':' picks the MediaStore collection. Any prefix other than
                // image, video or audio leaves contentUri null.
                if (split[0] == "image") {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if (split[0] == "video") {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if (split[0] == "audio") {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                // The part after ':' is the row _id. Example: "video:42" queries the Video
                // collection for _id 42.
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        }
        // From Q on, every URI that reaches this point is handled by copying, so the returned path
        // points to a new cache copy and not the original file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上拷贝到缓存目录后返回其路径
            return copyContentToCache(context, file)
        }
        if ("content".equals(file.getScheme(), ignoreCase = true)) {
            // For Google Photos content URIs the last path segment is returned instead of a _data
            // lookup. Any other content URI is queried for _data.
            return if (isGooglePhotosUri(file)) file.getLastPathSegment() else getDataColumn(
                context,
                file,
                null,
                null
            )
        } else if ("file".equals(file.getScheme(), ignoreCase = true)) {
            return file.getPath()
        }
        // Schemes other than content and file, including a null scheme, give null.
        return null
    }

    /**
     * 通过 _data 列读取Uri对应的路径
     * @param context Context
     * @param uri Uri
     * @return String?
     */

    fun getPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        val column = MediaStore.Images.Media.DATA
        val name = "_display_name"
        val filePathColumn = arrayOf(column, name)
        var result = ""
        // Unlike getDataColumn, this method returns an empty string rather than null when the
        // cursor is null or the read fails. The _display_name column is projected but never read.
        val cursor: Cursor? = context.contentResolver.query(uri, filePathColumn, null, null, null)
        if (cursor != null) {
            // The result of moveToFirst is ignored. On an empty cursor getString throws, and the
            // catch turns that into an empty string. A missing column gives index -1 and is
            // handled the same way.
            cursor.moveToFirst()
            result = try {
                cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
            } catch (e: Exception) {
                ""
            } finally {
                cursor.close()
            }
        }
        return result
    }

    /**
     * 解析Uri获取文件名称
     * @param uri Uri
     * @return String?
     */
    fun getFileNameFromPath(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        // uri.path!! throws for a URI without a path. Example: "/external/images/media/42" yields
        // "42", and a path with no '/' yields null.
        val uriPath: String = uri.path!!
        return uriPath.lastIndexOf('/').let { if (it == -1) null else uriPath.substring(it + 1) }
    }

    /**
     * 拷贝Uri文件到 getExternalFilesDir(null)
     * @param context Context
     * @param uri uri
     * @return String?
     */
    fun copyToAppFiles(context: Context, uri: Uri?): String? {
        val appFilesPath: String = context.getExternalFilesDir(null).toString()
        val fileName: String? = getFileNameFromPath(uri)
        // A failed copy gives null, as no file name does.
        if (!TextUtils.isEmpty(fileName)) {
            // The target name is the URI's last path segment, which for content URIs can be a bare
            // id rather than a real file name. FileOutputStream replaces any existing file of that
            // name.
            val toFile = File("$appFilesPath${File.separator}$fileName")
            if (UriUtils.copyUriToFile(context, uri, toFile)) {
                return toFile.absolutePath
            }
        }
        return null
    }

    /**
     * 通过Uri 的 scheme 获取FilePath
     * @param context Context
     * @param uri Uri
     * @return String?
     */
    fun getPathByScheme(context: Context, uri: Uri?): String? {
        var file = uri ?: return null
        var filePath: String? = null
        // A URI with no scheme is treated as a plain path. A content URI yields its _data value
        // only when the provider has that column (index > -1). Any other scheme leaves filePath
        // null.
        val scheme = file.getScheme()
        if (scheme == null) {
            filePath = file.getPath()
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            filePath = file.getPath()
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val file_path = MediaStore.Images.Media.DATA
            val cursor = context.contentResolver.query(
                file,
                arrayOf(file_path), null, null, null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(file_path)
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex)
                    }
                }
                cursor.close()
            }
        }
        return filePath
    }

    /**
     * file 直接返回路径，content 拷贝到外部缓存目录后返回拷贝文件的路径
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun copyContentToCache(
        context: Context,
        uri: Uri
    ) = (
        if ("file" == uri.scheme) {
            // A file URI is returned as its own path, with nothing copied.
            File(uri.path!!)
        } else if ("content" == uri.scheme) {
            //把文件保存到沙盒
            val contentResolver: ContentResolver = context.contentResolver
            val cursor: Cursor =
                contentResolver.query(uri, null, null, null, null)!!
            if (cursor.moveToFirst()) {
                val displayName: String? =
                    cursor.use { it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) }
                try {
                    val inStream: InputStream? = contentResolver.openInputStream(uri)
                    // The name is a random number from 1000 to 2000 joined to the display name
                    // with any directory part removed. Example: Math.random() = 0.25 and "a.pdf"
                    // give "1250a.pdf". A missing external cache dir throws IOException, which the
                    // catch turns into null.
                    val cache = File((context.externalCacheDir ?: throw IOException("no external cache dir")).absolutePath, "${Math.round((Math.random() + 1) * 1000)}${displayName?.let { File(it).name }}")
                    val out: OutputStream = FileOutputStream(cache)
                    // FileUtils.copy, available from Q, copies the whole input stream into the
                    // cache file before the streams are closed.
                    FileUtils.copy(inStream!!, out)
                    try {
                        out.close()
                        inStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // The cache File is the block's value, and the trailing ?.absolutePath turns
                    // it into the path string. A null result from any branch stays null.
                    cache
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            } else {
                cursor.close()
                null
            }
        } else {
            null
        })?.absolutePath

    /**
     * isExternalStorageDocument
     * @param uri Uri
     * @return Boolean
     */

    fun isExternalStorageDocument(uri: Uri): Boolean {
        // Compares the URI authority with the external storage documents provider. getFilePath
        // uses this check, together with the three authority checks below, to pick how a document
        // id is decoded.
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * isDownloadsDocument
     * @param uri Uri
     * @return Boolean
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * isMediaDocument
     * @param uri Uri
     * @return Boolean
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * isGooglePhotosUri
     * @param uri Uri
     * @return Boolean
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

}
