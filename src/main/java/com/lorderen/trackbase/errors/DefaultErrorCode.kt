/*
 * Holds one shared fallback error code string, 99999.
 */
package com.lorderen.trackbase.errors

object DefaultErrorCode {
    const val defaultCode = "99999"
}
