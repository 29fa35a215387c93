/*
 * Lets any suspending action be awaited as an Await, since await simply runs execute.
 */
package com.lorderen.trackbase.async

import rxhttp.wrapper.coroutines.Await

interface SuspendAction<T> : Await<T> {
    suspend fun execute(): T

    override suspend fun await(): T = execute()
}
