// Stand-in for RxHttp's Await: a request that runs when await() is called from a coroutine.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
