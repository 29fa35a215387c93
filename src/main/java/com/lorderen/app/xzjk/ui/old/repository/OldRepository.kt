/*
 * Declares a singleton object with no members, fields or behaviour.
 */
package com.lorderen.app.xzjk.ui.old.repository

object OldRepository {
}
