/*
 * Runs block only if no argument is null; with no arguments, it runs.
 */
package com.lorderen.trackbase.helper

inline fun <R> runIfAllNonNull(vararg values: Any?, block: () -> R): R? =
    if (values.all { it != null }) block() else null
