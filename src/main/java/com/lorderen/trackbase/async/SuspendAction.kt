package com.lorderen.trackbase.async

/**
 * execute may suspend, so call it from a coroutine or suspend function.
 */
interface SuspendAction<T> {
    suspend fun execute(): T
}
