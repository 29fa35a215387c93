/*
 * Makes a StartupTask from a name; StartupProject.Factory delegates to it.
 */
package com.lorderen.trackbase.task

interface StartupTaskCreator {
    fun createTask(taskName: String): StartupTask
}
