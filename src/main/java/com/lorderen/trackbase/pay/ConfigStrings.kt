/*
 * Builds two fixed strings at run time by XOR-ing each stored int with a per-method mask and
 * appending the resulting characters; ShareHelper2.initSdk passes both to
 * PlatformConfig.setWeixin.
 */
package com.lorderen.trackbase.pay

object ConfigStrings {
    // Decodes an XOR-masked constant
    @JvmStatic
    fun decodeFirst(): String {
        val codes = intArrayOf(80, 95, 20, 23, 30, 21, 70, 23, 19, 70, 67, 65, 18, 70, 17, 20, 30, 70)
        return buildString(18) {
            // The hard-coded bound must equal the array size, or indexing throws.
            for (i in 0 until 18) {
                append((codes[i] xor 0x27).toChar())
            }
        }
    }

    // Decodes an XOR-masked constant
    @JvmStatic
    fun decodeSecond(): String {
        val codes = intArrayOf(15, 2, 13, 13, 28, 11, 24, 14, 9, 13, 15, 9, 31, 9, 13, 24, 28, 3, 31, 28, 24, 14, 30, 2, 8, 31, 9, 15, 14, 3, 12, 28)
        return buildString(32) {
            for (i in 0 until 32) {
                append((codes[i] xor 0x3a).toChar())
            }
        }
    }
}
