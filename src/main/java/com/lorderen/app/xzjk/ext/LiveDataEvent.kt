/*
 * Holds one app-wide Boolean MutableResult that any code can post to or observe.
 */
package com.lorderen.app.xzjk.ext

import com.kunminx.architecture.domain.message.MutableResult

/**
 * 应用全局的 LiveData 事件
 */
object LiveDataEvent {

    val eventResult = MutableResult<Boolean>()
}
