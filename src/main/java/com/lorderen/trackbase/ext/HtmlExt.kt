package com.lorderen.trackbase.ext

import android.text.Html
import android.text.Spanned

/** The text read as HTML (font colours, bold), for a TextView. */
fun String.toHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
