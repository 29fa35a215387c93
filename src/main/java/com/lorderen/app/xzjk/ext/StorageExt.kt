/*
 * Exposes a single MMKV store, opened lazily under a fixed ID.
 */
package com.lorderen.app.xzjk.ext

import com.tencent.mmkv.MMKV

private val mmkvLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MMKV.mmkvWithID("app_mmkv_storage") }

val mmkv: MMKV by mmkvLazy
