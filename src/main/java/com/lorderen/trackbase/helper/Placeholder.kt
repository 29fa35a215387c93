/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.lorderen.trackbase.helper

object Placeholder
