package com.lorderen.trackbase.codec

/**
 * Binary QR content as text: one char per byte (ISO-8859-1), so a QR writer in byte mode with that
 * character set writes the bytes unchanged.
 */
object ContentCodec {
    const val CHARSET = "ISO-8859-1"

    @JvmStatic
    fun encode(bytes: ByteArray): String = String(bytes, Charsets.ISO_8859_1)
}
