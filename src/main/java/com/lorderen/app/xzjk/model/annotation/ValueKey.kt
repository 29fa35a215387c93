/*
 * String constants naming the MMKV storage instance and the first-open flag key.
 */
package com.lorderen.app.xzjk.model.annotation

object ValueKey {
    //mmkv
    const val MMKV_APP_KEY = "app_mmkv_storage"

    //引导完成标识
    const val isFirst = "app_is_first_open"
}
