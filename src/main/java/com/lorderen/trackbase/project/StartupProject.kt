/*
 * Wraps a StartupTaskCreator so TrackConfig.Builder can turn step names into StartupTask objects.
 */
package com.lorderen.trackbase.project

import com.lorderen.trackbase.task.StartupTask
import com.lorderen.trackbase.task.StartupTaskCreator

object StartupProject {
    /** Makes the startup steps by name through the creator it is given. */
    open class Factory(private val creator: StartupTaskCreator) {
        /**
         * Each call asks the creator again; nothing is cached.
         */
        fun getTask(taskName: String): StartupTask = creator.createTask(taskName)
    }
}
