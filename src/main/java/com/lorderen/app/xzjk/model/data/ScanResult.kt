/*
 * Mutable holder for a single result string that stays null until assigned.
 */
package com.lorderen.app.xzjk.model.data

class ScanResult {
    var result:String?=null
}
