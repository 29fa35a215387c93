/*
 * Reports and clears the app's internal cache directory, plus its external cache directory
 * whenever external storage is mounted. getCacheSizeText sums calculateSize over both directories
 * and formats the byte total with formatSize. clearCache walks the same two directories with
 * deleteRecursively, which removes files but leaves every directory in place.
 */
package com.lorderen.trackbase.cache

import android.content.Context
import android.os.Environment

import java.io.File
import java.math.BigDecimal

/**
 * 缓存工具
 */
object CacheUtils {

    /**
     * 清理缓存
     *
     * @param context 上下文对象
     */
    fun clearCache(context: Context) {
        // 清理应用内部缓存
        deleteRecursively(context.cacheDir)

        // 清理外部缓存
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteRecursively(context.externalCacheDir)
        }
    }

    /**
     * 递归删除文件，目录本身保留
     *
     * @param file 要删除的文件或目录
     * @return 删除普通文件时返回是否成功，目录时返回 false
     */
    fun deleteRecursively(file: File?): Boolean {
        // Null or a non-directory ends the recursion: a file is deleted and the result of delete
        // is returned, while null gives false.
        if (file == null || !file.isDirectory) {
            return file != null && file.delete()
        }

        // Each child is recursed into, but subdirectories are only emptied, never deleted. A null
        // listing returns false, and so does a finished pass.
        val result = file.list()?.let {
            it.forEach { child ->
                deleteRecursively(File(file, child))
            }
            false
        } ?: return false

        return result
    }

    /**
     * 获取文件或目录的大小
     *
     * @param file 要计算大小的文件或目录
     * @return 文件或目录的大小
     */
    fun calculateSize(file: File): Long {
        // A plain file has no listing, so passing one yields 0 rather than its length. An
        // exception stops the walk and the partial sum is returned.
        var size = 0L
        try {
            file.listFiles()?.forEach { f ->
                size += if (f.isDirectory) {
                    calculateSize(f)
                } else {
                    f.length()
                }
            } ?: return 0L
        } catch (e: Exception) {
        }
        return size
    }

    /**
     * 格式化文件大小
     *
     * @param size 文件大小
     * @return 格式化后的文件大小字符串
     */
    fun formatSize(size: Double): String {
        // Anything under 1024 bytes prints as 0K. Otherwise the value is divided by 1024 until the
        // next unit would drop below 1, then rounded half up to two places, so 1536 bytes gives
        // 1.50K.
        val kb = size / 1024
        if (kb < 1) {
            return "0K"
        }

        val mb = kb / 1024
        if (mb < 1) {
            return BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "K"
        }

        val gb = mb / 1024
        if (gb < 1) {
            return BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "M"
        }

        val tb = gb / 1024
        if (tb < 1) {
            return BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }

        return BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB"
    }

    /**
     * 获取缓存大小
     *
     * @param context 上下文对象
     * @return 缓存大小的字符串表示
     */
    fun getCacheSizeText(context: Context): String {
        var cacheSize = calculateSize(context.cacheDir)

        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += context.externalCacheDir?.let { calculateSize(it) } ?: 0L
        }

        return formatSize(cacheSize.toDouble())
    }
}
