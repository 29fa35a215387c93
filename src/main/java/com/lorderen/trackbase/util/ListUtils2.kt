/*
 * Emptiness checks that treat null as empty for collections and arrays, and an in-place removeIf
 * that also accepts a null collection.
 */
package com.lorderen.trackbase.util

object ListUtils2 {
    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic
    fun isEmpty(array: Array<*>?): Boolean = array == null || array.isEmpty()

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !isEmpty(list)

    /** Removes, in place, the items that match; true when any was removed. */
    @JvmStatic
    fun <T> removeIf(list: MutableCollection<T>?, predicate: (T) -> Boolean): Boolean {
        if (list == null) return false
        val it = list.iterator()
        var removed = false
        while (it.hasNext()) {
            if (predicate(it.next())) {
                // Removing through the iterator keeps the walk valid; removing from the list
                // itself here would throw ConcurrentModificationException on the standard
                // collections.
                it.remove()
                removed = true
            }
        }
        return removed
    }
}
