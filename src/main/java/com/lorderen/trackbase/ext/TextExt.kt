package com.lorderen.trackbase.ext

import androidx.core.text.HtmlCompat

/**
 * Plain text of a title that may carry HTML entities or tags (e.g. "A &amp; B" -> "A & B"); null
 * gives "".
 */
fun String?.toDisplayText(): String =
    if (this.isNullOrEmpty()) "" else HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
