/*
 * Subclasses map a server reply onto these four answers about one page.
 */
package com.lorderen.trackbase.page

import java.util.ArrayList

/** One page of a paged list: its items, whether more pages follow, and whether it is the first. */
abstract class BasePageResponse<T> {
    abstract fun getPageData(): ArrayList<T>

    abstract fun hasMore(): Boolean

    abstract fun isEmpty(): Boolean

    abstract fun isRefresh(): Boolean
}
