/*
 * Two static formatters: whole numbers as text, and card status words as messages.
 */
package com.lorderen.trackbase.util

import java.math.RoundingMode
import java.text.DecimalFormat

/** Number text for counts and card status words. Density conversions are in DensityUtils2. */
object DensityUtils {
    /** The number with at most the given count of decimals, trailing zeros dropped. */
    @JvmStatic
    fun formatNumber(number: Long, decimals: Int): String {
        // A long has no fraction, so only the integer digits show: 1234 with 2 decimals gives
        // 1234; the pattern adds no grouping separator.
        val df = DecimalFormat("0" + if (decimals > 0) "." + "#".repeat(decimals) else "")
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(number)
    }

    /** What an ISO 7816 card's status word means. */
    @JvmStatic
    fun codeToMessage(statusWord: Short): String = when (statusWord.toInt() and 0xFFFF) {
        // The mask reads the Short unsigned: 0x9000 fits a Short only as a negative value, and the
        // mask brings back 0x9000; unlisted words show as four hex digits, such as 6A83.
        0x9000 -> "成功"
        0x6700 -> "长度错误"
        0x6982 -> "安全状态不满足"
        0x6983 -> "认证方法锁定"
        0x6985 -> "使用条件不满足"
        0x6A80 -> "数据参数不正确"
        0x6A81 -> "功能不支持"
        0x6A82 -> "文件未找到"
        0x9302 -> "MAC无效"
        0x9401 -> "金额不足"
        else -> "交易失败(%04X)".format(statusWord.toInt() and 0xFFFF)
    }
}
