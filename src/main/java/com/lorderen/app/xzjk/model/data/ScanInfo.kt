/*
 * Wraps one scanned string, set once at construction and possibly null.
 */
package com.lorderen.app.xzjk.model.data

class ScanInfo (val scanString: String?)
