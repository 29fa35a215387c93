/*
 * Holds one constant naming the HTTP library and its version.
 */
package com.lorderen.trackbase.version

/**
 * 功能：http版本号
 */
object HttpLibVersion {
    const val VERSION = "rxhttp/3.1.1"
}
