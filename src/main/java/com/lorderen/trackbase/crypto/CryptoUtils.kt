package com.lorderen.trackbase.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES/ECB/PKCS5Padding with a text key; cipher text travels as Base64. Empty or null input gives
 * "", and so does text that doesn't decrypt under the key.
 */
object CryptoUtils {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    private fun cipher(mode: Int, key: String): Cipher =
        Cipher.getInstance(TRANSFORMATION).apply { init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")) }

    @JvmStatic
    fun encrypt(key: String, text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(key: String, text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }
}
