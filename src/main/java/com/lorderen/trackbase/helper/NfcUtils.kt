/*
 * Checks NFC through the default adapter: no adapter means no NFC hardware, and isNfcEnabled then
 * also reports false.
 */
package com.lorderen.trackbase.helper

import android.content.Context
import android.nfc.NfcAdapter

object NfcUtils {
    /**
     * 判断是否存在NFC功能，硬件实现
     */
    fun hasNfc(context: Context): Boolean {
        val adapter = NfcAdapter.getDefaultAdapter(context)
        return adapter != null
    }

    /**
     * 判断NFC是否可用
     */
    fun isNfcEnabled(context: Context): Boolean {
        val adapter = NfcAdapter.getDefaultAdapter(context)
        return adapter?.isEnabled ?: false
    }
}
