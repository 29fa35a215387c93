/*
 * Holds an optional position index and title, both null until assigned.
 */
package com.lorderen.app.xzjk.ui.old

class FuctionItem {
    var position: Int? = null
    var title: String? = null
}
